/*
 * Shows one book's detail page and lets the user read it, shelve it, cache it for offline reading,
 * like and post comments, and jump to related books. loadData fetches the detail, the ad and the
 * first comment page at the same time and merges them into one BookDetailBean. Its init methods
 * then fill each section from that bean. The shelf entry (collBook, isCollect) is read from
 * BookRepository in initData and again on every onResume. A download asks for the chapter list,
 * saves the shelf entry with cache status 1 and hands the chapters to DownloadTextTools. RxBus
 * events then drive the download button text and isCached, and another event reloads the page
 * after a comment change.
 */
package com.dalverix.book.shelf.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.BookDetailLabelAdapter;
import com.dalverix.book.shelf.ui.dialog.CommentInputPopup;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.AdBean;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookDetailBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.FirstCommentBean;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.bean.rxbean.DownLoadTextRxBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.tools.ToolsText;
import com.dalverix.common.ui.activity.ShowAdvertisingWeiHu;
import com.dalverix.common.ui.dialog.ShareBookPopup;
import com.dalverix.common.whutils.DownloadTextTools;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.BookManager;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeiHuBookDetailsActivity extends WeiHuBaseActivity {

    /**
     * 热度 3.0w
     */
    @BindView(R2.id.tv_book_detail_book_popularity)
    TextView mTvPopularity;
    /**
     * 推文文字
     */
    @BindView(R2.id.tv_booK_detail_hot_search_content)
    TextView mTvHotSearchContent;
    /**
     * 推文控件
     */
    @BindView(R2.id.ll_booK_detail_hot_search)
    LinearLayout mLlHotSearch;

    /**
     * 评论列表
     */
    @BindView(R2.id.ll_book_detail_comment_list)
    LinearLayout mLlCommentList;
    /**
     * 更多热评
     */
    @BindView(R2.id.tv_book_detail_look_comment_more)
    TextView mTvCommentMore;
    /**
     * 主页滚动view
     */
    @BindView(R2.id.nsv_book_detail)
    NestedScrollView mNsvBookDetail;
    /**
     * 他们也在看
     */
    @BindView(R2.id.ll_book_detail_everyone_is_watching)
    LinearLayout mLlEveryoneIsWatching;
    /**
     * 书本列表
     */
    @BindView(R2.id.ll_book_detail_everyone_is_watching_list)
    LinearLayout mLlEveryoneIsWatchingList;
    /**
     * 换一批
     */
    @BindView(R2.id.tv_book_detail_change_everyone_is_watching)
    TextView mTvChangeEveryoneIsWatching;
    /**
     * 添加书架控件
     */
    @BindView(R2.id.ll_book_detail_bottom_add_shelf)
    LinearLayout mLlAddShelf;
    /**
     * 广告控件
     */
    @BindView(R2.id.ll_book_detail_ad)
    LinearLayout mLlAd;
    /**
     * 广告图片
     */
    @BindView(R2.id.iv_book_detail_ad_pic)
    ImageView mIvAdPic;
    /**
     * 广告描述
     */
    @BindView(R2.id.tv_book_detail_ad_introduction)
    TextView mTvAdIntroduction;
    /**
     * 广告标题
     */
    @BindView(R2.id.tv_book_detail_ad_title)
    TextView mTvAdTitle;
    /**
     * 更多简介图片
     */
    @BindView(R2.id.iv_book_detail_more_introduction)
    ImageView mIvMoreIntroduction;
    /**
     * 下载
     */
    @BindView(R2.id.tv_book_detail_bottom_download)
    TextView mTvDownLoad;
    /**
     * 免费阅读
     */
    @BindView(R2.id.tv_book_detail_bottom_free_read_book)
    TextView mTvFreeReadBook;
    /**
     * 加入书架文字
     */
    @BindView(R2.id.tv_book_detail_bottom_add_shelf)
    TextView mTvAddSelfText;
    /**
     * 标签列表
     */
    @BindView(R2.id.rv_book_detail_label)
    RecyclerView mRvLabel;
    /**
     * 标签控件
     */
    @BindView(R2.id.ll_book_detail_label)
    LinearLayout mLlLabel;
    /**
     * 封面图片
     */
    @BindView(R2.id.iv_book_detail_pic)
    ImageView mIvPic;
    /**
     * 书名
     */
    @BindView(R2.id.tv_book_detail_book_name)
    TextView mTvBookName;
    /**
     * 书本状态
     */
    @BindView(R2.id.tv_book_detail_book_status)
    TextView mTvBookStatus;
    /**
     * 字数
     */
    @BindView(R2.id.tv_book_detail_book_num)
    TextView mTvBookNum;
    /**
     * 书本类型
     */
    @BindView(R2.id.tv_book_detail_book_update_time)
    TextView mTvUpdateTime;
    /**
     * 作者
     */
    @BindView(R2.id.tv_book_detail_book_author)
    TextView mTvAuthor;
    /**
     * 类型
     */
    @BindView(R2.id.tv_booK_detail_hot_search_content_type)
    TextView mTvContentType;
    /**
     * 分
     */
    @BindView(R2.id.tv_book_detail_book_score)
    TextView mTvScore;
    /**
     * 读者分
     */
    @BindView(R2.id.tv_book_detail_book_score_unit)
    TextView mTvScoreUnit;
    /**
     * 编辑推荐
     */
    @BindView(R2.id.ll_book_detail_book_popularity)
    LinearLayout mLlPopularity;
    /**
     * 编辑推荐文字
     */
    @BindView(R2.id.tv_book_detail_book_popularity_unit)
    TextView mTvPopularityUnit;
    /**
     * 章节数量
     */
    @BindView(R2.id.tv_book_detail_book_number_of_chapters)
    TextView mTvNumberOfChapters;
    /**
     * 连载状态
     */
    @BindView(R2.id.tv_book_detail_book_small_status)
    TextView mTvSmallStatus;
    //最新更新时间
    @BindView(R2.id.tv_book_detail_book_small_update_time)
    TextView mTvSmallUpdateTime;
    /**
     * 简介
     */
    @BindView(R2.id.tv_book_detail_introduction)
    TextView mTvIntroduction;
    /**
     * 全本下的黑线
     */
    @BindView(R2.id.tv_book_detail_line)
    TextView mTvLine;
    /**
     * 评论item
     */
    @BindView(R2.id.ll_book_detail_comment_item)
    LinearLayout mLlCommentItem;
    /**
     * 标签适配器
     */
    private BookDetailLabelAdapter mLabelAdapter;
    /**
     * 显示的评论数量
     */
    private static final int SHOW_COMMENT_NUM = 4;
    /**
     * 是否收藏
     */
    private boolean isCollect = false;
    /**
     * 书架的书本
     */
    private CollBookBean collBook;
    /**
     * 本地书籍数据库
     */
    private BookRepository mBookRepository;
    /**
     * 评论弹窗
     */
    private CommentInputPopup mCommentInputPopup;
    /**
     * 书本id
     */
    private String mBookId;
    /**
     * 评论集合
     */
    private List<FirstCommentItemBean> mCommentLists = new ArrayList<>();
    /**
     * 是否是精品室
     */
    private boolean isMasterpiece = false;
    /**
     * 标识
     */
    private int flag;
    /**
     * 书本详情bean
     */
    private BookDetailBean bookDetailBean;
    /**
     * 性别
     */
    private int mGender;
    /**
     * 大家都在看的分页数据
     */
    private ArrayMap<Integer, List<BookDetailBean.EveryoneIsWatchingBean>> watchListArrayMap;
    /**
     * 显示的位置
     */
    private int showWatchingIndex = 0;
    /**
     * 最后一页的下标，一页显示3条数据
     */
    private int watchingSize;
    /**
     * 是否缓存
     */
    private boolean isCached = false;

    @Override
    protected int bindLayout() {
        return R.layout.activity_book_details;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without a bundle there is no book id to load, so the screen closes at once and nothing
        // else here runs.
        if (savedInstanceState == null) {
            finish();
            return;
        }
        mBookId = savedInstanceState.getString("book_id");
        // The "is_book_fragment" flag marks a masterpiece book and defaults to false; other
        // screens open this one with the same two keys.
        isMasterpiece = savedInstanceState.getBoolean("is_book_fragment",false);

        // flag is 1 for a masterpiece and 0 otherwise, and is sent with the detail and
        // chapter-list requests.
        flag = isMasterpiece ? 1 : 0;
        // With no id, the gender, the repository and the shelf lookup below are all skipped.
        if (mBookId == null) {
            return;
        }
        // The saved gender choice is -1 when none was ever stored; it is sent as-is with the
        // detail request.
        mGender = SPUtils.getInstance().getInt("USER_SELECTION_SEX", -1);
        mBookRepository = BookRepository.getInstance();
        // getCollBook gives the stored shelf entry for this id, or null when the book is not on
        // the shelf.
        collBook = mBookRepository.getCollBook(mBookId);
        if (collBook != null) {
            isCollect = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shelf entry is re-read on every resume so that shelf changes made while another
        // screen was in front show up in the bottom label.
        collBook = mBookRepository.getCollBook(mBookId);
        isCollect = collBook != null;
        initBottom();
    }

    @Override
    protected void doBusiness() {
        // The first load starts here; onLoadRetry and the UP_BOOK_COMMENT event run the same load
        // again.
        loadData();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // Retrying from the failed state runs the same three-request load again.
        showLoading();
        loadData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Single.zip emits only after all three requests succeed; if any one fails, the whole page
        // falls into the error consumer. The detail and ad requests are subscribed on the io
        // scheduler, the merge runs on whichever thread finishes last, and rendering is moved to
        // the main thread.
        showLoading();
        //请求三个接口，若任何一个接口请求错误，或者超时错误便提示
        addDisposable(Single.zip(
                //书本详情
                ApiRxMethod.getBookDetail(mBookId, mGender, flag).subscribeOn(Schedulers.io()),
                //广告
                ApiRxMethod.getAD().subscribeOn(Schedulers.io()),
                //一级评论
                getCommentList(),
                //合并三个接口的结果
                new Function3<Result<BookDetailBean>, Result<AdBean>, Result<FirstCommentBean>, BookDetailBean>() {
                    @Override
                    public BookDetailBean apply(Result<BookDetailBean> bookDetailBeanResult, Result<AdBean> adBeanResult, Result<FirstCommentBean> firstCommentBeanResult) throws Exception {
                        // The detail result's data must be non-null, because the ad and the
                        // comment page are attached to it. A null there throws inside this
                        // function and ends in showLoadFailed.
                        BookDetailBean data = bookDetailBeanResult.getData();
                        FirstCommentBean firstCommentBean = firstCommentBeanResult.getData();
                        // Putting the ad and the comments onto the detail bean lets every render
                        // method, and later the like and comment code, read from one object.
                        data.setAd(adBeanResult.getData());
                        data.setFirstCommentBeanList(firstCommentBean);
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookDetailBean>() {
                    @Override
                    public void accept(BookDetailBean bookDetailBean) {
                        showLoadSuccess();
                        if (bookDetailBean == null) {
                            return;
                        }
                        // Storing the bean makes the click handlers that check bookDetailBean for
                        // null start acting.
                        WeiHuBookDetailsActivity.this.bookDetailBean = bookDetailBean;
                        // 头部信息
                        initHeadView();
                        // 广告
                        initAd();
                        // 评论
                        initCommentList();
                        // 底层信息
                        initBottom();
                        // 大家都在看
                        initWatchData();
                        //标签
                        initLabelView();
                        //下载状态
                        initLoadTextStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the three requests or of the merge ends here, and the
                        // page switches to its failed state.
                        LogUtils.e(throwable.getMessage());
                        showLoadFailed();
                    }
                }));
    }

    /**
     * 下载按钮
     */
    private void initLoadTextStatus() {
        // Only shelf books carry a cache status, so books not on the shelf keep the button's
        // layout text.
        if (!isCollect){
            return;
        }
        int downloadStatus = collBook.getCacheStatus();
        String last_sectionid = bookDetailBean.getLast_sectionid();
        // Status 0 means the book was never cached.
        if (downloadStatus == 0){
            return;
        }
        //表示有书籍缓存
        if (!DownloadTextTools.getInstance().checkIsDownload()) {
            String downLoadId = DownloadTextTools.getInstance().getDownLoadId();
            //是本书
            if (mBookId.equals(downLoadId)){
                return;
            }
        }
        //表示中断,如果中间停顿过半段代码进入此处
        if (downloadStatus == 1){
            mTvDownLoad.setText("重新下载");
            return;
        }

        //若缓存的文件被删除，更改状态
        if (!BookManager.isBookCached(mBookId)) {
            mBookRepository.setCollBooksCacheStatus(mBookId, 1);
            mTvDownLoad.setText("重新下载");
            return;
        }

        //非精品作品，最新章节id与缓存时不一致则需重新下载
        if (!isMasterpiece && !last_sectionid.equals(collBook.getLastChapterId())) {
            mBookRepository.setCollBooksCacheStatus(mBookId, 1);
            mTvDownLoad.setText("重新下载");
            return;
        }
        // isCached makes later taps on the download button only show a toast instead of
        // downloading again.
        isCached = true;
        mTvDownLoad.setText("已缓存");
    }

    /**
     * 每三条数据填充一页
     */
    private void initWatchData() {
        // Splits the list into pages of three, keyed 0, 1, 2 and so on. watchingSize ends as the
        // key of the last page.
        List<BookDetailBean.EveryoneIsWatchingBean> bookDetailBeans = bookDetailBean.getEveryone_is_watching();
        watchListArrayMap = new ArrayMap<>();
        watchingSize = 0;
        int count = 0;
        List<BookDetailBean.EveryoneIsWatchingBean> allList = new ArrayList<>();
        //每三个为一组
        for (int i = 0; bookDetailBeans != null && i < bookDetailBeans.size(); i++) {
            allList.add(bookDetailBeans.get(i));
            // count is the number of items already in the current page before this add, so 2 means
            // this item fills the page.
            if (2 == count) {
                watchListArrayMap.put(watchingSize, allList);
                allList = new ArrayList<>();
                count = 0;
                watchingSize++;
                //最后一组刚好满三条时，下标回到最后一组
                if (i == bookDetailBeans.size() - 1) {
                    watchingSize--;
                }
                continue;
            }
            count++;
            //如果走到最后，长度已经不满足3条数据，直接把最后一组添加到集合里
            if (i == bookDetailBeans.size() - 1 && allList.size() > 0) {
                watchListArrayMap.put(watchingSize, allList);
            } else if (i == bookDetailBeans.size() - 1) {
                watchingSize--;
            }
        }
        // Each load starts again from the first page.
        showWatchingIndex = 0;
        initEveryOneWatchingView();
    }

    /**
     * 获取非当前页数据
     */
    private void initEveryOneWatchingView() {
        // Empty or missing data hides the whole section before the page map is read.
        if (bookDetailBean.getEveryone_is_watching() == null) {
            mLlEveryoneIsWatching.setVisibility(View.GONE);
            return;
        }
        if (bookDetailBean.getEveryone_is_watching().size() == 0) {
            mLlEveryoneIsWatching.setVisibility(View.GONE);
            return;
        }
        mLlEveryoneIsWatching.setVisibility(View.VISIBLE);
        // Clears the views of the page shown before, so that each call shows exactly one page.
        mLlEveryoneIsWatchingList.removeAllViews();

        // The page is fetched before the index moves, so the next call, or the next "换一批" tap,
        // shows the following page. With 3 pages the order is 0, 1, 2, 0 and so on.
        List<BookDetailBean.EveryoneIsWatchingBean> everyoneIsWatchingBeans = watchListArrayMap.get(showWatchingIndex);
        if (showWatchingIndex == watchingSize) {
            showWatchingIndex = 0;
        } else {
            showWatchingIndex++;
        }
        for (BookDetailBean.EveryoneIsWatchingBean data : everyoneIsWatchingBeans) {
            // Inflating with a null parent leaves the view without layout params until addView
            // gives it the LinearLayout defaults.
            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.item_everyone_is_watching, null);
            ImageView mIvPic = view.findViewById(R.id.iv_everyone_is_watching_pic);
            TextView mTvTitle = view.findViewById(R.id.tv_everyone_is_watching_title);
            TextView mTvAuthor = view.findViewById(R.id.tv_everyone_is_watching_author);
            TextView mTvDescription = view.findViewById(R.id.tv_everyone_is_watching_description);
            TextView mTvSubCategory = view.findViewById(R.id.tv_everyone_is_watching_sub_category);
            TextView mTvTopCategory = view.findViewById(R.id.tv_everyone_is_watching_top_category);
            TextView mTvWordNumber = view.findViewById(R.id.tv_everyone_is_watching_word_number);
            TextView mTvLine = view.findViewById(R.id.tv_everyone_is_watching_line);
            ToolsImage.loadImage(getActivity(), data.getImageLink(), mIvPic);
            setNoEmptyText(mTvTitle, data.getTitle());
            setNoEmptyText(mTvAuthor, data.getAuthor());
            setNoEmptyText(mTvDescription, data.getDescription());
            // The divider next to the word count only shows when a word count exists.
            if (TextUtils.isEmpty(data.getWordNumber())) {
                mTvLine.setVisibility(View.GONE);
            } else {
                mTvLine.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.getSubCategory())) {
                mTvSubCategory.setVisibility(View.GONE);
            } else {
                mTvSubCategory.setVisibility(View.VISIBLE);
                mTvSubCategory.setText(data.getSubCategory());
            }
            if (TextUtils.isEmpty(data.getTopCategory())) {
                mTvTopCategory.setVisibility(View.GONE);
            } else {
                mTvTopCategory.setVisibility(View.VISIBLE);
                mTvTopCategory.setText(data.getTopCategory());
            }
            setNoEmptyText(mTvWordNumber, data.getWordNumber());
            // Opens another copy of this screen for the tapped book, passing the same extra keys
            // that initData reads and this screen's masterpiece flag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastClick reports as too close together are dropped, so a double
                    // tap does not open two screens.
                    if (isFastClick()){
                        return;
                    }
                    Intent intent = new Intent(WeiHuBookDetailsActivity.this,WeiHuBookDetailsActivity.class);
                    intent.putExtra("book_id",data.getBookId());
                    intent.putExtra("is_book_fragment",isMasterpiece);
                    startActivity(intent);
                }
            });
            // addView must come before getLayoutParams. Before it, the view has no params, and
            // copying them would fail. Afterwards the copy gets a bottom margin of dp_10.
            mLlEveryoneIsWatchingList.addView(view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_10));
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取一级评论
     */
    private Single<Result<FirstCommentBean>> getCommentList() {
        // Requests page 1 with SHOW_COMMENT_NUM (4) items. The same call refreshes the list after
        // a comment is posted, so both views show the same first page.
        return ApiRxMethod.getFirstComment(mBookId, "", 1, SHOW_COMMENT_NUM, 0);
    }

    /**
     * 评论
     */
    private void initCommentList() {
        FirstCommentBean commentBeanList = bookDetailBean.getFirstCommentBeanList();
        // A null or empty comment page returns before clearing, so any comment rows built earlier
        // stay as they were.
        if (commentBeanList == null) {
            return;
        }
        List<FirstCommentItemBean> items = commentBeanList.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        mCommentLists.clear();
        mLlCommentList.removeAllViews();
        mCommentLists.addAll(items);
        // Sets up the "more comments" link from the page's total before the rows are built.
        setCommentCount(commentBeanList);
        for (int i = 0; i < items.size(); i++) {
            FirstCommentItemBean data = items.get(i);
            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.item_comment, null);
            ImageView mIvFacePhoto = view.findViewById(R.id.iv_item_comment_face_photo);
            TextView mTvName = view.findViewById(R.id.tv_item_comment_name);
            TextView mTvTime = view.findViewById(R.id.tv_item_comment_time);
            TextView mTvNum = view.findViewById(R.id.tv_item_comment_num);
            TextView mTvLikeNum = view.findViewById(R.id.tv_item_comment_like_num);
            TextView mTvDes = view.findViewById(R.id.tv_item_comment_des);
            TextView mIvLike = view.findViewById(R.id.iv_item_comment_like);

            // Loads the user's avatar, with the default face image as the placeholder.
            ToolsImage.loadCircularImage(this, 10, R.mipmap.icon_default_face_photo, data.getUser_img(), mIvFacePhoto);
            ToolsEmpty.setEmptyText(mTvName, data.getNick_name());
            ToolsEmpty.setEmptyText(mTvTime, data.getCreate_time());
            ToolsEmpty.setEmptyText(mTvLikeNum, ToolsText.conversionNum(data.getZan_count()));
            // Comment text arrives Base64-encoded. The decoded bytes become a String in the
            // platform's default charset.
            byte[] decode = EncodeUtils.base64Decode(data.getComment_content());
            ToolsEmpty.setEmptyText(mTvDes, new String(decode));
            // is_zan 1 marks a comment the current user has liked. The selected state switches
            // both the icon and the count to their liked look.
            if (data.getIs_zan() == 1) {
                mIvLike.setSelected(true);
                mTvLikeNum.setSelected(true);
            } else {
                mIvLike.setSelected(false);
                mTvLikeNum.setSelected(false);
            }
            // The reply count only shows when it is above zero.
            if (data.getSecond_count() > 0) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(ToolsText.conversionNum(data.getSecond_count()));
            } else {
                mTvNum.setText("0");
                mTvNum.setVisibility(View.GONE);
            }

            // The row index is captured for toUpLike, which looks the comment up again in
            // bookDetailBean's items. Rows must therefore be built in the same order as that list.
            int finalI = i;
            // The whole like area and the icon itself both trigger the same like toggle.
            view.findViewById(R.id.ll_item_comment_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    toUpLike(mTvLikeNum, mIvLike, finalI);
                }
            });
            mIvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    toUpLike(mTvLikeNum, mIvLike, finalI);
                }
            });

            // Tapping the comment body opens its reply list.
            view.findViewById(R.id.ll_item_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReplyCommentActivity(data);
                }
            });
            mLlCommentList.addView(view);
        }
    }

    /**
     * 二级评论界面
     */
    private void toReplyCommentActivity(FirstCommentItemBean firstCommentItemBean) {
        Intent intent = new Intent(this, WeiHuCommentReplyListActivity.class);
        // The whole comment item travels as an extra, so FirstCommentItemBean must be Serializable
        // or Parcelable for this putExtra overload.
        intent.putExtra("data", firstCommentItemBean);
        startActivity(intent);
    }

    /**
     * 查看更多评论次数
     */
    private void setCommentCount(FirstCommentBean firstCommentBeanList) {
        // With a total of 12, more than the 4 shown, the link reads "12个书友有话说 >". A total of 4 or
        // less hides it, since every comment is already shown.
        if (firstCommentBeanList.getTotalNumber() > SHOW_COMMENT_NUM) {
            mTvCommentMore.setVisibility(View.VISIBLE);
            mTvCommentMore.setText(firstCommentBeanList.getTotalNumber() + "个书友有话说 >");
        } else {
            mTvCommentMore.setVisibility(View.GONE);
        }
    }

    /**
     * 评论点赞
     */
    private void toUpLike(TextView mTvLikeNum, TextView mIvLike, int finalI) {
        // A user who is not logged in gets the login hint and no request is sent.
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        // The comment is found by the index captured when the row was built. upComment replaces
        // the list and rebuilds the rows together, so the indexes stay aligned.
        FirstCommentItemBean firstCommentItemBean = bookDetailBean.getFirstCommentBeanList().getItems().get(finalI);
        showLoadingPopup("点赞中");
        // One request serves both liking and unliking. The local state only flips after success,
        // and the bean's is_zan before the call decides which way it flips.
        ApiRxMethod.toLikeComment(UserInfoUtil.getUserId() + "", firstCommentItemBean.getId() + "").compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> value) {
                        hideLoadingPopup();
                        //表示取消
                        if (firstCommentItemBean.getIs_zan() == 1) {
                            // For example, a like count of 5 with is_zan 1 becomes 4 and
                            // unselected. The new count is written as a plain integer, unlike the
                            // first render, which uses conversionNum.
                            int zan_count = firstCommentItemBean.getZan_count() - 1;
                            mIvLike.setSelected(false);
                            mTvLikeNum.setSelected(false);
                            mTvLikeNum.setText(zan_count + "");
                            firstCommentItemBean.setZan_count(zan_count);
                            firstCommentItemBean.setIs_zan(0);
                        } else {
                            //表示点赞
                            int zan_count = firstCommentItemBean.getZan_count() + 1;
                            mIvLike.setSelected(true);
                            mTvLikeNum.setSelected(true);
                            mTvLikeNum.setText(zan_count + "");
                            firstCommentItemBean.setZan_count(zan_count);

                            firstCommentItemBean.setIs_zan(1);
                        }
                    }

                    @Override
                    public void doFail(String msg) {
                        // The error message is shown and the like state stays unchanged.
                        hideLoadingPopup();
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * 评论，提交评论
     */
    private void upComment(String commentContent) {
        // First sends the comment. On success it fetches the first comment page again, stores it
        // in the bean and rebuilds the list.
        showLoadingPopup("上传中");
        ApiRxMethod.sendFirstComment(mBookId, "", UserInfoUtil.getUserId() + "", commentContent)
                .compose(RxUtils::toSimpleSingle)
                .doOnSuccess(new Consumer<Result<WeiHuPostBean>>() {
                    @Override
                    public void accept(Result<WeiHuPostBean> weiHuPostBeanResult) throws Exception {
                        // A non-zero status is a server-side refusal. Its message is shown here,
                        // and flatMap below turns the same case into an error.
                        if (weiHuPostBeanResult.getStatus() != 0) {
                            ToastUtils.showShort(weiHuPostBeanResult.getMsg());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure on the send shows the error and closes the loading
                        // popup; the subscriber's doFail closes it again.
                        ToastUtils.showShort(throwable.toString());
                        hideLoadingPopup();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<WeiHuPostBean>, Single<Result<FirstCommentBean>>>() {
                    @Override
                    public Single<Result<FirstCommentBean>> apply(Result<WeiHuPostBean> weiHuPostBeanResult) throws Exception {
                        // Only status 0 goes on to refresh the list; any other status ends in
                        // doFail without closing the input.
                        if (weiHuPostBeanResult.getStatus() != 0) {
                            return Single.error(new Exception(weiHuPostBeanResult.getMsg()));
                        }
                        return getCommentList();
                    }
                }).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<FirstCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<FirstCommentBean> value) {
                        FirstCommentBean data = value.getData();
                        // Replacing the bean's comment page keeps the like indexes in line with
                        // the rows that initCommentList rebuilds.
                        bookDetailBean.setFirstCommentBeanList(data);
                        hideLoadingPopup();
                        hideCommentInput();
                        // mCommentInputPopup is set here, because this method is only called from
                        // that popup's send listener.
                        mCommentInputPopup.clearInput();
                        hideKeyboard();
                        initCommentList();
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                    }
                });
    }

    @Override
    protected void initView(View view) {
        // Colours the status bar and pushes the scroll view down by the status bar's height so
        // content is not drawn under it.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.font_e), false);
        BarUtils.addMarginTopEqualStatusBarHeight(mNsvBookDetail);
        // The shelf label is set from the entry read in initData before any data arrives.
        initBottom();
        // The RxBus subscriptions are registered through addDisposable together with the requests.
        initRxBus();
    }


    /**
     * 标签
     */
    private void initLabelView() {
        String keyword = bookDetailBean.getKeyword();
        // No keywords hides the label row.
        if (TextUtils.isEmpty(keyword)) {
            mLlLabel.setVisibility(View.GONE);
            return;
        }
        mLlLabel.setVisibility(View.VISIBLE);
        // Keywords are comma-separated; for example, "都市,逆袭" gives two labels. A new horizontal
        // manager and adapter are made on every load.
        List<String> labelList = Arrays.asList(keyword.split(","));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvLabel.setLayoutManager(linearLayoutManager);
        mLabelAdapter = new BookDetailLabelAdapter(R.layout.item_book_label, labelList);
        mRvLabel.setAdapter(mLabelAdapter);
    }

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // Listens for two kinds of app events: a comment change reloads the whole page, and
        // download progress updates the button.
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum apiRxBusEnum) throws Exception {
                        switch (apiRxBusEnum) {
                            //更新书评
                            case UP_BOOK_COMMENT:
                                // UP_BOOK_COMMENT, posted after comments change elsewhere, reloads
                                // the detail, the ad and the comments together.
                                loadData();
                                break;
                            default:
                                break;
                        }
                    }
                }));
        addDisposable(RxBus.getInstance().toObservable(DownLoadTextRxBean.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownLoadTextRxBean>() {
                    @Override
                    public void accept(DownLoadTextRxBean downLoadTextRxBean) throws Exception {
                        // Progress events are ignored before the first load succeeds and when they
                        // belong to another book.
                        if (bookDetailBean != null) {
                            if (downLoadTextRxBean.bookId.equals(mBookId)) {
                                //说明开始更改状态
                                int cacheStatus = downLoadTextRxBean.cacheStatus;
                                //正在下载
                                if (cacheStatus == 1) {
                                    //改变文字进度
                                    mTvDownLoad.setText(downLoadTextRxBean.progress);
                                } else if (cacheStatus == 3) {
                                    //取消下载与下载失败都可以点击重新下载
                                    mTvDownLoad.setText("重新下载");
                                } else if (cacheStatus == 2) {
                                    //下载完成
                                    mTvDownLoad.setText("已缓存");
                                    // Marking the book cached makes later download taps only show
                                    // a toast.
                                    isCached = true;
                                }
                            }
                        }

                    }
                }));
    }

    /**
     * 设置书架状态
     */
    private void initBottom() {
        // The label only reflects whether a shelf entry exists, not isCollect.
        if (collBook == null) {
            mTvAddSelfText.setText("加入书架");
        } else {
            mTvAddSelfText.setText("已加入");
        }
    }

    /**
     * 加载头部信息
     */
    private void initHeadView() {
        // Fills the header from the merged bean; missing texts become empty through
        // setNoEmptyText.
        ToolsImage.loadImage(getActivity(), bookDetailBean.getImage_link(), mIvPic);
        setNoEmptyText(mTvBookName, bookDetailBean.getNovel_name());
        setNoEmptyText(mTvAuthor, bookDetailBean.getAuthor_name());
        // Masterpiece books hide the recommendation block and the divider, and their status and
        // word count views are left unset.
        if (isMasterpiece) {
            //精品作品不显示编辑推荐
            mLlPopularity.setVisibility(View.GONE);
            //精品作品不显示状态下的黑线
            mTvLine.setVisibility(View.GONE);
        } else {
            setNoEmptyText(mTvBookStatus, bookDetailBean.getNovel_state());
            //字数
            setNoEmptyText(mTvBookNum, bookDetailBean.getNovel_total_num() + "字");
        }
        // The view bound as mTvUpdateTime receives the novel type.
        setNoEmptyText(mTvUpdateTime, bookDetailBean.getNovel_type());

        // 推文
        if (bookDetailBean.getRanking() > 0) {
            mLlHotSearch.setVisibility(View.VISIBLE);
            setNoEmptyText(mTvContentType, bookDetailBean.getNovel_type());
            setNoEmptyText(mTvHotSearchContent, bookDetailBean.getRanking() + "");
        } else {
            mLlHotSearch.setVisibility(View.GONE);
        }

        ToolsText.setTextFen(mTvScore, bookDetailBean.getEvalute_num());
        //连载中显示最新章节，否则显示状态与章节数
        String novel_state = bookDetailBean.getNovel_state();
        // A "连载" book shows its latest chapter in the chapter view and leaves the small status
        // view untouched. Other books show their state, plus "共120章" when section_num is "120", or
        // an empty text when it is missing.
        if (!TextUtils.isEmpty(novel_state) && novel_state.equals("连载")) {
            setNoEmptyText(mTvNumberOfChapters, bookDetailBean.getLast_section());
        } else {
            setNoEmptyText(mTvSmallStatus, bookDetailBean.getNovel_state());
            if (!TextUtils.isEmpty(bookDetailBean.getSection_num())) {
                mTvNumberOfChapters.setText("共" + bookDetailBean.getSection_num() + "章");
            } else {
                mTvNumberOfChapters.setText("");
            }
        }

        //更新时间
        setNoEmptyText(mTvSmallUpdateTime, bookDetailBean.getLast_update_time());

        //推荐数
        setNoEmptyText(mTvPopularity, bookDetailBean.getRecommend_num());
        if (!TextUtils.isEmpty(bookDetailBean.getNovel_intro())) {
            // false selects the collapsed form on first display; taps on the more icon pass true
            // to toggle.
            setIntroductionUi(false);
        } else {
            mTvIntroduction.setText("");
        }
    }

    /**
     * 设置简介，超过200字时可展开与收起
     */
    private void setIntroductionUi(boolean isHint) {
        String intro = bookDetailBean.getNovel_intro();
        if (intro.length() <= 200) {
            mTvIntroduction.setText("简介：" + intro);
            return;
        }
        mIvMoreIntroduction.setVisibility(View.VISIBLE);
        if (isHint) {
            // For a 250-character intro, the collapsed text is exactly 200 characters, so a tap
            // sets a 300 limit and shows all 253 characters with the close icon. The next tap sees
            // 253, not 200, and collapses it again.
            if (mTvIntroduction.getText().toString().length() == 200) {
                mTvIntroduction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                mIvMoreIntroduction.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_book_detail_close_more));
            } else {
                mTvIntroduction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                mIvMoreIntroduction.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_book_detail_more_content));
            }
        } else {
            mTvIntroduction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }
        // setFilters does not re-cut the text already shown, so the text is set again afterwards
        // for the new limit to take effect.
        mTvIntroduction.setText("简介：" + intro);
    }

    /**
     * 加载广告
     */
    private void initAd() {
        int type = 0;
        // A logged-in user with vipType 1 counts as a member; logged-out users and other types get
        // type 0.
        if (UserInfoUtil.isLogin()) {
            type = UserInfoUtil.getLoginBean().getVipType() == 1 ? 1 : 0;
        }
        //type == 1 为会员，不显示广告
        if (type == 0 && !ObjectUtils.isEmpty(bookDetailBean.getAd()) && !TextUtils.isEmpty(bookDetailBean.getAd().getAd_url())) {
            mLlAd.setVisibility(View.VISIBLE);
            AdBean adBean = bookDetailBean.getAd();
            ToolsImage.loadImage(getActivity(), adBean.getAd_picture(), mIvAdPic);
            setNoEmptyText(mTvAdIntroduction, adBean.getAd_description());
            setNoEmptyText(mTvAdTitle, adBean.getAd_title());
        } else {
            mLlAd.setVisibility(View.GONE);
        }
    }

    public void setNoEmptyText(TextView view, String number) {
        // Null or empty values clear the view, so a reload does not leave text from an earlier
        // load.
        if (!TextUtils.isEmpty(number)) {
            view.setText(number);
        } else {
            view.setText("");
        }
    }

    @OnClick({R2.id.iv_book_detail_back, R2.id.iv_book_detail_share,
            R2.id.tv_book_detail_bottom_free_read_book, R2.id.tv_book_detail_bottom_download,
            R2.id.ll_book_detail_open_chapter,R2.id.ll_book_detail_bottom_add_shelf,
            R2.id.iv_book_detail_ad_cancel, R2.id.ll_book_detail_ad,
            R2.id.tv_book_detail_look_comment_more, R2.id.tv_book_detail_change_everyone_is_watching,R2.id.tv_book_detail_reply_comment,
            R2.id.iv_book_detail_more_introduction})
    @Override
    public void onWidgetClick(View view) {
        // Clicks on the listed ids arrive here. Most branches need a loaded bookDetailBean and
        // return silently without it.
        if (view.getId() == R.id.iv_book_detail_back) {
            //返回
            onBackPressed();
        } else if (view.getId() == R.id.iv_book_detail_more_introduction) {
            setIntroductionUi(true);
        } else if (view.getId() == R.id.ll_book_detail_ad) {
            toAdDetailActivity();
        } else if (view.getId() == R.id.ll_book_detail_bottom_add_shelf) {
            // Adding to the shelf only works when the book is not yet on it and the data has
            // loaded.
            if (collBook != null || bookDetailBean == null) return;
            addShelf();
        } else if (view.getId() == R.id.tv_book_detail_bottom_free_read_book) {
            if (bookDetailBean == null) return;
            toReadBook();
        } else if (view.getId() == R.id.iv_book_detail_ad_cancel) {
            mLlAd.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_book_detail_open_chapter) {
            if (bookDetailBean == null) return;
            openDirectory();
        } else if (view.getId() == R.id.tv_book_detail_reply_comment) {
            // The comment input only opens while the comment block is visible.
            if (mLlCommentItem.getVisibility() == View.GONE) return;
            showCommentInput();
        } else if (view.getId() == R.id.tv_book_detail_look_comment_more) {
            toBookCommentListActivity();
        } else if (view.getId() == R.id.tv_book_detail_change_everyone_is_watching) {
            // Shows the next page of the "everyone is watching" list, wrapping back to the first
            // page after the last.
            initEveryOneWatchingView();
        } else if (view.getId() == R.id.iv_book_detail_share) {
            if (bookDetailBean == null) return;
            shareBook();
        }
        // The download id matches none of the branches above, so for that id only this separate
        // block runs.
        if (view.getId() == R.id.tv_book_detail_bottom_download) {
            if (bookDetailBean == null) return;
            // checkIsDownload is false while any book is caching, and only one download runs at a
            // time.
            if (!DownloadTextTools.getInstance().checkIsDownload()){
                ToastUtils.showShort("有一本小说正在缓存中,为了保证缓存速度，请稍后再试！");
                return;
            }
            if (!isCached){
                //获取章节目录
                getSectionInfo();
            }else {
                ToastUtils.showShort("已缓存");
            }

        }

    }

    /**
     * 获取章节目录
     */
    private void getSectionInfo() {
        showLoadingPopup("请求中");
        // The chapter list, requested with the masterpiece flag, becomes the download task's
        // input.
        ApiRxMethod.getChapterList(mBookId, flag).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<BookChapterBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<BookChapterBean>> value) {
                        hideLoadingPopup();
                        List<BookChapterBean> data = value.getData();
                        // Only a successful chapter list starts the download; a failure shows a
                        // toast and nothing is saved.
                        downloadText(data);
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                        ToastUtils.showShort("请求数据失败");
                    }
                });
    }

    /**
     * 下载全文
     */
    private void downloadText(List<BookChapterBean> data) {
        //先缓存，然后再加入书架
        if (collBook == null) {
            //再添加书籍
            collBook = createCollBean();
            initBottom();
        }
        //设置章节文件
        collBook.setBookChapters(data);
        //最新章节id
        String last_sectionid = isMasterpiece ? "完结" : bookDetailBean.getLast_sectionid();
        // The latest chapter id is stored so a later visit can tell whether the server has newer
        // chapters than the cache.
        collBook.setLastChapterId(last_sectionid);
        //设置为缓存中
        collBook.setCacheStatus(1);
        //保存
        mBookRepository.saveCollBookWithAsync(collBook);
        // Tells shelf screens to refresh, since the entry may be new.
        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_SHELF);
        //通知下载
        DownloadTextTools.getInstance().createTask(data, mBookId, isMasterpiece);
        // The button shows 0.00% until the first progress event replaces it.
        mTvDownLoad.setText("0.00%");
    }

    private void shareBook() {
        String novel_intro = bookDetailBean.getNovel_intro();
        // The share text is at most the first 30 characters of the intro; null or shorter intros
        // are passed unchanged.
        if (!TextUtils.isEmpty(novel_intro) && novel_intro.length() > 30) {
            novel_intro = novel_intro.substring(0, 30);
        }
        ShareBookPopup shareBookPopup = new ShareBookPopup(this, bookDetailBean.getNovel_name(), novel_intro, bookDetailBean.getImage_link());
        shareBookPopup.showPopupWindow();
    }

    /**
     * 书评界面
     */
    private void toBookCommentListActivity() {
        Intent intent = new Intent();
        // Passes the id, name, cover and comment total, which assumes a comment page was loaded
        // into the bean.
        intent.putExtra("book_id", mBookId);
        intent.putExtra("book_name", bookDetailBean.getNovel_name());
        intent.putExtra("comment_num", bookDetailBean.getFirstCommentBeanList().getTotalNumber());
        intent.putExtra("book_pic", bookDetailBean.getImage_link());
        intent.setClass(this, WeiHuBookCommentListActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 输入框
     */
    private void showCommentInput() {
        // A user who is not logged in only gets the login hint.
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        // One popup is kept and reused, so typed text survives closing and reopening until a post
        // succeeds and clears it.
        if (mCommentInputPopup == null) {
            mCommentInputPopup = new CommentInputPopup(this);
        }
        mCommentInputPopup.showPopupWindow();
        // The send listener is set again on each show; sending posts through upComment.
        mCommentInputPopup.setSendOnClickListener(new CommentInputPopup.SendOnClickListener() {
            @Override
            public void send(String content) {
                upComment(content);
            }
        });
    }

    /**
     * 关闭评论输入框
     */
    private void hideCommentInput() {
        // Closes the popup only when it exists and is showing; onDestroy calls this so it is not
        // left open after the activity ends.
        if (mCommentInputPopup != null && mCommentInputPopup.isShowing()) {
            mCommentInputPopup.dismiss();
        }
    }

    /**
     * 广告详情
     */
    private void toAdDetailActivity() {
        // Taps on an ad without a URL do nothing; otherwise the URL is passed under the
        // "ADVERTISING" key.
        if (TextUtils.isEmpty(bookDetailBean.getAd().getAd_url())) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShowAdvertisingWeiHu.class);
        intent.putExtra("ADVERTISING", bookDetailBean.getAd().getAd_url());
        ActivityUtils.startActivity(intent);
    }

    /**
     * 阅读
     */
    private void toReadBook() {
        // Books not on the shelf open the reader with a temporary bean that is not saved to the
        // repository.
        if (collBook == null) {
            WeiHuReadActivity.startActivity(this, createCollBookBean());
        } else {
            WeiHuReadActivity.startActivity(this, collBook);
        }
    }

    /**
     * 打开目录
     */
    private void openDirectory() {
        if (collBook == null) {
            // The directory gets the same chapter summary text that the header shows, built by
            // getBookStatus.
            WeiHuBookDirectoryActivity.startActivity(this, createCollBookBean(),getBookStatus());
        } else {
            WeiHuBookDirectoryActivity.startActivity(this, collBook,getBookStatus());
        }
    }

    /**
     * 章节显示长短
     */
    private String getBookStatus() {
        // A "连载" book gives its latest chapter. Other books give their state joined with the
        // count, for example "完结共120章", or the state alone when there is no section count.
        if (!TextUtils.isEmpty(bookDetailBean.getNovel_state()) && bookDetailBean.getNovel_state().equals("连载")) {
            return bookDetailBean.getLast_section();
        } else {
            if (!TextUtils.isEmpty(bookDetailBean.getSection_num())) {
                return bookDetailBean.getNovel_state() + "共" + bookDetailBean.getSection_num() + "章";
            } else {
                return bookDetailBean.getNovel_state();
            }
        }
    }

    /**
     * 创建阅读的书籍
     */
    private CollBookBean createCollBookBean() {
        // Builds only what reading needs: id, title, cover, intro and the masterpiece flag. It is
        // not marked as collected.
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.setBookId(mBookId);
        collBookBean.setTitle(bookDetailBean.getNovel_name());
        collBookBean.setImageLink(bookDetailBean.getImage_link());
        collBookBean.setShortIntro(bookDetailBean.getNovel_intro());
        collBookBean.setIsMasterpiece(isMasterpiece);
        return collBookBean;
    }

    /**
     * 添加书架
     */
    private void addShelf() {
        // The save is synchronous, unlike the async save in downloadText. Setting collBook makes
        // the label "已加入" and blocks repeat adds.
        collBook = createCollBean();
        mBookRepository.saveCollBook(collBook);
        initBottom();
        ToastUtils.showShort("加入书架成功！");
        //刷新书籍
        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_SHELF);
    }

    /**
     * 添加到本地
     */
    private CollBookBean createCollBean() {
        // Builds a full shelf entry, marked collected and stamped with the current time in
        // "yyyy-MM-dd HH:mm:ss" format as its last read time.
        CollBookBean bookBean = new CollBookBean();
        //标识已收藏
        bookBean.setIsCollect(true);
        bookBean.setTitle(bookDetailBean.getNovel_name());
        bookBean.setBookId(String.valueOf(mBookId));
        //最近阅读时间
        bookBean.setLastRead(NovelFileUtils.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        bookBean.setIsMasterpiece(isMasterpiece);
        //书籍更新时间
        bookBean.setUpdated(bookDetailBean.getLast_update_time());
        //封面图片
        bookBean.setImageLink(bookDetailBean.getImage_link());
        //作者
        bookBean.setAuthor(bookDetailBean.getAuthor_name());
        // The cache status and chapters are left unset here; downloadText fills them in when a
        // download starts.
        return bookBean;
    }

    @Override
    protected void onDestroy() {
        // The comment popup is dismissed after the base class's cleanup.
        super.onDestroy();
        //关闭评论弹窗
        hideCommentInput();
    }
}
