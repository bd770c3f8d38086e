/*
 * Identifies the phone vendor by comparing case-insensitively against both the manufacturer and
 * brand fields.
 */
package com.dalverix.common.whutils.screenutils;

import android.os.Build;

/**
 * 手机厂商判断
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String brand) {
        // Either field may match; for example, an Honor device reporting brand "HONOR" counts as
        // Huawei.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
