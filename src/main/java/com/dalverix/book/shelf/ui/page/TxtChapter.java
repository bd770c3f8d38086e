/*
 * Chapter record for the reader; page code in this package sets the package-private fields
 * directly, and other code only reads the id and title.
 */
package com.dalverix.book.shelf.ui.page;

/**
 * 目录里的一章：网络书由 BookChapterBean 得来，本地书记下章节在全文中的起止位置
 */
public class TxtChapter {
    String bookId;
    String section_id;
    String title;
    long start;
    long end;

    public String getSection_id() {
        return section_id;
    }

    public String getTitle() {
        return title;
    }
}
