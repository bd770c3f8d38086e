/*
 * Loads a local txt book whose file path is stored as the book's cover. buildChapterList reads and
 * decodes the file on an io thread. Back on the main thread it splits the text into chapters,
 * copies them to the book as BookChapterBean records and calls chapterListBuilt. Every chapter is
 * a character range into the single decoded text held in mText. An empty result sets
 * STATUS_PARSE_ERROR.
 */
package com.dalverix.book.shelf.ui.page;

import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.CollBookBean;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地书：读取 cover 指向的 txt，自己按章节标题分章；没有章节标题时按长度分节
 */
public class LocalPageLoader extends PageLoader {
    /**
     * Matches a whole line made of optional spaces, tabs or full-width spaces, then 第, Arabic or
     * Chinese numerals, one unit character such as 章 or 回, and at most 30 more characters.
     * MULTILINE makes ^ and $ anchor at every line.
     */
    private static final Pattern CHAPTER_PATTERN = Pattern.compile(
            "^[ \\t\\u3000]*(第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇][^\\n]{0,30})$", Pattern.MULTILINE);
    /**
     * 没有章节标题时每节的大约字数
     */
    private static final int SECTION_LENGTH = 8000;

    private String mText;

    LocalPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }

    @Override
    protected void buildChapterList() {
        mStatus = STATUS_PARING;
        // Draws the parsing state immediately, before the file read finishes.
        mPageView.drawCurPage();
        Single.fromCallable(() -> {
            byte[] bytes = readFile(new File(mCollBook.getCover()));
            // If readFile yields null, the text is empty, and the book then ends with
            // STATUS_PARSE_ERROR.
            return bytes == null ? "" : decode(bytes);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((text, throwable) -> {
            mText = text == null ? "" : text;
            mChapterList = splitChapters(mText);
            List<BookChapterBean> beans = new ArrayList<>();
            for (TxtChapter chapter : mChapterList) {
                BookChapterBean bean = new BookChapterBean();
                bean.setBookId(chapter.bookId);
                bean.setSection_id(chapter.section_id);
                bean.setSection_name(chapter.title);
                bean.setStart(chapter.start);
                bean.setEnd(chapter.end);
                beans.add(bean);
            }
            mCollBook.setBookChapters(beans);
            // A saved position outside the new list goes back to the first chapter. For example,
            // position 12 with 10 chapters becomes 0.
            if (mCurChapterPos >= mChapterList.size()) {
                mCurChapterPos = 0;
            }
            mStatus = mChapterList.isEmpty() ? STATUS_PARSE_ERROR : STATUS_LOADING;
            chapterListBuilt();
        });
    }

    /**
     * 先按 UTF-8 解码，不是合法的 UTF-8 就按 GBK
     */
    static String decode(byte[] bytes) {
        try {
            return Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GBK"));
        }
    }

    /**
     * 分章：章节标题前的文字作为“前言”
     */
    List<TxtChapter> splitChapters(String text) {
        List<TxtChapter> chapters = new ArrayList<>();
        Matcher matcher = CHAPTER_PATTERN.matcher(text);
        int lastStart = -1;
        String lastTitle = null;
        while (matcher.find()) {
            // Text before the first heading becomes 前言 only if it is not blank. A heading at the
            // very start adds nothing.
            if (lastStart < 0 && !text.substring(0, matcher.start()).trim().isEmpty()) {
                addChapter(chapters, "前言", 0, matcher.start());
            } else if (lastStart >= 0) {
                addChapter(chapters, lastTitle, lastStart, matcher.start());
            }
            lastTitle = matcher.group(1).trim();
            // The body starts after the heading match, so the title is not repeated in the chapter
            // text. It ends where the next heading starts.
            lastStart = matcher.end();
        }
        if (lastStart >= 0) {
            addChapter(chapters, lastTitle, lastStart, text.length());
            return chapters;
        }
        // Fallback when no heading matched. For a 20000-character text, the first section ends at
        // 8000. If the next newline is at 8100, the gap of 100 is within 2000, so the section ends
        // at 8101. If the next newline is at 11000, the gap is over 2000, so it ends at 8000.
        for (int start = 0; start < text.length(); ) {
            int end = Math.min(text.length(), start + SECTION_LENGTH);
            // When end already equals the text length, indexOf returns -1, and the last section
            // ends at the text's end.
            int newline = text.indexOf('\n', end);
            end = newline < 0 || newline - end > SECTION_LENGTH / 4 ? end : newline + 1;
            // Blank sections are skipped, and the title uses the count of chapters kept so far, so
            // numbering stays consecutive.
            if (!text.substring(start, end).trim().isEmpty()) {
                addChapter(chapters, "第" + (chapters.size() + 1) + "节", start, end);
            }
            start = end;
        }
        return chapters;
    }

    private void addChapter(List<TxtChapter> chapters, String title, int start, int end) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookId = mCollBook.getBookId();
        // The id is the chapter's index at the moment it is added: "0" for the first.
        chapter.section_id = String.valueOf(chapters.size());
        chapter.title = title;
        chapter.start = start;
        chapter.end = end;
        chapters.add(chapter);
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        // All chapters share one text, so every chapter has data once parsing has stored it.
        return mText != null;
    }

    @Override
    protected String loadChapterText(TxtChapter chapter) {
        // start and end are String indexes from splitChapters, so the casts to int do not lose
        // anything.
        return mText.substring((int) chapter.start, (int) chapter.end);
    }
}
