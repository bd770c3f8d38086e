package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's StringUtils: only the members this app calls, written from its
 * callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Null or length 0 (no trimming). */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The text, or "" for null. */
    public static String null2Length0(CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
