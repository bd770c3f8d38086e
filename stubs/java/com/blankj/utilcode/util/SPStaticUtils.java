package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's SPStaticUtils: only the members this app calls, written from its
 * callers. Works on the SPUtils set as default, or on SPUtils.getInstance() (the same file).
 */
public final class SPStaticUtils {

    private static SPUtils sDefault;

    private SPStaticUtils() {
    }

    public static void setDefaultSPUtils(SPUtils spUtils) {
        sDefault = spUtils;
    }

    private static SPUtils sp() {
        return sDefault != null ? sDefault : SPUtils.getInstance();
    }

    /** -1 when absent. */
    public static int getInt(String key) {
        return sp().getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    /** "" when absent. */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void put(String key, String value) {
        sp().put(key, value);
    }

    public static void put(String key, int value) {
        sp().put(key, value);
    }

    public static void put(String key, boolean value) {
        sp().put(key, value);
    }

    public static void remove(String key) {
        sp().remove(key);
    }
}
