/*
 * Asks a vendor framework class, reached by reflection, whether the device has a notch. On devices
 * without that class the lookup throws, and the method answers false.
 */
package com.dalverix.common.whutils.screenutils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * VIVO刘海屏适配
 */
public final class VivoNotchUtils {

    /**
     * 是否有刘海
     */
    private static final int VIVO_NOTCH = 0x00000020;

    private VivoNotchUtils() {
    }

    public static boolean hasNotch(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is static, so the receiver passed to invoke is ignored. The boxed
            // result is unboxed to the boolean answer.
            return (Boolean) method.invoke(ftFeature, VIVO_NOTCH);
        } catch (Exception e) {
            Log.e("test", "vivo hasNotch Exception");
            return false;
        }
    }
}
