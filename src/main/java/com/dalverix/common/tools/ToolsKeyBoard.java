/*
 * Helpers for hiding the soft keyboard when a touch lands outside the focused text field.
 */
package com.dalverix.common.tools;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public final class ToolsKeyBoard {

    private ToolsKeyBoard() {
    }

    /**
     * 触摸点在输入框之外时应隐藏键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Non-EditText views return false, so callers hide the keyboard only when an input field
        // has focus.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Window coordinates are compared with event.getX/getY, which only match when the
            // event is in window coordinates, as in an Activity's dispatchTouchEvent. Example: a
            // field at (100, 400) sized 300×120 returns true for a touch at (50, 450) and false
            // for one at (250, 450).
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return event.getX() < left || event.getX() > left + v.getWidth()
                    || event.getY() < top || event.getY() > top + v.getHeight();
        }
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @return 键盘原先是否显示
     */
    public static boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing InputMethodManager yields false, the same as a keyboard that was not shown.
        return imm != null && imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
