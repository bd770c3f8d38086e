/*
 * Static helpers that set the reading screen's system UI flags on the window's decor view and,
 * from Lollipop on, the status bar colour. Hiding keeps stable, fullscreen layout so the content
 * does not shift; showing clears those flags again so the content is laid out once more.
 */
package com.dalverix.book.shelf.ui.page;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.dalverix.book.shelf.R;

/**
 * 阅读页状态栏的显示与隐藏
 */
public class SystemBarUtils {
    /**
     * Stable layout plus layout behind the status bar, added and removed together with FULLSCREEN.
     */
    private static final int UI_STABLE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * 隐藏状态栏，内容保持全屏布局
     */
    public static void hideStableStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps any other visibility flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | UI_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏，同时去掉稳定布局，内容随之重新布局
     */
    public static void showUnStableStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND NOT clears only these three flags and leaves the others.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(UI_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }

    /**
     * 状态栏透明
     */
    public static void transparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor needs API 21, and the colour takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; older versions do nothing.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(0);
        }
    }

    /**
     * 状态栏使用阅读页头部的颜色
     */
    public static void setStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Uses the reading menu background colour resource.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.read_menu_bg));
        }
    }
}
