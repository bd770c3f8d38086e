/*
 * Keeps the last bookshelf header as one JSON string in SharedPreferences through SPStaticUtils.
 * cacheBookShelfData writes it and getBookShelfCacheData reads it back.
 */
package com.dalverix.common.tools;

import com.dalverix.common.model.bean.RecommendAndAdBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 书架推荐与广告的离线缓存
 */
public final class ToolsCacheBookShelf {

    private static final String BOOK_SHELF_CACHE = "BOOK_SHELF_CACHE";

    private ToolsCacheBookShelf() {
    }

    /**
     * 缓存书架数据
     */
    public static void cacheBookShelfData(RecommendAndAdBean bean) {
        // Overwrites the previous cache. The stored JSON uses the bean's field names, so renaming
        // a field loses that value from existing caches.
        SPStaticUtils.put(BOOK_SHELF_CACHE, GsonUtils.toJson(bean));
    }

    /**
     * 读取书架缓存，没有缓存时为null
     */
    public static RecommendAndAdBean getBookShelfCacheData() {
        // Parses on the calling thread on every call; no copy is kept in memory.
        return GsonUtils.fromJson(SPStaticUtils.getString(BOOK_SHELF_CACHE), RecommendAndAdBean.class);
    }
}
