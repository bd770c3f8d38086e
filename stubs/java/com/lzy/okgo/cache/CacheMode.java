package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode: only the modes this app uses, written from its callers.
 */
public enum CacheMode {
    /** No cache: only the network answer. */
    NO_CACHE,
    /** The last cached body first (through onCacheSuccess), then the network answer, which is cached. */
    FIRST_CACHE_THEN_REQUEST
}
