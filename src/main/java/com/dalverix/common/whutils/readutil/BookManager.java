/*
 * Builds and checks the on-disk locations of cached chapter text, one directory per book holding
 * one file per chapter. The singleton accessor only serves the instance method that deletes a
 * chapter.
 */
package com.dalverix.common.whutils.readutil;

import com.dalverix.common.whutils.Constant;

import java.io.File;

/**
 * 章节缓存文件：BOOK_CACHE_PATH/书籍id/章节id.nb
 */
public class BookManager {
    private static volatile BookManager sInstance;

    public static BookManager getInstance() {
        if (sInstance == null) {
            synchronized (BookManager.class) {
                if (sInstance == null) {
                    sInstance = new BookManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 章节缓存文件的路径，阅读、下载和保存章节都用它
     */
    public static String getBookPath(String bookId, String sectionId) {
        // The path is a plain concatenation, so BOOK_CACHE_PATH must end with a separator. For
        // book "b1" and chapter "s2" the path is BOOK_CACHE_PATH + "b1/s2" + SUFFIX_NB.
        return Constant.BOOK_CACHE_PATH + bookId + File.separator + sectionId + Constant.SUFFIX_NB;
    }

    /**
     * 书籍缓存目录是否存在
     */
    public static boolean isBookCached(String bookId) {
        return new File(Constant.BOOK_CACHE_PATH + bookId).exists();
    }

    /**
     * 删除一章的缓存
     */
    public void deleteChapterCached(String bookId, String sectionId) {
        // The boolean result is ignored, so a missing file passes silently.
        new File(getBookPath(bookId, sectionId)).delete();
    }
}
