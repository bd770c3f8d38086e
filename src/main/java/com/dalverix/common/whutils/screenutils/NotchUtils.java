/*
 * Gives the status bar height in pixels from the platform's own dimension resource, which is used
 * when laying out around a notch.
 */
package com.dalverix.common.whutils.screenutils;

import android.content.Context;

/**
 * 刘海屏通用工具
 */
public final class NotchUtils {

    private NotchUtils() {
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height then falls back
        // to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
