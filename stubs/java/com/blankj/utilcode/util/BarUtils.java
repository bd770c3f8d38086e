package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for AndroidUtilCode's BarUtils: only the members this app calls, written from its
 * callers.
 */
public final class BarUtils {

    private static final String TAG_STATUS_BAR = "TAG_STATUS_BAR";
    private static final int KEY_OFFSET = -123;

    private BarUtils() {
    }

    private static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /**
     * Lays the window out behind a transparent status bar and puts a view of the status bar's
     * height and the given colour at the top of the decor view (isDecor) or of the content view.
     *
     * @return that view
     */
    public static View setStatusBarColor(Activity activity, int color, boolean isDecor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup parent = isDecor ? (ViewGroup) decor : (ViewGroup) activity.findViewById(android.R.id.content);
        View bar = parent.findViewWithTag(TAG_STATUS_BAR);
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(TAG_STATUS_BAR);
            parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        bar.setBackgroundColor(color);
        bar.setVisibility(View.VISIBLE);
        return bar;
    }

    /** Adds the status bar's height to the view's top margin, once. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view.getTag(KEY_OFFSET) != null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += getStatusBarHeight();
        view.setLayoutParams(lp);
        view.setTag(KEY_OFFSET, true);
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isVisible ? vis & ~flags : vis | flags);
    }

    /** Expands or collapses the notification shade through the status-bar service (EXPAND_STATUS_BAR). */
    @SuppressLint("WrongConstant")
    public static void setNotificationBarVisibility(boolean isVisible) {
        try {
            Object service = Utils.getApp().getSystemService("statusbar");
            if (service != null) {
                service.getClass().getMethod(isVisible ? "expandNotificationsPanel" : "collapsePanels").invoke(service);
            }
        } catch (Exception ignored) {
            // the shade stays as it is where the service does not offer the call
        }
    }
}
