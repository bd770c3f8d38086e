/*
 * Handles Xiaomi notches by reflection. A hidden system property is read to detect the notch, and
 * a hidden Window method applies flags that let the window draw into the notch area. Both methods
 * swallow reflection failures, so they run safely on other devices and do nothing there.
 */
package com.dalverix.common.whutils.screenutils;

import android.content.Context;
import android.util.Log;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * 小米刘海屏适配
 */
public final class XiaomiNotchUtils {

    /**
     * 竖屏与横屏都使用刘海区
     */
    private static final int FLAG_NOTCH = 0x00000100 | 0x00000200 | 0x00000400;

    private XiaomiNotchUtils() {
    }

    /**
     * 系统属性ro.miui.notch为1时是刘海屏
     */
    public static boolean hasNotch(Context context) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = cls.getMethod("getInt", String.class, int.class);
            // Calls the static getInt with default 0, so a missing property reads as "no notch".
            // The result must be exactly 1 to count as a notch.
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            Log.e("test", "xiaomi hasNotch Exception");
            return false;
        }
    }

    /**
     * 设置应用窗口在小米刘海屏手机使用刘海区
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        try {
            // addExtraFlags exists only on MIUI builds; elsewhere getMethod throws and only a log
            // line results.
            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            addExtraFlags.invoke(window, FLAG_NOTCH);
        } catch (Exception e) {
            Log.e("test", "xiaomi addExtraFlags not found");
        }
    }
}
