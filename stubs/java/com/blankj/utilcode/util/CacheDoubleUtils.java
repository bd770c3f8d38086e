package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's CacheDoubleUtils: only the members this app calls, written from
 * its callers. The app only makes the default instance at start-up and stores nothing in it.
 */
public final class CacheDoubleUtils {

    private static final CacheDoubleUtils DEFAULT = new CacheDoubleUtils();

    private CacheDoubleUtils() {
    }

    public static CacheDoubleUtils getInstance() {
        return DEFAULT;
    }
}
