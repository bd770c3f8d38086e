package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's CacheDoubleStaticUtils: only the members this app calls, written
 * from its callers.
 */
public final class CacheDoubleStaticUtils {

    private static CacheDoubleUtils sDefault;

    private CacheDoubleStaticUtils() {
    }

    public static void setDefaultCacheDoubleUtils(CacheDoubleUtils cacheDoubleUtils) {
        sDefault = cacheDoubleUtils;
    }
}
