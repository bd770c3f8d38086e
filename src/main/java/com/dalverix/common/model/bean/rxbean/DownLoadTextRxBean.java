/*
 * Whole-book download event with public mutable fields. The cacheStatus codes 1 to 3 match those
 * stored by BookRepository.setCollBooksCacheStatus, and progress is a string, not a number.
 */
package com.dalverix.common.model.bean.rxbean;

/**
 * 整本下载进度事件
 */
public class DownLoadTextRxBean {
    /**
     * 1 下载中 2 已缓存 3 出错
     */
    public int cacheStatus;
    public String bookId;
    public String progress;

    public DownLoadTextRxBean(int cacheStatus, String bookId, String progress) {
        this.cacheStatus = cacheStatus;
        this.bookId = bookId;
        this.progress = progress;
    }
}
