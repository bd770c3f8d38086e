/*
 * Turns a book into drawable pages: a subclass supplies the chapter list and chapter text, and
 * this class splits the current chapter into pages sized to the view, tracks chapter position,
 * page position and a status code, and paints pages into bitmaps for PageView. Startup runs
 * refreshChapterList, then the subclass's buildChapterList, then chapterListBuilt, which posts
 * onChapterListReady to restore the saved record and call openChapter. Page turns move the
 * positions and call PageView.drawCurPage, which calls back into drawPage. Layout settings
 * re-paginate through relayout. For non-members, a forward-turn counter decides when an ad page
 * covers the current one.
 */
package com.dalverix.book.shelf.ui.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.ReadADBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.whutils.Constant;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.common.whutils.readutil.PageMode;
import com.dalverix.common.whutils.readutil.PageSettingType;
import com.dalverix.common.whutils.readutil.PageStyle;
import com.dalverix.common.whutils.readutil.ReadSettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 翻页加载器：目录、章节内容分页、翻页、阅读记录、设置与绘制。
 * 状态：1 加载中，2 显示内容，3 加载失败，4 内容为空，5 排版中，6 解析失败，7 目录为空
 */
public abstract class PageLoader {
    /**
     * mStatus holds one of these codes; only STATUS_FINISH draws page text, and every other code
     * is shown as a centred tip from statusTip.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_PARING = 5;
    public static final int STATUS_PARSE_ERROR = 6;
    public static final int STATUS_CATEGORY_EMPTY = 7;
    /**
     * 非会员每翻几页后插一页广告
     */
    private static final int AD_PAGE_INTERVAL = 3;
    /**
     * Pixel margins: text starts at 36 plus the extra width from the left edge, and both sides are
     * removed from the content width.
     */
    private static final int DEFAULT_MARGIN_WIDTH = 36;
    private static final int DEFAULT_MARGIN_HEIGHT = 56;
    /**
     * Used as the tip paint's text size and to place the top tip baseline at mMarginTip + 26 + 12.
     */
    private static final int TIP_SIZE = 26;
    /**
     * A shared marker that drawPage recognises by identity; it draws the ad text in its place and
     * never reads its lines.
     */
    private static final TxtPage AD_PAGE = new TxtPage();

    protected final Context mContext;
    protected final CollBookBean mCollBook;
    protected final PageView mPageView;
    /**
     * Filled by the subclass; openChapter, saveRecord and drawing index it with mCurChapterPos, so
     * that position must stay within its size.
     */
    protected List<TxtChapter> mChapterList = new ArrayList<>();
    protected OnPageChangeListener mPageChangeListener;
    protected int mStatus = STATUS_LOADING;
    /**
     * Set once the posted onChapterListReady has run; until then openChapter, the skip methods and
     * saveRecord do nothing.
     */
    protected boolean isChapterListPrepare;
    /**
     * Set by closeBook; stops a still-queued onChapterListReady and any later openChapter.
     */
    protected boolean isClose;
    protected int mCurChapterPos;

    /**
     * Null while loading or after a read failure, possibly empty after an empty chapter; it is
     * read as pages only when mStatus is STATUS_FINISH, which implies it is non-null and
     * non-empty.
     */
    private List<TxtPage> mCurPageList;
    private int mCurPagePos;
    /**
     * 章节内容到达后打开的页；Integer.MAX_VALUE 表示最后一页
     */
    private int mPendingPagePos;
    /**
     * Becomes true on the first real openChapter; after that a rebuilt chapter list does not reset
     * the position from the saved record, and prepareDisplay may reopen an empty chapter.
     */
    private boolean isChapterOpen;
    private boolean isListeningBook;
    /**
     * mShowAd：广告页正盖在当前页上；mTurnCount：向后翻页的次数
     */
    private boolean mShowAd;
    /**
     * Advanced only inside isAdDue, and only after the member and ad checks pass, so members and a
     * null ad leave it unchanged.
     */
    private int mTurnCount;
    private boolean isMember;
    private ReadADBean.PageAdBean mPageAd;
    private int mCommentCount;
    /**
     * Battery percentage shown at the bottom left of each page; set by updateBattery.
     */
    private int mBattery = 100;
    /**
     * Package-visible so PageView.onTap can hit-test it; it is set while drawing the current
     * chapter of a non-local book and otherwise keeps its last value.
     */
    final RectF mCommentRect = new RectF();

    private final ReadSettingManager mSettingManager;
    private PageStyle mPageStyle;
    private PageSettingType mSettingType;
    private boolean isNightMode;
    private int mTextSize;
    private int mViewWidth, mViewHeight;
    private int mMarginTip, mExtraMarginWidth, mExtraMarginHeight;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;

    /**
     * Reads the stored settings first, because applyColors needs mPageStyle and isNightMode and
     * applyTextSize needs mTextSize; the page mode goes straight to the view.
     */
    PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mCollBook = collBook;
        mSettingManager = ReadSettingManager.getInstance();
        mPageStyle = mSettingManager.getPageStyle();
        mSettingType = mSettingManager.getTextSetType();
        isNightMode = mSettingManager.isNightMode();
        mTextSize = mSettingManager.getTextSize();
        mTitlePaint.setFakeBoldText(true);
        mTipPaint.setTextSize(TIP_SIZE);
        mPageView.setPageMode(mSettingManager.getPageMode());
        applyColors();
        applyTextSize();
    }

    /******************************************* 目录与章节 *******************************************/

    /**
     * 由 mCollBook 的章节列表建立目录
     */
    protected abstract void buildChapterList();

    /**
     * @return 章节内容是否已在本地
     */
    protected abstract boolean hasChapterData(TxtChapter chapter);

    /**
     * @return 章节正文，读取失败为 null
     */
    protected abstract String loadChapterText(TxtChapter chapter);

    /**
     * 打开的章节或其下一章没有内容时调用：网络书请求章节
     */
    protected void requestChapter(int pos) {
    }

    /**
     * 刷新目录：建立目录后回调 onCategoryFinish，再打开阅读记录所在的位置
     */
    public void refreshChapterList() {
        // onCategoryFinish and openChapter do not run here; they run once the subclass reports
        // completion through chapterListBuilt.
        buildChapterList();
    }

    /**
     * 目录建立后调用：等页面上屏（已有大小、阅读页的目录列表也已建立）再回调和打开章节
     */
    protected void chapterListBuilt() {
        // post queues the work on the view's UI thread after pending layout, so the view already
        // has a size when the chapter is paginated.
        mPageView.post(this::onChapterListReady);
    }

    /**
     * Restores the saved chapter and page only before the first open. A record for chapter 5 in a
     * three-chapter list is ignored and reading starts at chapter 0; the page is clamped later in
     * openChapter.
     */
    private void onChapterListReady() {
        if (isClose) {
            return;
        }
        isChapterListPrepare = true;
        if (!isChapterOpen) {
            BookRecordBean record = BookRepository.getInstance().getBookRecord(mCollBook.getBookId());
            if (record != null && record.getChapter() < mChapterList.size()) {
                mCurChapterPos = record.getChapter();
                mPendingPagePos = record.getPagePos();
            }
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        // Checked again because the listener may itself open a chapter inside onCategoryFinish
        // (for example through skipToChapter), and a second open would override it.
        if (!isChapterOpen) {
            openChapter();
        }
    }

    /**
     * 打开当前章节：内容在本地就分页显示，否则进入加载状态并请求
     */
    public void openChapter() {
        // A call that arrives before the list is ready is dropped; onChapterListReady opens the
        // chapter later.
        if (!isChapterListPrepare || isClose) {
            return;
        }
        isChapterOpen = true;
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_CATEGORY_EMPTY;
            mCurPageList = null;
            mPageView.drawCurPage();
            return;
        }
        // Assumes mCurChapterPos is in range; onChapterListReady and skipToChapter bound it before
        // it gets here.
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        if (!hasChapterData(chapter)) {
            mStatus = STATUS_LOADING;
            // With no pages the loading tip is drawn; the base requestChapter does nothing, so a
            // subclass must fetch the chapter and open it again.
            mCurPageList = null;
            mCurPagePos = 0;
            requestChapter(mCurChapterPos);
        } else {
            mCurPageList = loadPageList(mCurChapterPos);
            if (mCurPageList == null) {
                mStatus = STATUS_PARSE_ERROR;
            } else if (mCurPageList.isEmpty()) {
                mStatus = STATUS_EMPTY;
            } else {
                mStatus = STATUS_FINISH;
                // Clamps the pending page: MAX_VALUE from skipToPrePage with 7 pages gives page 6,
                // and a saved page 12 with 10 pages gives 9. Resetting it to 0 makes later opens
                // start at the first page.
                mCurPagePos = Math.min(mPendingPagePos, mCurPageList.size() - 1);
                mPendingPagePos = 0;
            }
            // 下一章没有内容时先请求，翻页、朗读到章末时不必再等
            if (mCurChapterPos + 1 < mChapterList.size() && !hasChapterData(mChapterList.get(mCurChapterPos + 1))) {
                requestChapter(mCurChapterPos + 1);
            }
        }
        mPageView.drawCurPage();
        // onPageCountChange is sent whenever a page list exists, so an empty chapter reports 0; on
        // the loading path no count is sent.
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
            if (mCurPageList != null) {
                mPageChangeListener.onPageCountChange(mCurPageList.size());
            }
        }
    }

    /**
     * Marks the current chapter as failed; the tip shows the error text because drawPage uses
     * pages only in STATUS_FINISH.
     */
    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage();
    }

    public void chapterLoading() {
        mStatus = STATUS_LOADING;
        mPageView.drawCurPage();
    }

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    public List<TxtChapter> getChapterCategory() {
        return mChapterList;
    }

    public List<TxtPage> getCurChapterContent() {
        return mCurPageList;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPagePos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    /******************************************* 翻页 *******************************************/

    public void skipToChapter(int pos) {
        // Out-of-range positions are ignored; a jump also removes any ad page showing and opens at
        // page 0.
        if (!isChapterListPrepare || pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mShowAd = false;
        openAt(pos, 0);
    }

    /**
     * Sets the position before openChapter reads it. If the chapter is still loading,
     * notifyPageChange reports page 0 and the pending page waits for the content.
     */
    private void openAt(int chapterPos, int pagePos) {
        mCurChapterPos = chapterPos;
        mPendingPagePos = pagePos;
        openChapter();
        notifyPageChange();
    }

    public boolean skipPreChapter() {
        if (mCurChapterPos <= 0 || !isChapterListPrepare) {
            return false;
        }
        skipToChapter(mCurChapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (mCurChapterPos + 1 >= mChapterList.size() || !isChapterListPrepare) {
            return false;
        }
        skipToChapter(mCurChapterPos + 1);
        return true;
    }

    /**
     * 立即翻到下一页（本章末页则进入下一章第一页）。非会员每翻 AD_PAGE_INTERVAL 页后，
     * 下一次翻页先显示广告页，广告页盖在新的一页上，再翻一次才露出这一页
     */
    public boolean skipToNextPage() {
        // Three cases: an ad page is only dismissed, showing the page beneath; a page inside the
        // chapter moves forward; at the chapter's end the next chapter opens at page 0. With an
        // interval of 3 the counter hits a multiple of 4 on every fourth forward turn, so turn 4
        // shows the ad over the new page and turn 5 just removes it.
        if (mShowAd) {
            mShowAd = false;
        } else if (mStatus == STATUS_FINISH && mCurPagePos + 1 < mCurPageList.size()) {
            mCurPagePos++;
            mShowAd = isAdDue();
        } else if (isChapterListPrepare && mCurChapterPos + 1 < mChapterList.size()) {
            // Set before openAt because openAt does not clear mShowAd, so the ad covers the first
            // page of the next chapter.
            mShowAd = isAdDue();
            // openAt has already redrawn and notified, so the shared redraw below is skipped.
            openAt(mCurChapterPos + 1, 0);
            return true;
        } else {
            return false;
        }
        mPageView.drawCurPage();
        notifyPageChange();
        return true;
    }

    /**
     * 立即翻到上一页（本章首页则进入上一章最后一页）；广告页也一并收起
     */
    public boolean skipToPrePage() {
        // Clearing first means that a backward turn from an ad page also moves back one page, not
        // just removing the ad.
        mShowAd = false;
        if (mStatus == STATUS_FINISH && mCurPagePos > 0) {
            mCurPagePos--;
            mPageView.drawCurPage();
            notifyPageChange();
            return true;
        }
        if (mCurChapterPos <= 0 || !isChapterListPrepare) {
            // Still redraws so an ad page that was just cleared disappears even though no turn
            // happened.
            mPageView.drawCurPage();
            return false;
        }
        // MAX_VALUE is clamped in openChapter to the last page of the previous chapter.
        openAt(mCurChapterPos - 1, Integer.MAX_VALUE);
        return true;
    }

    private boolean isAdDue() {
        // The pre-increment comes before the modulo: counts 1 to 3 give false and count 4 gives 4
        // % 4 == 0, which is true.
        return !isMember && mPageAd != null && ++mTurnCount % (AD_PAGE_INTERVAL + 1) == 0;
    }

    boolean hasPrev() {
        // Mirrors the conditions under which skipToPrePage succeeds; drawAdjacentPage uses it to
        // decide whether a backward swipe has a page to show.
        return isChapterListPrepare && (mStatus == STATUS_FINISH && mCurPagePos > 0 || mCurChapterPos > 0);
    }

    boolean hasNext() {
        // An ad page always has the covered page under it, so it counts as having a next page.
        return mShowAd || isChapterListPrepare && (mStatus == STATUS_FINISH && mCurPagePos + 1 < mCurPageList.size()
                || mCurChapterPos + 1 < mChapterList.size());
    }

    private void notifyPageChange() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mCurPagePos);
        }
    }

    /******************************************* 记录与关闭 *******************************************/

    /**
     * 保存阅读记录，书架上的书同时更新“读至”
     */
    public void saveRecord() {
        // Stores the chapter and page positions with the chapter title and a timestamp; nothing is
        // saved before the list is ready or when it is empty.
        if (!isChapterListPrepare || mChapterList.isEmpty()) {
            return;
        }
        String title = mChapterList.get(mCurChapterPos).getTitle();
        String time = NovelFileUtils.getStringTime(System.currentTimeMillis(), Constant.FORMAT_BOOK_DATE);
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(mCollBook.getBookId(), title, time,
                mCollBook.getImageLink(), mCollBook.getTitle(), mCollBook.getIsMasterpiece(), mCurChapterPos, mCurPagePos));
        if (mCollBook.getIsCollect()) {
            // Updates the copy held by the repository instead of mCollBook, then mirrors the title
            // onto mCollBook so the in-memory bean matches.
            CollBookBean stored = BookRepository.getInstance().getCollBook(mCollBook.getBookId());
            if (stored != null) {
                stored.setLastChapter(title);
                stored.setLastRead(time);
                BookRepository.getInstance().saveCollBook(stored);
            }
            mCollBook.setLastChapter(title);
        }
    }

    public void closeBook() {
        // Dropping the listener stops any callbacks after close, and isClose stops a still-queued
        // onChapterListReady.
        isClose = true;
        mPageChangeListener = null;
    }

    /******************************************* 朗读、广告、评论 *******************************************/

    public boolean getIsListeningBook() {
        return isListeningBook;
    }

    public void setIsListeningBook(boolean isListeningBook) {
        this.isListeningBook = isListeningBook;
    }

    /**
     * @return 当前页是否是广告页
     */
    public boolean getIsShowAd() {
        return mShowAd;
    }

    /**
     * 会员不显示广告页
     */
    public void setIsMember(boolean isMember) {
        // Hides a visible ad but does not redraw and does not reset the turn counter.
        this.isMember = isMember;
        if (isMember) {
            mShowAd = false;
        }
    }

    /**
     * 广告页的内容
     */
    public void setPageAd(ReadADBean.PageAdBean pageAd) {
        // A null ad stops isAdDue from ever returning true.
        mPageAd = pageAd;
    }

    /**
     * Not redrawn here; the count appears on the next draw.
     */
    public void setCommentCount(int count) {
        mCommentCount = count;
    }

    public void refreshPage() {
        mPageView.drawCurPage();
    }

    /******************************************* 版式与设置 *******************************************/

    /**
     * 顶部提示行让出的高度（状态栏）
     */
    public void setMarginTip(int marginTip) {
        // Changes the content height, so the current chapter is paginated again.
        mMarginTip = marginTip;
        relayout();
    }

    /**
     * 正文在默认边距之外再留出的宽、高
     */
    public void setMargin(int marginWidth, int marginHeight) {
        mExtraMarginWidth = marginWidth;
        mExtraMarginHeight = marginHeight;
        relayout();
    }

    public void updateBattery(int level) {
        // Shown in the bottom tip line, so the page is redrawn at once.
        mBattery = level;
        mPageView.drawCurPage();
    }

    public void updateTime() {
        // The clock is read during drawing, so a redraw is enough to refresh it.
        mPageView.drawCurPage();
    }

    public void setNightMode(boolean nightMode) {
        mSettingManager.setNightMode(nightMode);
        isNightMode = nightMode;
        // Only colours change and line breaks stay the same, so a redraw is enough without
        // pagination.
        applyColors();
        mPageView.drawCurPage();
    }

    public void setPageMode(PageMode pageMode) {
        // Unlike the other setters, this one does not write the mode to ReadSettingManager.
        mPageView.setPageMode(pageMode);
        mPageView.drawCurPage();
    }

    public void setPageStyle(PageStyle pageStyle) {
        mSettingManager.setPageStyle(pageStyle);
        mPageStyle = pageStyle;
        applyColors();
        mPageView.drawCurPage();
    }

    public void setTextSize(int textSize) {
        mSettingManager.setTextSize(textSize);
        mTextSize = textSize;
        // The paints must get the new size before relayout, because breakLines measures with them.
        applyTextSize();
        relayout();
    }

    public void setPageSettingType(PageSettingType type) {
        mSettingManager.setTextSetType(type);
        mSettingType = type;
        // The setting type supplies the line-spacing ratio, which changes how many lines fit on a
        // page.
        relayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    private void applyColors() {
        // Night mode replaces the style's colour resources; the same font colour goes to all three
        // paints.
        mBgColor = ContextCompat.getColor(mContext, isNightMode ? R.color.page_night_bg : mPageStyle.getBgColor());
        int fontColor = ContextCompat.getColor(mContext, isNightMode ? R.color.page_night_font : mPageStyle.getFontColor());
        mTextPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        mTipPaint.setColor(fontColor);
    }

    private void applyTextSize() {
        mTextPaint.setTextSize(mTextSize);
        // Title lines are drawn 8 pixels larger than body text, and pageText measures title height
        // from this paint.
        mTitlePaint.setTextSize(mTextSize + 8);
    }

    void prepareDisplay(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        // pageText returns no pages while the width is 0, so a chapter opened before measurement
        // ends up STATUS_EMPTY; reopening with the real size paginates it properly.
        if (isChapterOpen && mStatus == STATUS_EMPTY) {
            openChapter();
        } else {
            relayout();
        }
    }

    /**
     * 重新分页当前章节，尽量停在原来的页
     */
    private void relayout() {
        // Only a displayed chapter is paginated again; if the new result is null or empty the old
        // pages stay. Page 8 becomes page 4 when the chapter now has 5 pages.
        if (mStatus == STATUS_FINISH) {
            List<TxtPage> pages = loadPageList(mCurChapterPos);
            if (pages != null && !pages.isEmpty()) {
                mCurPageList = pages;
                mCurPagePos = Math.min(mCurPagePos, pages.size() - 1);
            }
        }
        mPageView.drawCurPage();
    }

    /******************************************* 分页 *******************************************/

    /**
     * 读出一章并分页；读不到为 null
     */
    List<TxtPage> loadPageList(int chapterPos) {
        // Nothing is cached: each call reads the text through the subclass and paginates it again,
        // including the neighbouring chapter at each swipe start.
        TxtChapter chapter = mChapterList.get(chapterPos);
        String text = loadChapterText(chapter);
        if (text == null) {
            return null;
        }
        return pageText(chapter.getTitle(), text);
    }

    private int contentWidth() {
        // Example: view 1080, no extra margin gives 1080 - 2*36 = 1008; the floor at mTextSize
        // keeps a positive width for breakText.
        return Math.max(mViewWidth - 2 * (DEFAULT_MARGIN_WIDTH + mExtraMarginWidth), mTextSize);
    }

    private int contentHeight() {
        // Example: view 1920, tip 60, no extra gives 1920 - 112 - 60 = 1748; the extra height is
        // subtracted once, and the floor is three text sizes.
        return Math.max(mViewHeight - 2 * DEFAULT_MARGIN_HEIGHT - mMarginTip - mExtraMarginHeight, mTextSize * 3);
    }

    private int lineSpace() {
        // Truncated to whole pixels, for example text size 48 with a ratio of 0.5 gives 24.
        return (int) (mTextSize * mSettingType.getLineSpaceRatio());
    }

    /**
     * 把标题和正文排成页：标题行在第一页开头，正文每段首行缩进两格
     */
    List<TxtPage> pageText(String title, String text) {
        List<TxtPage> pages = new ArrayList<>();
        // No width yet, or only whitespace, gives an empty list, which openChapter turns into
        // STATUS_EMPTY.
        if (mViewWidth == 0 || text.trim().isEmpty()) {
            return pages;
        }
        int width = contentWidth();
        int height = contentHeight();
        int titleLineHeight = (int) mTitlePaint.getTextSize() + lineSpace();
        int lineHeight = mTextSize + lineSpace();
        TxtPage page = new TxtPage();
        int used = 0;
        if (title != null && !title.isEmpty()) {
            for (String line : breakLines(title, mTitlePaint, width)) {
                page.lines.add(line);
                page.titleLines++;
                used += titleLineHeight;
            }
            // Adds a gap of one body line after the title, matching the extra step drawPage adds
            // after the last title line.
            used += lineHeight;
        }
        for (String paragraph : text.replace("\r\n", "\n").split("\n")) {
            // Trims ASCII whitespace and the ideographic space U+3000 from both ends and drops
            // blank paragraphs; two U+3000 are then added as the first-line indent.
            paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (paragraph.isEmpty()) {
                continue;
            }
            for (String line : breakLines("\u3000\u3000" + paragraph, mTextPaint, width)) {
                // Starts a new page when the next line would not fit. The non-empty check keeps a
                // line on a page even if it is taller than the page. Example: height 1748 and line
                // height 72 fit 24 lines, because a 25th would reach 1800.
                if (used + lineHeight > height && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    used = 0;
                }
                page.lines.add(line);
                used += lineHeight;
            }
        }
        // A final page that holds only title lines is dropped, so text whose paragraphs all trim
        // to nothing yields no pages.
        if (page.lines.size() > page.titleLines) {
            pages.add(page);
        }
        return pages;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        while (!text.isEmpty()) {
            // breakText counts how many characters fit in the width; the minimum of 1 keeps the
            // loop moving even when a single character is wider than the width.
            int count = Math.max(1, paint.breakText(text, true, width, null));
            lines.add(text.substring(0, count));
            text = text.substring(count);
        }
        return lines;
    }

    /**
     * 读出整个文件，读不到为 null
     */
    static byte[] readFile(File file) {
        // try-with-resources closes the stream; any IOException, including a missing file, returns
        // null.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /******************************************* 绘制 *******************************************/

    /**
     * 把当前页画到 bitmap 上
     */
    void drawPage(Bitmap bitmap) {
        // An ad page takes precedence; otherwise a page exists only in STATUS_FINISH, and null
        // makes drawPage show the status tip.
        TxtPage page = mShowAd ? AD_PAGE : mStatus == STATUS_FINISH ? mCurPageList.get(mCurPagePos) : null;
        drawPage(bitmap, mCurChapterPos, page, mCurPagePos, mCurPageList == null ? 0 : mCurPageList.size());
    }

    /**
     * 把相邻的一页（不翻过去）画到 bitmap 上，翻页动画使用
     *
     * @return 没有相邻页为 false
     */
    boolean drawAdjacentPage(Bitmap bitmap, boolean next) {
        // Draws into the given bitmap without changing any position; PageView uses it when a swipe
        // begins.
        if (next ? !hasNext() : !hasPrev()) {
            return false;
        }
        if (next && mShowAd) {
            // 广告页下面就是当前页
            boolean shown = mStatus == STATUS_FINISH;
            drawPage(bitmap, mCurChapterPos, shown ? mCurPageList.get(mCurPagePos) : null, mCurPagePos, shown ? mCurPageList.size() : 0);
            return true;
        }
        if (mStatus == STATUS_FINISH && (next ? mCurPagePos + 1 < mCurPageList.size() : mCurPagePos > 0)) {
            int pos = mCurPagePos + (next ? 1 : -1);
            drawPage(bitmap, mCurChapterPos, mCurPageList.get(pos), pos, mCurPageList.size());
            return true;
        }
        // After the checks above, hasNext or hasPrev guarantees that this neighbouring chapter
        // index is within the list.
        int chapterPos = mCurChapterPos + (next ? 1 : -1);
        List<TxtPage> pages = hasChapterData(mChapterList.get(chapterPos)) ? loadPageList(chapterPos) : null;
        if (pages == null || pages.isEmpty()) {
            // A neighbour without local data or pages is drawn with a chapter position other than
            // the current one, so it shows the loading tip.
            drawPage(bitmap, chapterPos, null, 0, 0);
        } else {
            int pos = next ? 0 : pages.size() - 1;
            drawPage(bitmap, chapterPos, pages.get(pos), pos, pages.size());
        }
        return true;
    }

    /**
     * Paints the background, then the top tip with the chapter title, then a bottom line with
     * battery, clock and right-aligned progress, then the comment count, and finally either a tip,
     * the ad text or the page lines.
     */
    private void drawPage(Bitmap bitmap, int chapterPos, TxtPage page, int pagePos, int pageCount) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        int left = DEFAULT_MARGIN_WIDTH + mExtraMarginWidth;
        float tipTop = mMarginTip + TIP_SIZE + 12;
        if (chapterPos < mChapterList.size() && mChapterList.get(chapterPos).getTitle() != null) {
            canvas.drawText(mChapterList.get(chapterPos).getTitle(), left, tipTop, mTipPaint);
        }
        float tipBottom = mViewHeight - 16;
        canvas.drawText(mBattery + "%  " + NovelFileUtils.getStringTime(System.currentTimeMillis(), Constant.FORMAT_TIME), left, tipBottom, mTipPaint);
        if (pageCount > 0) {
            String progress = (pagePos + 1) + "/" + pageCount;
            // Right-aligned at the same margin as the left text: x = view width - left - text
            // width.
            canvas.drawText(progress, mViewWidth - left - mTipPaint.measureText(progress), tipBottom, mTipPaint);
        }
        if (!mCollBook.getIsLocal() && chapterPos == mCurChapterPos) {
            String comment = "本章评论 " + mCommentCount;
            float width = mTipPaint.measureText(comment);
            float x = (mViewWidth - width) / 2;
            canvas.drawText(comment, x, tipBottom, mTipPaint);
            // The hit area is the text bounds padded by 20 pixels and runs down to the bottom of
            // the view.
            mCommentRect.set(x - 20, tipBottom - TIP_SIZE - 20, x + width + 20, mViewHeight);
        }
        if (page == null) {
            // Only the current chapter has a known status; neighbours are always shown as loading.
            String tip = statusTip(chapterPos == mCurChapterPos ? mStatus : STATUS_LOADING);
            canvas.drawText(tip, (mViewWidth - mTextPaint.measureText(tip)) / 2, mViewHeight / 2f, mTextPaint);
        } else if (page == AD_PAGE) {
            String ad = "广告 · 点击查看";
            canvas.drawText(ad, (mViewWidth - mTextPaint.measureText(ad)) / 2, mViewHeight / 2f, mTextPaint);
        } else {
            // Each line moves y down by its text size to the baseline and then by the line
            // spacing, the same heights pageText used to fill the page.
            float y = DEFAULT_MARGIN_HEIGHT + mMarginTip + mExtraMarginHeight;
            for (int i = 0; i < page.lines.size(); i++) {
                boolean isTitle = i < page.titleLines;
                Paint paint = isTitle ? mTitlePaint : mTextPaint;
                y += paint.getTextSize();
                canvas.drawText(page.lines.get(i), left, y, paint);
                y += lineSpace() + (isTitle && i == page.titleLines - 1 ? mTextSize + lineSpace() : 0);
            }
        }
    }

    private static String statusTip(int status) {
        switch (status) {
            case STATUS_LOADING:
                return "正在拼命加载中...";
            case STATUS_ERROR:
                return "加载失败(点击中间重试)";
            case STATUS_EMPTY:
                return "文章内容为空";
            case STATUS_PARING:
                return "正在排版，请稍等...";
            case STATUS_PARSE_ERROR:
                return "文件解析错误";
            case STATUS_CATEGORY_EMPTY:
                return "目录列表为空";
            default:
                // STATUS_FINISH and unknown codes draw an empty string.
                return "";
        }
    }

    /**
     * Called by PageLoader on the thread that runs its methods; closeBook clears it, so nothing
     * arrives after close.
     */
    public interface OnPageChangeListener {
        /**
         * 打开了第 pos 章
         */
        void onChapterChange(int pos);

        /**
         * 请求章节内容，要打开的章节在第一个
         */
        void requestChapters(List<TxtChapter> requestChapters);

        /**
         * 目录建立完成
         */
        void onCategoryFinish(List<TxtChapter> chapters);

        /**
         * 翻到了本章第 pos 页
         */
        void onPageChange(int pos);

        /**
         * 本章页数变化
         */
        void onPageCountChange(int count);
    }
}
