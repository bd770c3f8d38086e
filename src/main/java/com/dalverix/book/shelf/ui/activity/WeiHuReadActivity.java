/*
 * Runs the reading screen for one book. It loads the chapter list from the local repository or the
 * network, fetches chapter text into the repository whenever the PageLoader asks for chapters, and
 * lets the PageView draw the pages. For non-VIP readers it shows a bottom ad and an in-page ad,
 * and fetches two chapters (the middle and the last) with an ad flag. For logged-in readers a
 * one-second ReadHandler timer fills a progress circle and counts gold. The same handler also
 * receives the speech engine's callbacks, which drive read-aloud page by page. Bookmarks, download
 * status, night mode, brightness, status-bar layout and a drawer with contents and bookmark tabs
 * all work through the shared mPageLoader.
 */
package com.dalverix.book.shelf.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.baidu.app.BaiduTTSUtils;
import com.dalverix.baidu.app.MainHandlerConstant;
import com.dalverix.baidu.app.NonBlockSyntherizer;
import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.MyFragmentAdapter;
import com.dalverix.book.shelf.ui.dialog.ChapterCommentInputPopup;
import com.dalverix.book.shelf.ui.dialog.ListeningBookDialog;
import com.dalverix.book.shelf.ui.dialog.ReadBookMorePopup;
import com.dalverix.book.shelf.ui.dialog.ReadSettingDialog;
import com.dalverix.book.shelf.ui.fragment.WeiHuReadBookMarkListFragment;
import com.dalverix.book.shelf.ui.fragment.WeiHuReadTableOfContentsFragment;
import com.dalverix.book.shelf.ui.page.PageLoader;
import com.dalverix.book.shelf.ui.page.PageView;
import com.dalverix.book.shelf.ui.page.SystemBarUtils;
import com.dalverix.book.shelf.ui.page.TxtChapter;
import com.dalverix.book.shelf.ui.page.TxtPage;
import com.dalverix.book.shelf.view.MagicProgressCircle;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.dalverix.common.model.bean.BookMarkBean;
import com.dalverix.common.model.bean.BookReadBgBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.EveryDayReadDataBean;
import com.dalverix.common.model.bean.FirstCommentBean;
import com.dalverix.common.model.bean.ReadADBean;
import com.dalverix.common.model.bean.rxbean.ChapterCommentBean;
import com.dalverix.common.model.bean.rxbean.DownLoadTextRxBean;
import com.dalverix.common.model.bean.rxbean.ReadGoldRxBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.model.local.EveryDayReadDataRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.activity.ShowAdvertisingWeiHu;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.DownloadTextTools;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UIHandler;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.BookManager;
import com.dalverix.common.whutils.readutil.BrightnessUtils;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.common.whutils.readutil.PageMode;
import com.dalverix.common.whutils.readutil.PageStyle;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.dalverix.common.whutils.screenutils.HwNotchUtils;
import com.dalverix.common.whutils.screenutils.NotchUtils;
import com.dalverix.common.whutils.screenutils.OppoNotchUtils;
import com.dalverix.common.whutils.screenutils.RomUtils;
import com.dalverix.common.whutils.screenutils.VivoNotchUtils;
import com.dalverix.common.whutils.screenutils.XiaomiNotchUtils;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import razerdp.basepopup.BasePopupWindow;

/**
 * Open this screen through one of the static startActivity helpers, which put the book in the
 * "coll_book" extra; without that extra initData returns early and leaves every field at its
 * default.
 */
public class WeiHuReadActivity extends WeiHuBaseActivity {
    private static final String TAG = "WeiHuBaseActivity";

    /**
     * Request code for the settings screen; when it returns, onActivityResult reapplies the cover
     * layer, page mode and status bar.
     */
    public static final int REQUEST_SET_SETTING = 1;
    /**
     * Argument key under which the book id is handed to the bookmark list fragment.
     */
    public static final String EXTRA_COLL_BOOK_ID = "extra_coll_book_id";

    /**
     * Message codes for ReadHandler: sync the contents selection, open a chapter whose text was
     * just saved, and start or stop the one-second reading timer.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;
    private static final int WHAT_START_TIMING = 3;
    private static final int WHAT_STOP_TIMING = 4;
    /**
     * Counted ticks per gold award, also used as the divisor for the circle's progress; e.g. 15
     * ticks fill half the circle.
     */
    private static final long GET_GOLD_TIME = 30L;


    //Read
    @BindView(R2.id.rl_read_import_book_shelf)
    RelativeLayout mRlImportBookShelf;
    @BindView(R2.id.pv_read_page)
    PageView mPvReadPage;
    @BindView(R2.id.iv_read_bottom_ad_pic)
    ImageView mIvAdPic;
    @BindView(R2.id.iv_read_add_comment)
    ImageView mIvAddComment;

    @BindView(R2.id.iv_read_head_book_download)
    TextView mIvDownload;
    @BindView(R2.id.iv_read_head_book_more)
    ImageView mIvBookMore;

    @BindView(R2.id.tv_read_head_book_name)
    TextView mTvReadHeadBookName;

    //主菜单
    @BindView(R2.id.ll_read_head)
    LinearLayout mLlReadHead;
    @BindView(R2.id.ll_read_bottom)
    LinearLayout mLlReadBottom;

    //bottom
    @BindView(R2.id.tv_read_bottom_at_night)
    TextView mTvAtNight;
    @BindView(R2.id.sb_read_bottom_chapter_seek_bar)
    SeekBar mChapterSeekBar;

    //侧滑菜单
    @BindView(R2.id.dl_read_slide)
    DrawerLayout mDlReadSlide;

    @BindView(R2.id.iv_read_head_book_mark)
    TextView mIvReadHeadBookMark;

    @BindView(R2.id.rl_read_circle)
    RelativeLayout mRlCircle;
    @BindView(R2.id.npc_read_circle)
    MagicProgressCircle mCircle;

    @BindView(R2.id.tb_read_tab_layout)
    TabLayout mTbTabLayout;
    @BindView(R2.id.vp_read_view_pager)
    ViewPager mViewPager;

    /**
     * Filled by getADInfo; these stay null for VIP readers because that request is skipped for
     * them.
     */
    private List<ReadADBean.BottomAdBean> bottomAdList;
    /**
     * Download state of the book as used in this class: 0 not downloaded, 1 in progress, 2
     * finished, 3 shows the re-download label.
     */
    private int cacheStatus;
    private ReadADBean.BottomAdBean currentBottomAD;

    private ReadADBean.PageAdBean currentPageAd;
    private List<ReadADBean.PageAdBean> pageAdList;
    private String lastChapterTitle;
    private String centerChapterTitle;
    /**
     * Pending comment-count request; it is disposed when the chapter changes before the answer
     * arrives.
     */
    private Disposable chapterCommentDisposable;
    /**
     * 1 for masterpiece books, else 0; sent with the chapter-list and single-chapter content
     * requests.
     */
    private int flag;
    private WeiHuReadBookMarkListFragment mBookMarkListFragment;
    private Animation mBottomInAnim, mBottomOutAnim, mTopInAnim, mTopOutAnim;
    private CollBookBean mCollBook;
    private List<Fragment> list = new ArrayList<>();
    /**
     * Gets this screen's timing and chapter messages, and also the speech engine's callbacks,
     * because listeningBooks passes it to the synthesizer.
     */
    private ReadHandler mHandler = new ReadHandler(this);
    private boolean isMasterpiece = false;
    /**
     * Chapter to jump to once the contents are ready; -1 means no jump.
     */
    private int openChapterIndex = -1;
    private String[] titles;
    private String mBookId;
    /**
     * Also set to true when a download starts, which hides the add-to-shelf bar.
     */
    private boolean isCollected; //是否已存入书架
    private WeiHuReadTableOfContentsFragment mTabOfContentsListFragment;
    private PageLoader mPageLoader;
    /**
     * Gloading wrapper around the page view; it shows the loading, empty and failed states of the
     * chapter-list request.
     */
    private Gloading.Holder holder;
    private boolean isCached;
    private boolean isLogin = false;
    private boolean isVip = false;
    private ReadSettingManager readSettingManager;
    private boolean isNightMode;
    /**
     * When false, the status bar is hidden while reading and shown only together with the menu.
     */
    private boolean haveStatusBar;
    private ReadSettingDialog mSettingDialog;
    /**
     * Screen wake lock; it is acquired with a timeout in onResume and released in onPause.
     */
    private PowerManager.WakeLock mWakeLock;
    private EveryDayReadDataBean todayReadData;
    /**
     * Keeps onStart and onStop from registering or unregistering the brightness observer twice.
     */
    private boolean isRegistered;
    private ListeningBookDialog mListeningBookDialog;

    private NonBlockSyntherizer mSynthesizer; //语音合成引擎

    /**
     * Speech offsets within the current page: mTotalPlayTextIndex is the length of the page text,
     * mCurrentPlayTextIndex is how far has already been spoken, and mPlayTextIndex is the engine's
     * latest reported progress inside the text last given to speak.
     */
    private int mCurrentPlayTextIndex = 0;
    private int mTotalPlayTextIndex = 0;
    private int mPlayTextIndex = 0;

    @Override
    protected int bindLayout() {
        return R.layout.activity_wei_hu_read;
    }

    /**
     * Seconds of counted reading. It also decides when timing starts: it stays 0 until the first
     * page turn starts the timer.
     */
    private long lookTime = 0L;
    /**
     * Counted seconds toward the next gold award; reset to 0 when it reaches GET_GOLD_TIME.
     */
    private long lookGoldTime = 0L;

    /**
     * Counting pauses after 30 ticks without a page turn. stayTime counts those ticks, and each
     * page turn sets isChangePage so the next tick resets them.
     */
    private boolean isCanAddGoldTime = true;
    private long stayTime = 0L;
    private boolean isChangePage = false;
    /**
     * Gold earned in this session; posted together with the minutes read when the screen is
     * destroyed.
     */
    private int goldNum = 0;
    /**
     * Ticks since the bottom ad was last rotated.
     */
    private int adShowTime = 0;
    /**
     * Section ids of the middle and last chapters, which are fetched with the ad flag. They keep
     * their initial value whenever electAddTxtAdChapter is skipped: for VIP readers and for lists
     * read from the repository.
     */
    private String lastChapterId = "";
    private String centerChapterId = "";
    /**
     * Chapter whose comment count was last requested, so repeated chapter callbacks for the same
     * chapter do not fetch it again.
     */
    private int chapterIndex = -1;

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is registered here and removed in onStop, so system brightness is followed
        // only while the screen is visible.
        registerBrightObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing resumes only if it had already started; the first start happens on the first page
        // turn.
        if (lookTime != 0) {
            startTiming();
        }
        if (mSynthesizer != null) {
            mSynthesizer.resume();
        }
        // Re-acquired with a ten-minute timeout on every resume, so the screen stays on during
        // long reading without the lock being held past onPause.
        mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        hideSystemBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending timer tick; lookTime keeps its value so onResume can restart the
        // count.
        stopTiming();
        if (mSynthesizer != null) {
            mSynthesizer.pause();
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // The reading position is saved on every pause, not only when leaving.
        mPageLoader.saveRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is released whenever it was created; the toast only shows when listening was
        // active.
        if (mSynthesizer != null && !ObjectUtils.isEmpty(mPageLoader)) {
            if (mPageLoader.getIsListeningBook()) {
                ToastUtils.showShort("退出朗读");
            }
            mSynthesizer.release();
        }
        mBookMarkListFragment = null;
        mTabOfContentsListFragment = null;
        // Pairs with the registerReceiver call in initBroadcast.
        unregisterReceiver(mReceiver);
        // The loader is closed and cleared here; none of the later steps touch mPageLoader.
        mPageLoader.closeBook();
        mPageLoader = null;
        // Stops any chapter batch that loadChapterContent is still fetching.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        // Gold and minutes are posted once, when the screen closes.
        saveTodayTime();
        if (isCollected) {
            RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_SHELF);
        }
        // Deletes the cached text of the two ad-flagged chapters, so they are not kept in the book
        // cache after the screen closes.
        deleteAdTxtChapterCache();
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);
        mHandler.removeWeak();
        // Puts back the connect timeout that initView set to 0 while reading.
        ToolsOkGo.initConnectTimeout(3);

    }

    private void deleteAdTxtChapterCache() {
        BookManager.getInstance().deleteChapterCached(mBookId, centerChapterId);
        BookManager.getInstance().deleteChapterCached(mBookId, lastChapterId);
    }


    /**
     * Converts counted seconds to whole minutes by integer division, e.g. 125 seconds are posted
     * as 2 minutes; guests post nothing.
     */
    private void saveTodayTime() {
        if (isLogin) {
            long minute = lookTime / 60;
            ReadGoldRxBean readGoldRxBean = new ReadGoldRxBean(goldNum, minute);
            RxBus.getInstance().post(readGoldRxBean);
        }
    }

    /**
     * Speaks the current page, or first moves to the next page when isNext is true. ReadHandler
     * calls this again with true when the engine reports the end of playback, so reading moves
     * forward one page at a time.
     */
    private void playBooks(boolean isNext) {
        // The ad state is read before any page move, because the skip below can change it.
        boolean isShowAd = mPageLoader.getIsShowAd();
        boolean isSuccess = true;
        if (isNext) {
            isSuccess = mPageLoader.skipToNextPage();
        }
        // Listening stops while the loader is not in the finished state, for example while a
        // chapter is still being fetched.
        if (mPageLoader.getPageStatus() != PageLoader.STATUS_FINISH) {
            cancelListenerBooks("小说数据还在加载中请稍后再试");
            return;
        }
        // This result replaces the earlier one, so only the second move decides whether there was
        // a next page.
        if (isShowAd) {
            isSuccess = mPageLoader.skipToNextPage();  //如果广告展示中切换会跳两页所以在+1页
        }
        if (!isSuccess) {
            cancelListenerBooks("没有下一页了，或者数据错误，退出朗读");
            return;
        }
        // The page text is rebuilt from its lines: each line is trimmed and they are joined with
        // no separator, so every offset below counts characters of that joined string.
        int pagePos = mPageLoader.getPagePos();
        List<TxtPage> txtPageList = mPageLoader.getCurChapterContent();
        TxtPage txtPage = txtPageList.get(pagePos);
        StringBuilder st = new StringBuilder();
        for (String line : txtPage.getLines()) {
            String s1 = line.trim();
            st.append(s1);
        }
        String page = st.toString().trim();
        // Adds the engine's last progress to the running offset. Example: on a 200-character page
        // where the engine reported 80 before the voice was changed, the offset becomes 80 and
        // only characters 80 to 199 are spoken.
        mCurrentPlayTextIndex = mCurrentPlayTextIndex + mPlayTextIndex;

        if (mCurrentPlayTextIndex > 0 && mCurrentPlayTextIndex < mTotalPlayTextIndex) {
            //已经朗读了一部分，从已读位置继续朗读
            page = page.substring(mCurrentPlayTextIndex, mTotalPlayTextIndex);
        } else {
            // Reached at a page start or when the offset has reached the page length. Example:
            // offset 80 plus a reported 120 gives 200, which is not below 200, so the counters
            // reset and the whole page is spoken from 0.
            mCurrentPlayTextIndex = 0;
            mPlayTextIndex = 0;
            mTotalPlayTextIndex = page.length();
        }
        mSynthesizer.speak(page); //开始朗读
    }

    /**
     * Ends listening for every exit path (dialog exit, engine failure, no next page, page not
     * loaded). It stops the engine, clears the loader's listening flag, restores the UI and zeroes
     * the three offsets, so the next start speaks from the beginning of a page.
     */
    private void cancelListenerBooks(String msg) {
        ToastUtils.showShort(msg);
        mSynthesizer.stop();
        mPageLoader.setIsListeningBook(false);
        listeningBooksUiChange(false);
        mCurrentPlayTextIndex = 0;
        mTotalPlayTextIndex = 0;
        mPlayTextIndex = 0;
    }

    /**
     * Runs once per timer tick. VIP readers skip the bottom-ad rotation.
     */
    private void calculation() {
        initGoldTime();
        if (isVip) {
            return;
        }
        initBottomAdTime();

    }

    /**
     * Rotates the bottom ad every 30 ticks, which is about every 30 seconds while timing runs.
     */
    private void initBottomAdTime() {
        adShowTime++;
        if (adShowTime == 30) {
            adShowTime = 0;
            initBottomAd();
        }
    }

    /**
     * Counts one tick of reading time. A page turn resets the idle count and turns counting back
     * on; about 30 ticks without a turn turn it off until the next turn.
     */
    private void initGoldTime() {
        if (!isChangePage) {
            stayTime++;
            if (stayTime >= 30) {
                isCanAddGoldTime = false;
            }
        } else {
            isChangePage = false;
            stayTime = 0;
            isCanAddGoldTime = true;
        }
        // Without the circle view nothing is counted, because lookTime and lookGoldTime only
        // advance after this check.
        if (mCircle == null) {
            return;
        }
        if (isCanAddGoldTime) {
            lookGoldTime++;
            lookTime++;
            float percentage = getPercentage(lookGoldTime);
            mCircle.setSmoothPercent(percentage);
            // When a full interval is reached, the counter restarts and the circle is emptied.
            if (lookGoldTime == GET_GOLD_TIME) {
                lookGoldTime = 0L;
                // Math.random() * 3 + 1 lies in [1, 4), so the cast gives 1, 2 or 3 gold.
                int count = (int) (Math.random() * 3 + 1);
                goldNum = goldNum + count;
                mCircle.setSmoothPercent(0f);
            }
        }
    }

    /**
     * Fraction of the award interval that has passed, e.g. 15 / 30 = 0.5.
     */
    private float getPercentage(double nums) {
        return (float) (nums / GET_GOLD_TIME);
    }

    /**
     * Only logged-in readers are timed. The first WHAT_START_TIMING message starts a chain that
     * ReadHandler reposts every second.
     */
    private void startTiming() {
        if (isLogin) {
            Message message = mHandler.obtainMessage(WHAT_START_TIMING);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Ends the chain by removing the pending tick in ReadHandler.
     */
    private void stopTiming() {
        if (isLogin) {
            Message message = mHandler.obtainMessage(WHAT_STOP_TIMING);
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Without the book extra, the method returns before any other field is set.
        mCollBook = getIntent().getParcelableExtra("coll_book");
        if (mCollBook == null) {
            return;
        }
        openChapterIndex = bundle.getInt("open_chapter_index", -1);
        isCollected = mCollBook.getIsCollect();
        isMasterpiece = mCollBook.getIsMasterpiece();
        // Masterpiece books use flag 1 in every chapter request below.
        flag = isMasterpiece ? 1 : 0;
        initSettingManagerData();
        mBookId = mCollBook.getBookId();
        todayReadData = EveryDayReadDataRepository.getInstance().getTodayReadData(NovelFileUtils.getTodayZeroPointTimestamps());
        isLogin = UserInfoUtil.isLogin();
        //获取要展示的缓存状态
        CollBookBean realCollBook = isCollected ? BookRepository.getInstance().getCollBook(mBookId) : mCollBook;
        // For a collected book the cache status comes from the stored record, not from the copy
        // passed in the intent.
        cacheStatus = realCollBook.getCacheStatus();
        if (isLogin) {
            // VIP means vip type 1; guests keep isVip false and therefore get ads.
            isVip = UserInfoUtil.getLoginBean().getVipType() == 1;
        }
    }

    private void initSettingManagerData() {
        readSettingManager = ReadSettingManager.getInstance();
        // Night mode and status-bar mode are copied from the saved settings; setNightModel and
        // onActivityResult update these copies later.
        isNightMode = readSettingManager.isNightMode();
        haveStatusBar = readSettingManager.haveStatusBar();
    }

    @Override
    protected void doBusiness() {
        // The chapter list and the ads are requested independently; each one refreshes the page
        // when it arrives.
        getBookInfo();
        getADInfo();
    }

    private void getADInfo() {
        // VIP readers never request ads, so both ad lists stay null and initBottomAd always takes
        // its VIP branch.
        if (isVip) {
            return;
        }
        ApiRxMethod.getReadAD().compose(RxUtils::toSimpleSingle).subscribe(new WeiHuSingleObserver<Result<ReadADBean>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doSuccess(Result<ReadADBean> result) {
                ReadADBean readADBean = result.getData();
                if (readADBean == null) {
                    return;
                }
                // Once ads arrive, a bottom ad is picked and a page ad is handed to the loader;
                // before that, initBottomAd could only show the placeholder image.
                pageAdList = readADBean.getPage_ad();
                bottomAdList = readADBean.getBottom_ad();
                initBottomAd();
                initPageAd();
            }

            @Override
            public void doFail(String errorMsg) {

            }
        });
    }

    private void getBookInfo() {
        // && binds tighter than ||: the local chapter list is used when the device is offline and
        // has some download state, or whenever the book is on the shelf; in every other case the
        // list comes from the network.
        if (!NetworkUtils.isConnected() && cacheStatus != 0 || mCollBook.getIsCollect()) {
            getCacheSection();
        } else {
            getBookChapterList();
        }
    }

    private void getCacheSection() {
        // An empty local list, or an error (list is then null), falls back to the network list;
        // a local book splits its own file instead.
        addDisposable(BookRepository.getInstance().getBookChaptersInRx(mBookId).compose(RxUtils::toSimpleSingle).subscribe((list, throwable) -> {
            if ((list == null || list.size() == 0) && !mCollBook.getIsLocal()) {
                getBookChapterList();
            } else {
                // The local list is used as it is; no ad chapters are picked on this path.
                mPageLoader.getCollBook().setBookChapters(list);
                mPageLoader.refreshChapterList();
            }
        }));
    }

    /**
     * Builds the data for the Gloading state views from the current page style, so the loading,
     * empty and error screens use the reading colours with the given message.
     */
    private BookReadBgBean createBookReedBg(String msg) {
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        BookReadBgBean bgBean = new BookReadBgBean();
        bgBean.setBgColor(pageStyle.getBgColor());
        bgBean.setFontColor(pageStyle.getFontColor());
        bgBean.setMsg(msg);
        return bgBean;
    }

    private void getBookChapterList() {
        holder.withData(createBookReedBg(""));
        // The loading view appears before the request and is replaced by success, empty or failed.
        holder.showLoading();
        ApiRxMethod.getChapterList(mBookId, flag).compose(RxUtils::toSimpleSingle).subscribe(new WeiHuSingleObserver<Result<List<BookChapterBean>>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doSuccess(Result<List<BookChapterBean>> result) {
                List<BookChapterBean> bookChapterBeanList = result.getData();
                // A null or empty list counts as a failure, so the retry action set in
                // initGlobalView will request it again.
                if (bookChapterBeanList != null && bookChapterBeanList.size() != 0) {
                    holder.showLoadSuccess();
                    isBookChapterFail = false;
                    addChapterListData(bookChapterBeanList);
                } else {
                    holder.withData(createBookReedBg("章节列表为空"));
                    isBookChapterFail = true;
                    holder.showEmpty();
                }
            }

            @Override
            public void doFail(String errorMsg) {
                isBookChapterFail = true;
                holder.withData(createBookReedBg("加载章节列表失败"));
                holder.showLoadFailed();
            }
        });
    }

    /**
     * Stamps the book id on every chapter before the loader gets the list. For non-VIP readers the
     * ad chapters are picked before the refresh, so the first requestChapters call already sees
     * them.
     */
    private void addChapterListData(List<BookChapterBean> bookChapterBeanList) {
        for (BookChapterBean bookChapterBean : bookChapterBeanList) {
            bookChapterBean.setBookId(mBookId);
        }
        mPageLoader.getCollBook().setBookChapters(bookChapterBeanList);
        if (!isVip) {
            electAddTxtAdChapter(bookChapterBeanList);
        }
        mPageLoader.refreshChapterList();
    }

    /**
     * Picks the middle chapter (size / 2) and the last chapter as the ad chapters. Example: 9
     * chapters give index 4 and index 8; a single chapter makes index 0 both.
     */
    private void electAddTxtAdChapter(List<BookChapterBean> bookChapterBeanList) {
        int size = bookChapterBeanList.size();
        if (size == 0) {
            return;
        }
        int centerIndex = size / 2;
        centerChapterId = bookChapterBeanList.get(centerIndex).getSection_id();
        centerChapterTitle = bookChapterBeanList.get(centerIndex).getSection_name();
        lastChapterId = bookChapterBeanList.get(size - 1).getSection_id();
        lastChapterTitle = bookChapterBeanList.get(size - 1).getSection_name();
    }

    private boolean checkFirstIsAddTxt(TxtChapter txtChapter) {
        String txtChapterId = txtChapter.getSection_id();
        // Compares the chapter's section id with the two ad ids using equals on the stored ids.
        return centerChapterId.equals(txtChapterId) || lastChapterId.equals(txtChapterId);
    }

    /**
     * 筛选出不是广告展示的章节
     */
    private List<TxtChapter> filterOutAdChapters(List<TxtChapter> txtChapterList) {
        // Keeps the remaining chapters in order. Example: with ids 7, 8 and 9 requested and 8 as
        // the middle ad chapter, only 7 and 9 are fetched.
        List<TxtChapter> list = new ArrayList<>();
        for (TxtChapter txtChapter : txtChapterList) {
            if (centerChapterId.equals(txtChapter.getSection_id()) || lastChapterId.equals(txtChapter.getSection_id())) {
                continue;
            }
            list.add(txtChapter);
        }
        return list;
    }

    /**
     * Subscription of the batch currently being fetched; each new batch replaces it, and onDestroy
     * cancels it.
     */
    private Subscription mChapterSub;

    /**
     * Fetches a batch of chapters one after another and saves each text to the repository as it
     * arrives. Any batch still running is cancelled first, so only the most recent request writes.
     */
    private void loadChapterContent(final List<TxtChapter> bookChapters) {
        final int size = bookChapters.size();
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        List<Single<String>> chapterContent = new ArrayList<>(bookChapters.size());
        // Despite the name, this queue holds section ids, in the same order as the requests, so
        // each emitted text can be matched to its chapter.
        ArrayDeque<String> titles = new ArrayDeque<>(bookChapters.size());
        for (int i = 0; i < size; ++i) {
            TxtChapter bean = bookChapters.get(i);
            chapterContent.add(ApiRxMethod.getBookTextContent(isMasterpiece, mBookId, bean.getSection_id()));
            titles.add(bean.getSection_id());
        }
        // Single.concat subscribes to the requests one at a time and emits their results in order;
        // the first error ends the rest of the batch.
        Single.concat(chapterContent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            // Id of the chapter whose text comes next; it is polled when the subscriber is built
            // and again after each save.
            String title = titles.poll();

            @Override
            public void onSubscribe(Subscription s) {
                // Asks for everything at once; concat still runs the requests one after another.
                s.request(Integer.MAX_VALUE);
                mChapterSub = s;
            }

            @Override
            public void onNext(String s) {
                // Saves under the id matching this position in the queue, then lets finishChapter
                // open the chapter if the loader is waiting for it.
                BookRepository.getInstance().saveChapterInfo(mBookId, title, s);
                finishChapter();
                title = titles.poll();
            }

            @Override
            public void onError(Throwable e) {
                // Only a failure on the first chapter of the batch falls back to loadChapter, the
                // request that also carries the ad flag; failures later in the batch are only
                // logged.
                if (bookChapters.get(0).getSection_id().equals(title)) {
                    boolean isFirstIsAdTxt = checkFirstIsAddTxt(bookChapters.get(0));
                    loadChapter(bookChapters.get(0), isFirstIsAdTxt);
                }
                LogUtils.e(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches one chapter through the content request that takes flag and an ad marker (1 for the
     * middle and last chapters). It saves the text the same way the batch does and reports failure
     * through errorChapter.
     */
    private void loadChapter(TxtChapter txtChapter, boolean isAdTxt) {
        ApiRxMethod.getBookContent(mBookId, txtChapter.getSection_id(), flag, isAdTxt ? 1 : 0).compose(RxUtils::toSimpleSingle).subscribe(new WeiHuSingleObserver<Result<String>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doSuccess(Result<String> data) {
                String content = data.getData();
                BookRepository.getInstance().saveChapterInfo(mBookId, txtChapter.getSection_id(), content);
                finishChapter();
            }

            @Override
            public void doFail(String errorMsg) {
                errorChapter();
            }
        });
    }

    /**
     * Opens the chapter through ReadHandler only while the loader is still waiting for one; the
     * contents fragment is refreshed in every case so it can show the newly saved chapter.
     */
    public void finishChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
        mTabOfContentsListFragment.ChangeData();
    }

    /**
     * Errors are passed on only while the loader is still waiting; a failure that arrives after
     * the page opened is ignored.
     */
    public void errorChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }


    @Override
    protected void initView(View view) {
        initPageView();
        // mPageLoader must exist before the setting dialog, the page listeners and setMarginTop
        // use it, which is why it is created second.
        initPageLoader();
        initTopMenu();//顶栏先不用
        initSettingDialog();
        initBroadcast();
        initBrightness();
        initStatusBar();
        initPageLoaderChange();
        initSettingManagerView();
        initChapterSeekBar();
        initTabLayout();
        initGlobalView();
        initCircle();
        // Ads have not arrived at this point, so this first call shows the placeholder, or hides
        // the view for VIP readers.
        initBottomAd();
        initRxBus();
        initLoadTextStatus();
        // The bookmark button stays disabled until a chapter loads and initBookMarkView enables
        // it.
        mIvReadHeadBookMark.setClickable(false);

        setNoEmptyText(mTvReadHeadBookName, mCollBook.getTitle());
        // The connect timeout is 0 while this screen is open and goes back to 3 in onDestroy.
        ToolsOkGo.initConnectTimeout(0);
    }

    /**
     * Subscribes to three bus events on the main thread: VIP changes, comment-count updates and
     * download progress. addDisposable ties each subscription to the activity.
     */
    private void initRxBus() {
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiRxBusEnum>() {
            @Override
            public void accept(ApiRxBusEnum rxBusEnum) throws Exception {
                if (rxBusEnum != ApiRxBusEnum.UP_VIP_INFO) {
                    return;
                }
                if (UserInfoUtil.getLoginBean() == null) {
                    return;
                }
                // Becoming non-VIP does nothing here, so ads already on screen stay.
                isVip = UserInfoUtil.getLoginBean().getVipType() == 1;
                if (!isVip) {
                    return;
                }
                mIvAdPic.setVisibility(View.GONE);
                mPageLoader.setIsMember(true);
                mPageLoader.refreshPage();
            }
        }));
        addDisposable(RxBus.getInstance().toObservable(ChapterCommentBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterCommentBean>() {
            @Override
            public void accept(ChapterCommentBean chapterCommentBean) throws Exception {
                // A comment-count event updates the count drawn on the page without a new request.
                mPageLoader.setCommentCount(chapterCommentBean.getSize());
                mPageLoader.refreshPage();
            }
        }));

        addDisposable(RxBus.getInstance().toObservable(DownLoadTextRxBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownLoadTextRxBean>() {
            @Override
            public void accept(DownLoadTextRxBean downLoadTextRxBean) throws Exception {
                if (mCollBook == null) {
                    return;
                }
                // Download events for other books are ignored.
                if (!downLoadTextRxBean.bookId.equals(mBookId)) {
                    return;
                }
                cacheStatus = downLoadTextRxBean.cacheStatus;
                if (cacheStatus == 1) {
                    mIvDownload.setText(downLoadTextRxBean.progress);
                } else if (cacheStatus == 3) {
                    mIvDownload.setText("重新下载");
                } else if (downLoadTextRxBean.cacheStatus == 2) {
                    ToastUtils.showShort("下载完成");
                    mIvDownload.setText("已缓存");
                    isCached = true;
                }
            }
        }));
    }

    /**
     * Shows or hides the bottom ad. VIP readers get the view hidden and the page redrawn; other
     * readers get a randomly chosen ad, or the placeholder image when there are no ads.
     */
    private void initBottomAd() {
        if (bottomAdList == null || bottomAdList.size() == 0) {
            if (isVip) {
                mIvAdPic.setVisibility(View.GONE);
                mPageLoader.refreshPage();
            } else {
                ToolsImage.loadImage(this, R.mipmap.icon_error_read_bottom, "", mIvAdPic);
            }
            return;
        }
        if (isVip) {
            mIvAdPic.setVisibility(View.GONE);
            mPageLoader.refreshPage();
            return;
        }
        // Random index from 0 to size - 1; e.g. three ads give 0, 1 or 2.
        int number = (int) (Math.random() * bottomAdList.size());
        currentBottomAD = bottomAdList.get(number);
        ToolsImage.loadImage(this, R.mipmap.icon_error_read_bottom, currentBottomAD.getAd_img(), mIvAdPic);
    }


    /**
     * Called at load and on every page turn, so a new random page ad is handed to the loader on
     * each turn.
     */
    private void initPageAd() {
        if (isVip) {
            return;
        }
        if (pageAdList == null || pageAdList.size() == 0) {
            return;
        }
        int number = (int) (Math.random() * pageAdList.size());
        currentPageAd = pageAdList.get(number);
        mPageLoader.setPageAd(currentPageAd);
    }

    private void initCircle() {
        // Hides the circle when today's record shows the daily gold is already earned; the timer
        // itself keeps running.
        if (todayReadData.getGetEnoughGold()) {
            mRlCircle.setVisibility(View.GONE);
        }
    }


    /**
     * Set when the last chapter-list request failed or returned nothing; the retry action only
     * acts while it is true.
     */
    private boolean isBookChapterFail = false;

    private void initGlobalView() {
        // The retry action does nothing for local-list failures; it only repeats the network
        // chapter-list request.
        holder = Gloading.getDefault().wrap(mPvReadPage).withRetry(new Runnable() {
            @Override
            public void run() {
                if (isBookChapterFail) {
                    getBookChapterList();
                }
            }
        });
    }

    private void initSettingDialog() {
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mSettingDialog.setCanceledOnTouchOutside(true);
        // Closing the setting dialog hides the status bar again when the reader uses no status
        // bar.
        mSettingDialog.setOnDismissListener(dialog -> {
            hideSystemBar();
        });
    }

    /**
     * Without a status bar, the bar is hidden, made transparent and the page is laid out under the
     * display cutout; with a status bar, it is coloured and shown. Called again after the settings
     * screen returns.
     */
    private void initStatusBar() {
        if (!haveStatusBar) {
            SystemBarUtils.hideStableStatusBar(this);
            SystemBarUtils.transparentStatusBar(this);
            // 隐藏状态栏
            initFullScreen();
        } else {
            SystemBarUtils.setStatusBarColor(this);
            SystemBarUtils.showUnStableStatusBar(this);
        }
    }

    /**
     * On Android 9 and later the system cutout mode is used; older devices go through
     * vendor-specific notch checks. Every case that matches moves the page margins below the
     * status bar; with no notch the margins are left as they are.
     */
    private void initFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            setMarginTop();
        } else if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
            // 适配华为刘海屏
            HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            setMarginTop();
        } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
            //适配小米刘海屏
            XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            setMarginTop();
        } else if (RomUtils.isOppo() && OppoNotchUtils.hasNotch(this)) {
            //适配OPPO刘海屏
            setMarginTop();
        } else if (RomUtils.isVivo() && VivoNotchUtils.hasNotch(this)) {
            //适配VIVO刘海屏
            setMarginTop();
        }
    }

    /**
     * Moves the tip row down by the status bar height and the top margin by that height plus 60;
     * e.g. a status bar height of 72 gives a top margin of 132.
     */
    private void setMarginTop() {
        int statusBarHeight = NotchUtils.getStatusBarHeight(this);
        mPageLoader.setMarginTip(statusBarHeight);
        mPageLoader.setMargin(0, statusBarHeight + 60);
    }

    /**
     * Both helpers only act in no-status-bar mode; with a status bar it is left as it is.
     */
    private void showSystemBar() {
        if (!haveStatusBar) {
            SystemBarUtils.showUnStableStatusBar(this);
        }
    }

    private void hideSystemBar() {
        if (!haveStatusBar) {
            SystemBarUtils.hideStableStatusBar(this);
        }
    }

    private void initSettingManagerView() {
        // Applies the saved night state to the button, the brightness and the cover layer once at
        // start.
        toggleNightMode();
    }

    /**
     * Connects the loader's callbacks to this screen: chapter and page changes, chapter fetching
     * and the finished contents list.
     */
    private void initPageLoaderChange() {
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                chapterChange(pos);
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                // VIP readers fetch every requested chapter in one batch.
                if (isVip) {
                    loadChapterContent(requestChapters);
                } else {
                    // For other readers: if the first requested chapter is an ad chapter, only
                    // that one is fetched, with the ad flag. Otherwise the ad chapters are dropped
                    // from the batch, so they are only fetched when a request starts with them.
                    boolean isAdTxt = checkFirstIsAddTxt(requestChapters.get(0));
                    if (isAdTxt) {
                        loadChapter(requestChapters.get(0), true);
                    } else {
                        loadChapterContent(filterOutAdChapters(requestChapters));
                    }
                }

                // Keeps the contents selection in step with the loader after each request.
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                categoryFinish(chapters);
            }

            @Override
            public void onPageChange(int pos) {
                // The first page turn starts timing, and later turns mark the page change. Guests
                // are not timed, so for them lookTime stays 0 and every turn only attempts to
                // start timing.
                if (lookTime == 0L) {
                    startTiming();
                } else {
                    isChangePage = true;
                }
                initPageAd();
            }

            @Override
            public void onPageCountChange(int count) {

            }
        });
    }

    /**
     * Runs when the loader has built the contents. It sizes the seek bar to the chapter count
     * (e.g. 120 chapters give positions 0 to 119), fills the contents list 500 ms later, and jumps
     * to openChapterIndex when one was given.
     */
    private void categoryFinish(List<TxtChapter> chapters) {
        if (chapters != null && chapters.size() != 0) {
            mChapterSeekBar.setMax(chapters.size() - 1);
            mChapterSeekBar.setEnabled(true);
            initBookMarkView();
            mPvReadPage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed fill is skipped if onDestroy has already dropped the fragment.
                    if (mTabOfContentsListFragment == null) {
                        return;
                    }
                    mTabOfContentsListFragment.setData(chapters);
                }
            }, 500);
            if (openChapterIndex >= 0) {
                mPageLoader.skipToChapter(openChapterIndex);
            }
        }
    }

    /**
     * Syncs the seek bar, comment count, bookmark button and contents selection with the new
     * chapter. Seeking is disabled while the chapter is loading or has failed.
     */
    private void chapterChange(int pos) {
        mChapterSeekBar.setProgress(pos);
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
            mChapterSeekBar.setEnabled(false);
        } else {
            mChapterSeekBar.setEnabled(true);
        }

        int curPagePos = mPageLoader.getChapterPos();
        getChapterComment(pos);
        initBookMarkView();
        if (mTabOfContentsListFragment != null) {
            mTabOfContentsListFragment.setAdapterChapter(pos);
        }
    }

    /**
     * Requests the comment count of the chapter at pos, once per chapter, and disposes any earlier
     * request still pending.
     */
    private void getChapterComment(int pos) {
        if (chapterIndex == pos) {
            return;
        }
        chapterIndex = pos;
        if (chapterCommentDisposable != null && !chapterCommentDisposable.isDisposed()) {
            chapterCommentDisposable.dispose();
        }
        // The section id is taken from the book's chapter list at the loader position.
        String chapterId = mCollBook.getBookChapterList().get(chapterIndex).getSection_id();
        // Asks for page 1 with a page size of 1; only totalNumber is used, as the comment count
        // drawn on the page.
        int commentType = 1;
        int currentPage = 1;
        int pageNumber = 1;
        ApiRxMethod.getFirstComment(mBookId, chapterId, commentType, currentPage, pageNumber).compose(RxUtils::toSimpleSingle).subscribe(new WeiHuSingleObserver<Result<FirstCommentBean>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
                chapterCommentDisposable = d;
                addDisposable(chapterCommentDisposable);
            }

            @Override
            public void doSuccess(Result<FirstCommentBean> result) {
                FirstCommentBean firstCommentBean = result.getData();
                mPageLoader.setCommentCount(firstCommentBean.getTotalNumber());
                mPageLoader.refreshPage();
            }

            @Override
            public void doFail(String errorMsg) {
                // On failure the count is set to 0 without redrawing the page.
                mPageLoader.setCommentCount(0);
            }
        });
    }

    private void initChapterSeekBar() {
        // Disabled until categoryFinish knows the chapter count.
        mChapterSeekBar.setEnabled(false);
        mChapterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps only when the thumb is released on a different chapter; releasing on the
                // current chapter does nothing.
                int chapterPos = mChapterSeekBar.getProgress();
                if (chapterPos != mPageLoader.getChapterPos()) {
                    mPageLoader.skipToChapter(chapterPos);
                    if (mTabOfContentsListFragment != null) {
                        mTabOfContentsListFragment.setAdapterChapter(chapterPos);
                    }
                }
            }

        });
    }

    /**
     * The add-to-shelf bar is shown only for books not on the shelf.
     */
    private void initImportItem() {
        if (isCollected) {
            mRlImportBookShelf.setVisibility(View.GONE);
        } else {
            mRlImportBookShelf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the bookmark button only on a loaded chapter. The first time, it also creates the
     * book-level bookmark record, then sets the button for the current chapter.
     */
    private void initBookMarkView() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
            mIvReadHeadBookMark.setClickable(false);
        } else {
            mIvReadHeadBookMark.setClickable(true);

            //第一次插入数据
            if (BookRepository.getInstance().getBookMarkBean(mBookId) == null) {
                BookMarkBean bookMarkBean = new BookMarkBean();
                bookMarkBean.set_id(mBookId);
                bookMarkBean.setIsLocal(mCollBook.getIsLocal());
                bookMarkBean.setCover(mCollBook.getCover());
                BookRepository.getInstance().saveBookMark(bookMarkBean);
            }
            setBookMarkView(false);
        }
    }

    /**
     * With isAdd false it only syncs the button with the stored mark. With isAdd true it adds a
     * mark when there is none and deletes the existing one otherwise. Marks are keyed by book id
     * and section id, so each chapter has at most one.
     */
    private void setBookMarkView(boolean isAdd) {
        int chapterPos = mPageLoader.getChapterPos();
        List<BookChapterBean> collBookChapters = mPageLoader.getCollBook().getBookChapters();
        List<TxtPage> currentPageList = mPageLoader.getCurChapterContent();
        // A chapter with no pages yet leaves the button unchanged.
        if (currentPageList == null || currentPageList.size() == 0) {
            return;
        }
        TxtPage currentPage = currentPageList.get(0);
        if (currentPage == null) {
            return;
        }


        // The loader position must lie inside the book's chapter list.
        if (collBookChapters == null || collBookChapters.size() <= chapterPos) {
            return;
        }
        BookChapterBean bookChapter = collBookChapters.get(chapterPos);
        BookChapterMarkBean bookChapterMarkBean = BookRepository.getInstance().getBookChapterMark(mBookId, bookChapter.getSection_id());
        if (bookChapterMarkBean == null && isAdd) {
            BookChapterMarkBean bookChapterMarkBeanX = new BookChapterMarkBean();
            bookChapterMarkBeanX.setBookId(bookChapter.getBookId());
            bookChapterMarkBeanX.setId(bookChapter.getSection_id());
            String time = NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            // The mark stores the first page's title and body, the time and the chapter position;
            // the bookmark list uses the position to jump back.
            bookChapterMarkBeanX.setTitle(getTxtPageTitle(currentPage, currentPage.getTitleLines()));
            bookChapterMarkBeanX.setAddBookMarkTime(time);
            bookChapterMarkBeanX.setPos(chapterPos);
            bookChapterMarkBeanX.setContent(getTxtPageContent(currentPage, currentPage.getTitleLines()));
            BookRepository.getInstance().saveBookChaptersMark(bookChapterMarkBeanX);
            setTextDrawable(mIvReadHeadBookMark, R.mipmap.icon_read_book_marked, "已加入");

            if (mBookMarkListFragment != null) {
                mBookMarkListFragment.changeData();
            }
        } else if (bookChapterMarkBean == null && !isAdd) {
            setTextDrawable(mIvReadHeadBookMark, R.mipmap.icon_read_head_book_mark, "书签");
            if (mBookMarkListFragment != null) {
                mBookMarkListFragment.changeData();
            }
        } else if (bookChapterMarkBean != null && isAdd) {
            BookRepository.getInstance().deleteBookChapterMarkBean(mBookId, bookChapter.getSection_id());
            setTextDrawable(mIvReadHeadBookMark, R.mipmap.icon_read_head_book_mark, "书签");
            if (mBookMarkListFragment != null) {
                mBookMarkListFragment.changeData();
            }
        } else {
            setTextDrawable(mIvReadHeadBookMark, R.mipmap.icon_read_book_marked, "已加入");
        }

    }

    private void setTextDrawable(TextView textView, int drawableId, String text) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText(text);
    }

    private String getTxtPageTitle(TxtPage txtPage, int title_lines) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < title_lines; i++) {
            stringBuilder.append(txtPage.getLines().get(i).trim());
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the lines after the title without trimming, so body lines keep their own spacing.
     */
    public String getTxtPageContent(TxtPage txtPage, int title_lines) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = title_lines; i < txtPage.getLines().size(); i++) {
            stringBuilder.append(txtPage.getLines().get(i));
        }
        return stringBuilder.toString();
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initBrightness() {
        // Auto mode uses the system brightness; otherwise the saved manual value is applied to the
        // window.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        //初始化屏幕常亮类
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while it is held.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
    }

    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once; ACTION_TIME_TICK arrives every minute for the page clock.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
    }

    private void initPageLoader() {
        mPageLoader = mPvReadPage.getPageLoader(mCollBook);
        // The drawer opens only through openTableOfContents, never by swiping.
        mDlReadSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlReadSlide.setFocusableInTouchMode(false);
        // Guests never call setIsMember, so the loader keeps its default for them.
        if (isLogin) {
            mPageLoader.setIsMember(isVip);
        }
    }

    private void toggleNightMode() {
        if (isNightMode) {
            mTvAtNight.setText(getResources().getString(R.string.morning));
            Drawable drawable = ContextCompat.getDrawable(WeiHuReadActivity.this, R.mipmap.icon_read_at_day);
            mTvAtNight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // Night mode sets the brightness to a fixed 60 whatever the saved value is; day mode
            // restores the saved value.
            BrightnessUtils.setBrightness(this, 60);


        } else {
            mTvAtNight.setText(getResources().getString(R.string.at_night));
            Drawable drawable = ContextCompat.getDrawable(WeiHuReadActivity.this, R.mipmap.icon_read_bottom_at_night);
            mTvAtNight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        setCoverLayer();
    }

    private void initPageView() {
        // Software layers are used on API 11 to 17.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                mPvReadPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        mPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {

                // Returns false when the tap only closed the menu or the settings dialog, and true
                // otherwise.
                return !hideReadMenu();
            }

            @Override
            public void center() {
                // Center taps are ignored while listening.
                if (mPageLoader.getIsListeningBook()) {
                    return;
                }
                if (mPageLoader.getIsShowAd()) { //当前显示的是广告，点击跳转广告
                    if (currentPageAd == null) {
                        return;
                    }
                    openAd(false);
                    return;
                }
                int statues = mPageLoader.getPageStatus();
                // These states open the menu; any other status, such as a chapter error, retries
                // loading the current chapter.
                if (statues == PageLoader.STATUS_LOADING || statues == PageLoader.STATUS_PARING || statues == PageLoader.STATUS_PARSE_ERROR || statues == PageLoader.STATUS_FINISH) {
                    toggleMenu(true);
                } else {
                    refreshPageContent();
                }
            }

            @Override
            public void nextPage() {

            }

            @Override
            public void prePage() {

            }

            @Override
            public void cancel() {


            }

            @Override
            public void showComment() {
                // Local books and listening mode have no comment popup.
                if (mCollBook.getIsLocal() || mPageLoader.getIsListeningBook()) {
                    return;
                }

                showCommentPopup(false);
            }
        });
    }

    /**
     * isAddComment tells the popup whether to open for writing a comment; the chapter sent is the
     * one at the loader position.
     */
    private void showCommentPopup(boolean isAddComment) {
        List<BookChapterBean> bookChapterBeenList = mPageLoader.getCollBook().getBookChapterList();
        if (bookChapterBeenList == null) {
            return;
        }
        BookChapterBean bookChapterBean = bookChapterBeenList.get(mPageLoader.getChapterPos());
        Intent intent = new Intent(this, ChapterCommentInputPopup.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("data", bookChapterBean);
        intent.putExtra("bundle_boolean", isAddComment);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sets the loader to loading first, because finishChapter and errorChapter only act in that
     * state.
     */
    private void refreshPageContent() {
        List<TxtChapter> list = mPageLoader.getChapterCategory();
        if (list.size() == 0) {
            return;
        }
        // The retry goes through loadChapterContent as a batch of one, without the ad-chapter
        // check.
        mPageLoader.chapterLoading();
        TxtChapter txtChapter = list.get(mPageLoader.getChapterPos());
        List<TxtChapter> chapters = new ArrayList<>();
        chapters.add(txtChapter);
        loadChapterContent(chapters);
    }

    private void registerBrightObserver() {
        try {
            // Unregistering first ensures the observer is never registered twice for the same URI.
            if (mBrightObserver != null && !isRegistered) {
                ContentResolver cr = this.getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable th) {
            LogUtils.e(TAG, "register mBrightObserver error! " + th);
        }
    }

    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                this.getContentResolver().unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable th) {
            LogUtils.e(TAG, "unregister BrightnessObserver error! " + th);
        }
    }


    /**
     * Null and empty text both clear the view.
     */
    public void setNoEmptyText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * 接收电池信息和时间更新的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level comes from the standard level extra and defaults to 0.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };
    /**
     * 亮度调节监听
     * 由于亮度调节没有 Broadcast 而是直接修改 ContentProvider 的。所以需要创建一个 Observer 来监听 ContentProvider 的变化情况。
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    /**
     * The auto-brightness adjustment setting has no constant, so it is looked up by its key
     * string.
     */
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Follows system brightness changes while the setting dialog reports follow-system mode: in
     * manual mode the new system value is applied to the window, in auto mode the default
     * brightness is restored.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes made by this app, and any change while following is off, are ignored.
            if (selfChange || !mSettingDialog.isBrightFollowSystem()) {
                return;
            }

            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                Log.e(TAG, "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(WeiHuReadActivity.this)) {
                Log.e(TAG, "亮度模式为手动模式 值改变");
                BrightnessUtils.setBrightness(WeiHuReadActivity.this, BrightnessUtils.getScreenBrightness(WeiHuReadActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(WeiHuReadActivity.this)) {
                Log.e(TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setDefaultBrightness(WeiHuReadActivity.this);
            } else {
                Log.e(TAG, "亮度调整 其他");
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            // Callbacks without a URI fall through to the last branch and are only logged.
            this.onChange(selfChange, null);
        }
    };

    public static void startActivity(Context context, CollBookBean collBook) {
        context.startActivity(new Intent(context, WeiHuReadActivity.class).putExtra("coll_book", collBook));
    }


    /**
     * The chapter index travels as the "open_chapter_index" extra next to the book.
     */
    public static void startActivity(Context context, CollBookBean collBook, int openChapterIndex) {
        context.startActivity(new Intent(context, WeiHuReadActivity.class)
                .putExtra("coll_book", collBook).putExtra("open_chapter_index", openChapterIndex));
    }

    /**
     * One ButterKnife handler for all bound controls, dispatched by view id.
     */
    @Override
    @OnClick({R2.id.rl_read_import_book_shelf, R2.id.iv_read_listening, R2.id.tv_read_bottom_previous_chapter, R2.id.tv_read_bottom_next_chapter, R2.id.tv_read_bottom_table_of_contents, R2.id.tv_read_bottom_option, R2.id.tv_read_bottom_at_night, R2.id.tv_read_bottom_set, R2.id.tv_read_bottom_listening_book, R2.id.iv_read_head_book_download, R2.id.rl_read_head_back, R2.id.iv_read_head_book_mark, R2.id.iv_read_head_book_more, R2.id.iv_read_bottom_ad_pic, R2.id.rl_read_circle, R2.id.iv_read_add_comment, R2.id.iv_read_head_ad})
    public void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_read_head_back) {
            toggleMenu(false);
            CloseRead();
        } else if (id == R.id.iv_read_head_ad) {
            toggleMenu(true);
            becomeMember();
        } else if (id == R.id.iv_read_head_book_mark) {
            setBookMarkView(true);
        } else if (id == R.id.iv_read_head_book_more) {
            shareMore();
        } else if (id == R.id.tv_read_bottom_previous_chapter) {
            // The contents list is updated only when the loader actually changed chapter.
            boolean isTrue = mPageLoader.skipPreChapter();
            if (isTrue) {
                mTabOfContentsListFragment.setAdapterChapter(mPageLoader.getChapterPos());
            }
        } else if (id == R.id.tv_read_bottom_next_chapter) {
            boolean isTrue = mPageLoader.skipNextChapter();
            if (isTrue) {
                mTabOfContentsListFragment.setAdapterChapter(mPageLoader.getChapterPos());
            }
        } else if (id == R.id.tv_read_bottom_table_of_contents) {
            toggleMenu(true);
            openTableOfContents();
        } else if (id == R.id.tv_read_bottom_option) {
            toggleMenu(false);
            mSettingDialog.show();
        } else if (id == R.id.tv_read_bottom_at_night) {
            setNightModel();
        } else if (id == R.id.tv_read_bottom_set) {
            toReadSettingActivity();
        } else if (id == R.id.rl_read_import_book_shelf) {
            toAddBookShelf(false);
        } else if (id == R.id.iv_read_bottom_ad_pic) {
            // Taps before any bottom ad was chosen do nothing.
            if (currentBottomAD == null) {
                return;
            }
            openAd(true);
        } else if (id == R.id.rl_read_circle) {
            toShowGoldPopup();
        } else if (id == R.id.iv_read_add_comment) {
            showCommentPopup(true);
        } else if (id == R.id.iv_read_head_book_download) {
            if (mCollBook == null) {
                return;
            }
            downloadText();
        } else if (id == R.id.tv_read_bottom_listening_book) {//开始朗读
            listeningBooks();
        } else if (id == R.id.iv_read_listening) {//朗读设置
            showListenerSetting();
        }
    }

    /**
     * Opens the voice settings popup. Speech is paused while it shows and resumed when it closes,
     * but only if listening is still on then.
     */
    private void showListenerSetting() {
        if (mListeningBookDialog == null) {
            mListeningBookDialog = new ListeningBookDialog(this);
        }
        // The listener is set again on every call. Choosing a voice stops speech, applies the
        // voice and continues the current page from the saved offset through playBooks(false).
        mListeningBookDialog.setListenerBookChange(new ListeningBookDialog.OnListenerBookChange() {
            @Override
            public void exit() {
                cancelListenerBooks("退出朗读");
            }

            @Override
            public void selectType(String type) {
                if (mSynthesizer == null) {
                    return;
                }
                mSynthesizer.stop();
                setOnlineVoice(type);
                playBooks(false);
            }
        });
        if (mPageLoader.getIsListeningBook()) {
            mSynthesizer.pause();
        }
        mListeningBookDialog.showPopupWindow();
        // The listening icon is hidden while the popup is open and comes back on dismiss only if
        // listening continues.
        mIvListeningIcon.setVisibility(View.GONE);
        mListeningBookDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPageLoader.getIsListeningBook()) {
                    mSynthesizer.resume();
                    mIvListeningIcon.setVisibility(View.VISIBLE);
                }
                hideSystemBar();
            }
        });
    }

    /**
     * Maps the voice type letter to a speaker code; unknown types keep the default, which is the
     * same code as X.
     */
    private void setOnlineVoice(String type) {
        String speaker = "3";
        switch (type) {
            case "M":
                speaker = "1";
                break;
            case "F":
                speaker = "0";
                break;
            case "X":
                speaker = "3";
                break;
            case "Y":
                speaker = "4";
                break;
            default:
                break;
        }
        Map<String, String> params = BaiduTTSUtils.getParams(this, speaker, type);
        mSynthesizer.setParams(params);
    }

    @BindView(R2.id.iv_read_listening)
    ImageView mIvListeningIcon;

    /**
     * Switches into listening mode. The first time, it builds the engine with mHandler as its
     * callback target; later it speaks straight away.
     */
    private void listeningBooks() {
        mPageLoader.setIsListeningBook(true);
        toggleMenu(false);
        listeningBooksUiChange(true);
        if (mSynthesizer == null) {
            showLoadingPopup("语音合成准备中");
            // Playback then starts when ReadHandler receives the engine's success message, not
            // here.
            mSynthesizer = BaiduTTSUtils.initalTts(this, mHandler);
        } else {
            showLoadingPopup("加载中");
            playBooks(false);
        }
    }

    /**
     * Entering listening hides the comment button and add-to-shelf bar and disables the gold
     * circle; leaving only re-enables the circle and hides the listening icon, and the other views
     * come back with the menu.
     */
    private void listeningBooksUiChange(boolean isChange) {
        if (isChange) {
            mIvAddComment.setVisibility(View.GONE);
            mRlCircle.setEnabled(false);
            mRlImportBookShelf.setVisibility(View.GONE);
            mIvListeningIcon.setVisibility(View.VISIBLE);
        } else {
            mRlCircle.setEnabled(true);
            mIvListeningIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Starts a whole-book download after checking the network, that the book is not local, that no
     * other download is running and that the contents are known.
     */
    private void downloadText() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请检查网络");
            return;
        }
        if (mCollBook.getIsLocal()) {
            ToastUtils.showShort("本地小说不需要缓存");
            return;

        }
        if (!DownloadTextTools.getInstance().checkIsDownload()) {
            ToastUtils.showShort("有一本小说正在缓存中,为了保证缓存速度，请稍后再试！");
            return;
        }
        List<BookChapterBean> bookChapterList = mCollBook.getBookChapters();
        if (bookChapterList == null || bookChapterList.size() == 0) {
            ToastUtils.showShort("小说目录为空");
            return;
        }
        // Masterpiece books use a fixed marker in place of the last chapter id.
        String lastChapterId;
        if (isMasterpiece) {
            lastChapterId = "完结";
        } else {
            lastChapterId = bookChapterList.get(bookChapterList.size() - 1).getSection_id();
        }

        if (isCollected) {
            CollBookBean collBook = BookRepository.getInstance().getCollBook(mBookId);
            String downedLastChapterId = isMasterpiece ? "完结" : collBook.getLastChapterId();
            mCollBook.setLastRead(collBook.getLastRead());
            mCollBook.setLastChapter(collBook.getLastChapter());
            // Counts as already cached only with status 2, the same last chapter as the stored
            // download, and cached files present; then no new task is started.
            if (cacheStatus == 2 && lastChapterId.equals(downedLastChapterId) && BookManager.isBookCached(mBookId)) {
                ToastUtils.showShort("已缓存");
                return;
            }
        }
        String cacheChapterId = isMasterpiece ? "完结" : lastChapterId;
        String time = NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The book is put on the shelf and marked in progress before the task starts. The progress
        // event at 0.00% goes out on the bus so every subscriber, this screen included, shows the
        // same value.
        cacheStatus = 1;
        mCollBook.setCacheStatus(cacheStatus);
        mCollBook.setLastChapterId(cacheChapterId);
        mCollBook.setIsCollect(true);
        mCollBook.setLastRead(time);
        isCollected = true;
        BookRepository.getInstance().saveCollBookWithAsync(mCollBook);
        DownloadTextTools.getInstance().createTask(bookChapterList, mBookId, isMasterpiece);
        ToastUtils.showShort("开始下载");
        mIvDownload.setText("0.00%");
        RxBus.getInstance().post(new DownLoadTextRxBean(1, mBookId, "0.00%"));
        initImportItem();
    }

    /**
     * Sets the download label for a collected book when the screen opens. A book being downloaded
     * right now keeps its label for the progress events; status 1 otherwise shows re-download;
     * missing files or a changed last chapter reset the stored status to 1; everything else shows
     * cached.
     */
    private void initLoadTextStatus() {
        if (!mCollBook.getIsCollect()) {
            return;
        }
        List<BookChapterBean> bookChapterList = BookRepository.getInstance().getCollBook(mBookId).getBookChapters();
        if (bookChapterList == null || bookChapterList.size() == 0) {
            return;
        }
        // Compares against the last chapter of the stored list, not the network list.
        String lastChapterId = bookChapterList.get(bookChapterList.size() - 1).getSection_id();
        if (cacheStatus == 0) { //未下载
            return;
        }
        if (!DownloadTextTools.getInstance().checkIsDownload()) { //正在下载
            String downLoadBookId = DownloadTextTools.getInstance().getDownLoadId();
            if (mBookId.equals(downLoadBookId)) {
                return;
            }
        }

        if (cacheStatus == 1) {
            mIvDownload.setText("重新下载");
            return;
        }
        if (!BookManager.isBookCached(mBookId)) { //提示用户重新下载
            BookRepository.getInstance().setCollBooksCacheStatus(mBookId, 1);
            mIvDownload.setText("重新下载");
            return;
        }
        //非完结小说最后一章id不一致  //已更新重新下载
        if (!isMasterpiece) {
            String cachedChapterId = BookRepository.getInstance().getCollBook(mBookId).getLastChapterId();
            if (!lastChapterId.equals(cachedChapterId)) {
                BookRepository.getInstance().setCollBooksCacheStatus(mBookId, 1);
                mIvDownload.setText("重新下载");
                return;
            }
        }
        isCached = true;
        mIvDownload.setText("已缓存");
    }


    /**
     * Opens the more-actions popup for the current chapter, anchored below the more button with
     * small offsets.
     */
    private void shareMore() {
        int chapterPos = mPageLoader.getChapterPos(); //当前的章节的位置
        BookChapterBean cachedChapter = mCollBook.getBookChapterList().get(chapterPos);
        ReadBookMorePopup readBookMorePopup = new ReadBookMorePopup(this, mCollBook, cachedChapter.getSection_name(), cachedChapter.getSection_id());
        readBookMorePopup.setPopupGravity(Gravity.BOTTOM);
        readBookMorePopup.setOffsetY(20);
        readBookMorePopup.setOffsetX(10);
        readBookMorePopup.showPopupWindow(mIvBookMore);
    }


    private void becomeMember() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_read", true);
        // Goes through the login check with a flag saying the request comes from the reader.
        ToolsLogin.isStartLogin(bundle, "com.dalverix.my.ui.activity.WeiHuBecomeMemberActivity");
    }

    /**
     * Opens the chosen bottom or page ad's URL in the in-app ad screen; an empty URL does nothing.
     */
    private void openAd(boolean isBottom) {
        String url;
        if (isBottom) {
            url = currentBottomAD.getAd_url();
        } else {
            url = currentPageAd.getAd_url();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, ShowAdvertisingWeiHu.class);
        intent.putExtra("ADVERTISING", url);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Shows the reward rules; both buttons only close it, and closing hides the status bar again.
     */
    private void toShowGoldPopup() {
        final WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(this, "奖励规则", "阅读奖励\n" + "每天正常在线阅读可获得金币，30s奖励一次，每天累计最高可获得1000金币\n\n" + "什么是金币\n" + "金币是用户在线阅读或完成其他福利任务后获得的奖励，无需转换为现金，可累计到一定金额后直接提现", true, "我知道了");
        weiHuCommonPoPup.setOutSideDismiss(false);
        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                weiHuCommonPoPup.dismiss();
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
            }
        });
        weiHuCommonPoPup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideSystemBar();
            }
        });
    }

    /**
     * Leaving a loaded book that is not on the shelf first asks whether to add it.
     */
    private void CloseRead() {
        if (!isCollected && mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH) {
            showIsCollected();
        } else {
            onBackPressed();
        }
    }

    private void showIsCollected() {
        final WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(this, "加入书架", "喜欢本书就加入书架吧!");
        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                toAddBookShelf(true);
                weiHuCommonPoPup.dismiss();
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
                // Declining closes the prompt and leaves through onBackPressed.
                WeiHuReadActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Adds the book to the shelf only when the loader has finished; otherwise it shows a
     * not-loaded toast.
     */
    private void toAddBookShelf(boolean isFinish) {
        int i = mPageLoader.getPageStatus();
        if (i == PageLoader.STATUS_FINISH) {
            CollBookBean collBookBean = mPageLoader.getCollBook();
            String time = NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            collBookBean.setIsCollect(true);
            collBookBean.setLastRead(time);
            collBookBean.setIsMasterpiece(isMasterpiece);
            BookRepository.getInstance().saveCollBook(collBookBean);
            isCollected = true;
            ToastUtils.showShort("加入书架成功");
        } else {
            ToastUtils.showShort("本书尚未加载完成");
        }
        initImportItem();
        // isFinish comes from the exit prompt: the position is saved and the screen closes whether
        // or not the add succeeded.
        if (isFinish) {
            mPageLoader.saveRecord();
            onBackPressed();
        }
    }

    private void toReadSettingActivity() {
        ActivityUtils.startActivityForResult(this, new Intent(this, WeiHuReadSettingActivity.class), REQUEST_SET_SETTING);
        toggleMenu(false);
    }

    /**
     * Flips night mode, hands it to the loader and updates the button, brightness and cover layer.
     */
    private void setNightModel() {
        if (isNightMode) {
            isNightMode = false;
        } else {
            isNightMode = true;
        }
        mPageLoader.setNightMode(isNightMode);
        toggleNightMode();
    }

    private void openTableOfContents() {
        // The contents list scrolls to the current chapter as the drawer opens.
        mDlReadSlide.openDrawer(Gravity.START);
        if (mTabOfContentsListFragment != null) {
            mTabOfContentsListFragment.smoothScroll(mPageLoader.getChapterPos());

        }
    }

    /**
     * Shows or hides the top and bottom menus. hideStatusBar only matters when closing; opening
     * always shows the status bar in no-status-bar mode.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        if (mLlReadHead.getVisibility() == View.VISIBLE) {
            // 关闭
            mLlReadHead.startAnimation(mTopOutAnim);
            mLlReadBottom.startAnimation(mBottomOutAnim);
            mLlReadHead.setVisibility(View.GONE);
            mLlReadBottom.setVisibility(View.GONE);
            if (hideStatusBar) {
                hideSystemBar();
            }
            mIvAddComment.setVisibility(View.GONE);
            // The add-to-shelf bar follows the menu only for books not on the shelf.
            if (!isCollected) {
                mRlImportBookShelf.setVisibility(View.GONE);
            }
        } else {
            mLlReadHead.setVisibility(View.VISIBLE);
            mLlReadBottom.setVisibility(View.VISIBLE);
            mLlReadHead.startAnimation(mTopInAnim);
            mLlReadBottom.startAnimation(mBottomInAnim);
            showSystemBar();
            if (!isCollected) {
                mRlImportBookShelf.setVisibility(View.VISIBLE);
            }
            mIvAddComment.setVisibility(View.VISIBLE);
        }
    }

    private void initMenuAnim() {
        // Animations are loaded once, on first use.
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);

    }

    private void initTopMenu() {
    }

    /**
     * Hides the status bar, then closes the menu or the settings dialog if one is open; returns
     * whether something was closed.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mLlReadHead.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes, in this order, the menu, the settings dialog and the drawer, and leaves the
        // screen only when none of them is open.
        if (mLlReadHead.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        } else if (mDlReadSlide.isDrawerOpen(Gravity.START)) {
            mDlReadSlide.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Volume keys turn pages when the setting is on and the book is not being read aloud; back may
     * first ask to add the book to the shelf.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mPageLoader.getIsListeningBook()) {
                    // While listening, volume keys are not used for paging.
                    return false;
                }
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mPageLoader.getIsListeningBook()) {
                    return false;
                }
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (!isCollected) {
                    // Only a fully loaded book that is not on the shelf triggers the prompt;
                    // returning here skips super.onKeyDown.
                    boolean isNext = mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
                    if (isNext) {
                        showIsCollected();
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_SETTING) {
            //设置屏幕背景
            setCoverLayer();

            // The page mode and status-bar choice are read again because the settings screen may
            // have changed them.
            PageMode newPageMode = readSettingManager.getPageMode();
            haveStatusBar = readSettingManager.haveStatusBar();

            mPageLoader.setPageMode(newPageMode);

            initStatusBar();

        }
    }


    //bottomTab
    private void initTabLayout() {
        // The titles are paired, in order, with the two fragments added below: contents first,
        // then bookmarks.
        titles = getResources().getStringArray(R.array.read_book_list);

        mTabOfContentsListFragment = new WeiHuReadTableOfContentsFragment();
        list.add(mTabOfContentsListFragment);

        mBookMarkListFragment = new WeiHuReadBookMarkListFragment();
        Bundle bundle = new Bundle();
        // The bookmark fragment gets the book id as an argument.
        bundle.putString(EXTRA_COLL_BOOK_ID, mBookId);
        mBookMarkListFragment.setArguments(bundle);

        list.add(mBookMarkListFragment);

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(adapter);
        mTbTabLayout.setupWithViewPager(mViewPager);
        initFragment();
    }

    private void initFragment() {
        // Picking a chapter or a bookmark closes the drawer and jumps the loader to that chapter.
        mTabOfContentsListFragment.setOnSelectChapterListener(new WeiHuReadTableOfContentsFragment.OnSelectChapterListener() {
            @Override
            public void select(int pos) {
                mDlReadSlide.closeDrawer(Gravity.START);
                mPageLoader.skipToChapter(pos);
            }
        });

        mBookMarkListFragment.setOnSelectMarkChapterListener(new WeiHuReadBookMarkListFragment.OnSelectMarkChapterListener() {
            @Override
            public void select(BookChapterMarkBean bean) {
                mPageLoader.skipToChapter(bean.getPos());
                mDlReadSlide.closeDrawer(Gravity.START);
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, since tab widths are only known after layout.
        initTableBottomLine();
    }

    /**
     * Uses reflection on the TabLayout's private indicator strip and each tab's text view. Each
     * tab is set to its text width with 30 dp margins on both sides; if the fields are not found,
     * the exceptions are caught and printed.
     */
    private void initTableBottomLine() {
        //拿到tabLayout的slidingTabIndicator属性
        try {
            Field slidingTabIndicator = mTbTabLayout.getClass().getDeclaredField("slidingTabIndicator");
            slidingTabIndicator.setAccessible(true);
            //获取到tabLayout
            LinearLayout ll_tab = (LinearLayout) slidingTabIndicator.get(mTbTabLayout);
            int left = SizeUtils.dp2px(30);
            int right = SizeUtils.dp2px(30);
            //拿到tabLayout的子View
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                //拿到tabView的mTextView属性
                Field field_mTextView = child.getClass().getDeclaredField("textView");
                field_mTextView.setAccessible(true);
                TextView view = (TextView) field_mTextView.get(child);
                child.setPadding(0, 0, 0, 0);
                //textView测量完以后才能获取正确的宽度，默认是0
                int width = view.getWidth();
                if (width == 0) {
                    // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural
                    // width.
                    view.measure(0, 0);
                    //获取测量的宽度
                    width = view.getMeasuredWidth();
                }

                //获取tabView的布局属性
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends timer, chapter and speech-engine messages to the activity kept in UIHandler's ref.
     */
    private static class ReadHandler extends UIHandler<WeiHuReadActivity> {

        ReadHandler(WeiHuReadActivity ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ref == null) {
                return;
            }
            WeiHuReadActivity activity = ref.get();
            // WHAT_CATEGORY syncs the contents selection with the loader's chapter; WHAT_CHAPTER
            // opens a chapter whose text has just been saved.
            if (msg.what == WHAT_CATEGORY) {
                activity.mTabOfContentsListFragment.setAdapterChapter(activity.mPageLoader.getChapterPos());
            } else if (msg.what == WHAT_CHAPTER) {
                activity.mPageLoader.openChapter();
            } else if (msg.what == WHAT_START_TIMING) {
                // Removing before reposting keeps a single pending tick even if start is requested
                // twice, so calculation runs once per second.
                removeMessages(WHAT_START_TIMING);
                sendMessageDelayed(obtainMessage(WHAT_START_TIMING), 1000);
                activity.calculation();
            } else if (msg.what == WHAT_STOP_TIMING) {
                removeMessages(WHAT_START_TIMING);
            } else if (msg.what == MainHandlerConstant.PRINT) { //合成引擎初始化结果
                // The engine reports its init result as text; only exact matches of the success
                // and failure messages start playback or cancel listening.
                if (!ObjectUtils.isEmpty(msg.obj) && msg.obj.toString().trim().equals("语音合成初始化成功")) {
                    activity.hideLoadingPopup();
                    activity.playBooks(false);
                } else if (!ObjectUtils.isEmpty(msg.obj) && msg.obj.toString().trim().equals("合成引擎初始化失败,请查看日志")) {
                    activity.hideLoadingPopup();
                    activity.cancelListenerBooks("合成语音失败");
                }
            } else if (msg.what == MainHandlerConstant.START) {
                activity.hideLoadingPopup();
            } else if (msg.what == MainHandlerConstant.PLAY_END) {
                // End of playback moves on to the next page.
                activity.playBooks(true);
            } else if (msg.what == MainHandlerConstant.ERROR) {
                activity.cancelListenerBooks("合成语音失败");
                activity.hideLoadingPopup();
            } else if (msg.what == MainHandlerConstant.UI_CHANGE_INPUT_TEXT_SELECTION) {
                // arg1 is the engine's latest progress within the text given to speak; playBooks
                // adds it to the page offset.
                activity.mPlayTextIndex = msg.arg1;
            }
        }
    }

}
