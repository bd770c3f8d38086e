/*
 * Detects an OPPO notch through a vendor system feature flag; on other devices this returns false.
 */
package com.dalverix.common.whutils.screenutils;

import android.content.Context;

/**
 * OPPO刘海屏适配
 */
public final class OppoNotchUtils {

    private OppoNotchUtils() {
    }

    public static boolean hasNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
