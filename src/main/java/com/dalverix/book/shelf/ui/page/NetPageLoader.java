/*
 * Serves an online book from its stored chapter records. Each chapter's text is a UTF-8 file at
 * BookManager.getBookPath for the book id and section id. A chapter without that file counts as
 * having no data. requestChapter asks the page-change listener for it, plus the next chapter when
 * that one is missing too.
 */
package com.dalverix.book.shelf.ui.page;

import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.whutils.readutil.BookManager;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络书：章节内容存放在 BookManager.getBookPath，没有时请阅读页去下载
 */
public class NetPageLoader extends PageLoader {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    NetPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }

    @Override
    protected void buildChapterList() {
        List<TxtChapter> chapters = new ArrayList<>();
        List<BookChapterBean> beans = mCollBook.getBookChapters();
        // A book with no chapter records gets an empty list rather than an error.
        if (beans != null) {
            for (BookChapterBean bean : beans) {
                TxtChapter chapter = new TxtChapter();
                chapter.bookId = mCollBook.getBookId();
                chapter.section_id = bean.getSection_id();
                chapter.title = bean.getSection_name();
                // start and end stay unset, because online chapters are found by file, not by
                // offset.
                chapters.add(chapter);
            }
        }
        mChapterList = chapters;
        // A saved position past the end of the list falls back to the first chapter.
        if (mCurChapterPos >= chapters.size()) {
            mCurChapterPos = 0;
        }
        chapterListBuilt();
    }

    private File chapterFile(TxtChapter chapter) {
        return new File(BookManager.getBookPath(mCollBook.getBookId(), chapter.getSection_id()));
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        return chapterFile(chapter).isFile();
    }

    @Override
    protected String loadChapterText(TxtChapter chapter) {
        byte[] bytes = readFile(chapterFile(chapter));
        // When readFile yields null, null is returned instead of text.
        return bytes == null ? null : new String(bytes, UTF_8);
    }

    /**
     * 请求当前章，下一章没有内容时一起请求
     */
    @Override
    protected void requestChapter(int pos) {
        // Without a listener nothing can fetch chapters, so the request is dropped without notice.
        if (mPageChangeListener == null) {
            return;
        }
        List<TxtChapter> chapters = new ArrayList<>();
        chapters.add(mChapterList.get(pos));
        // Prefetches one chapter ahead. For pos 4, chapter 4 is requested, and chapter 5 too if it
        // has no file. The last chapter requests only itself.
        if (pos + 1 < mChapterList.size() && !hasChapterData(mChapterList.get(pos + 1))) {
            chapters.add(mChapterList.get(pos + 1));
        }
        mPageChangeListener.requestChapters(chapters);
    }
}
