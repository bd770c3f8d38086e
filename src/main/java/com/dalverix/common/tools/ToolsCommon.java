/*
 * Static helpers for copying text to the clipboard and scrolling a RecyclerView so that a chosen
 * item sits at the top.
 */
package com.dalverix.common.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 通用工具
 */
public final class ToolsCommon {

    private ToolsCommon() {
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyString(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, in which case nothing is copied and no toast is shown.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * RecyclerView移动到指定位置(置顶)
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        // Picks one of three scroll methods based on where n lies relative to the visible range.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // At or above the first visible item, scrollToPosition is enough because the list scrolls
        // up until that item is at the top.
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Inside the visible range, the view is found by its offset from the first visible
            // item and the list is scrolled by its top. Example: first is 3, last is 8, n is 5, so
            // child 2's top distance is scrolled away.
            recyclerView.scrollBy(0, recyclerView.getChildAt(n - firstItem).getTop());
        } else {
            // Below the visible range, an offset of 0 aligns the item's top with the list's top.
            manager.scrollToPositionWithOffset(n, 0);
        }
    }
}
