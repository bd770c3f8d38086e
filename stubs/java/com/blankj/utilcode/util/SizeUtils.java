package com.blankj.utilcode.util;

import android.content.res.Resources;

/**
 * Stand-in for AndroidUtilCode's SizeUtils: only the members this app calls, written from its
 * callers.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
