/*
 * Shows the user's bookshelf as a three-column grid. The grid has a header with a recommended
 * book, a sign-in entry and a scrolling announcement list, and a trailing "add" cell at the end. A
 * load starts from the lazy-load hook, the retry view or pull-to-refresh. If the fragment was
 * reached from gender selection, recommended books are first fetched and saved to the local
 * repository. Then either three network requests are zipped together or, when offline, cached data
 * is read. The repository's books plus optional ad and welfare entries fill collBookBeanLists,
 * which the adapter renders. A long press or the more menu enters a management mode: taps toggle
 * selection, counts go out on RxBus as ShowShelfBottomEvent, and selected entries can be deleted.
 */
package com.dalverix.book.shelf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuImportLocalBookActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuReadActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuReadingRecordListActivity;
import com.dalverix.book.shelf.ui.adapter.BookShelfFragmentAdapter;
import com.dalverix.book.shelf.view.ShelfMorePoPupWindow;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.event.ShowShelfBottomEvent;
import com.dalverix.common.model.bean.AdBean;
import com.dalverix.common.model.bean.BookShelfAnnouncementBean;
import com.dalverix.common.model.bean.BookshelfRecommendBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.RecommendAndAdBean;
import com.dalverix.common.model.bean.rxbean.DownLoadTextRxBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsCacheBookShelf;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.ui.activity.ShowAdvertisingWeiHu;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.Constant;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.readutil.BookManager;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeiHuCommonBookShelfFragment extends WeiHuBaseLazyFragment {
    @BindView(R2.id.tv_book_shelf_app_name)
    TextView tvBookShelfAppName;
    @BindView(R2.id.rv_book_shelf)
    RecyclerView mRvRecycle;
    @BindView(R2.id.iv_book_shelf_open_more)
    ImageView mIvOpenMore;
    @BindView(R2.id.ll_book_shelf_head_no_management_item)
    LinearLayout mLlNoManagement;
    private View mHeadView;
    private Gloading.Holder holder;
    private View mFootView;
    private TextView mTvRecommendName;
    private TextView mTvRecommendContent;
    private ImageView mIvRecommendPic;
    @BindView(R2.id.srl_book_shelf_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private BookShelfFragmentAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so every add, remove or clear here changes
     * what the grid shows only after a matching notify call on mAdapter.
     */
    List<CollBookBean> collBookBeanLists = new ArrayList<>();
    private ShelfMorePoPupWindow shelfMorePoPupWindow;
    @BindView(R2.id.tv_book_shelf_management_complete)
    TextView mTvManagementComplete;
    // 是否来自选择男女
    private boolean isFromSelectSex = false;
    /**
     * True while in management mode. In that mode item taps toggle selection instead of opening
     * books, and long presses are ignored.
     */
    private boolean isEdit = false;
    private MarqueeView<String> mMarqueeView;
    private View mTvSignIn;
    /**
     * Recommendation shown in the header. It stays null until a load succeeds, so header taps do
     * nothing before then.
     */
    private BookshelfRecommendBean mRecommendData;
    /**
     * Kept in the same order as the strings handed to the marquee, so a marquee click position
     * indexes straight into this list.
     */
    private List<BookShelfAnnouncementBean> announcementBeanList;
    /**
     * Guards the write to ToolsCacheBookShelf, so only the first successful online load of this
     * fragment instance is written to the offline cache.
     */
    private boolean firstLoadSuccess = false;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no saved state the flag keeps its default of false.
        if (savedInstanceState != null) {
            isFromSelectSex = savedInstanceState.getBoolean("is_from_select_sex", false);
        }
        if (isFromSelectSex) {
            // Forces the inherited visibility flag on, so doLazyBusiness can load as soon as the
            // view is initiated without waiting for a visibility change.
            isVisibleToUser = true;
        }

    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wei_hu_book_shelf;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        initRecyclerView();
        iniReFresh();
    }

    private void initRecyclerView() {
        // Three books per row.
        mRvRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter must exist before initHeadView and addFootView run, because both attach
        // their views to it.
        mAdapter = new BookShelfFragmentAdapter(R.layout.item_book_shelf, collBookBeanLists, getContext());
        mRvRecycle.setAdapter(mAdapter);
        // Footer is placed in the flow like a normal item, so the "add" cell sits in the grid next
        // to the books rather than on a full-width row.
        mAdapter.setFooterViewAsFlow(true);
        initGlobalView();
        initHeadView();
        addFootView();
        initAdapterOnClick();
        initRxBus();
    }

    private void initGlobalView() {
        // Gloading wraps the refresh layout to switch between loading, failed and content states.
        // A retry shows the loading state and reloads without the first-load flag;
        // getRecommendAndAd shows loading only when that flag is true.
        holder = Gloading.getDefault().wrap(mRefreshLayout).withRetry(new Runnable() {
            @Override
            public void run() {
                holder.showLoading();
                onReFreshData(false);
            }
        });
    }

    private void initRxBus() {
        // Both subscriptions go through addDisposable, which ties their lifetime to the fragment's
        // disposable handling.
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum rxBusEnum) throws Exception {
                        switch (rxBusEnum) {
                            case UP_BOOK_SHELF:
                                if (mAdapter != null && collBookBeanLists != null) {
                                    // Reloads quietly (first = false), so no loading screen covers
                                    // the current shelf.
                                    getRecommendAndAd(false);
                                }
                                break;
                        }

                    }
                }));
        addDisposable(RxBus.getInstance().toObservable(DownLoadTextRxBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownLoadTextRxBean>() {
                    @Override
                    public void accept(DownLoadTextRxBean downLoadTextRxBean) throws Exception {
                        // Only a download event whose cacheStatus equals 2 triggers a reload;
                        // every other status is ignored.
                        if (downLoadTextRxBean.cacheStatus == 2) {
                            getRecommendAndAd(false);
                        }
                    }
                }));
    }

    /**
     * 书架条目点击事件
     */
    private void initAdapterOnClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position indexes the data list without the header, so it maps
                // directly onto collBookBeanLists. readLocalBook adds the header count back when
                // notifying.
                CollBookBean collBookBean = collBookBeanLists.get(position);
                boolean itemSelect = collBookBean.isSelect();
                if (isEdit) {
                    // 用户是否选中的逻辑
                    ImageView iv_select = view.findViewById(R.id.iv_item_book_shelf_select);
                    if (itemSelect) {
                        iv_select.setImageResource(R.mipmap.icon_circle_no_select);
                        collBookBean.setSelect(false);
                    } else {
                        iv_select.setImageResource(R.mipmap.icon_circle_select);
                        collBookBean.setSelect(true);
                    }
                    // 算出用户选中的条目
                    sendSelectAndAllNum();
                } else {
                    // Local books are checked first, then ad entries (whose cover field holds a
                    // link, see changeAdData); everything else opens the reader.
                    if (collBookBean.getIsLocal()) {
                        readLocalBook(collBookBean, position);
                    } else if (collBookBean.isAdType()) {
                        toAdDetail(collBookBean);
                    } else {
                        readBook(collBookBean);
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    // Returning false leaves the long press unconsumed while already in management
                    // mode.
                    return false;
                }
                CollBookBean collBookBean = collBookBeanLists.get(position);
                //长按事件更新UI
                showSelectManagement();
                ImageView iv_select = view.findViewById(R.id.iv_item_book_shelf_select);
                iv_select.setImageResource(R.mipmap.icon_circle_select);
                collBookBean.setSelect(true);
                //用户选中的条目
                sendSelectAndAllNum();
                return true;
            }
        });
    }

    private void toAdDetail(CollBookBean collBookBean) {
        // For ad entries the cover field carries the ad URL from changeAdData; with no URL there
        // is nothing to open.
        if (TextUtils.isEmpty(collBookBean.getCover())) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShowAdvertisingWeiHu.class);
        intent.putExtra("ADVERTISING", collBookBean.getCover());
        ActivityUtils.startActivity(intent);
    }

    private void readBook(CollBookBean collBookBean) {
        WeiHuReadActivity.startActivity(getContext(), collBookBean);
    }

    private void readLocalBook(CollBookBean collBookBean, int position) {
        String cover = collBookBean.getCover();
        // For local books the cover field is used as the file path.
        File file = new File(cover);
        // A missing file or a zero-length file both count as unreadable and lead to the delete
        // prompt.
        if (file.exists() && file.length() != 0) {
            WeiHuReadActivity.startActivity(getContext(), collBookBean);
        } else {
            WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(getContext(), "删除", "是否删除这本不存在或者文件位置变化的书籍");
            weiHuCommonPoPup.showPopupWindow();
            weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
                @Override
                public void confirm() {
                    // Deletes the book from the repository and from the shown list.
                    // notifyItemRemoved needs the adapter position, so the header count is added
                    // to the data index, e.g. data index 2 with one header becomes adapter
                    // position 3.
                    BookRepository.getInstance().deleteCollBook(collBookBean);
                    collBookBeanLists.remove(collBookBean);
                    mAdapter.notifyItemRemoved(position + mAdapter.getHeaderLayoutCount());
                    weiHuCommonPoPup.dismiss();
                }

                @Override
                public void cancel() {
                    weiHuCommonPoPup.dismiss();
                }
            });
        }
    }

    /*
     * 初始化下拉刷新
     * */
    private void iniReFresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the first-load flag, so the spinner, not the
                // loading page, shows progress.
                onReFreshData(false);
            }
        });
        int swipeRefreshColors = Color.parseColor("#FF9305");
        mRefreshLayout.setColorSchemeColors(swipeRefreshColors);
    }

    private void initHeadView() {
        // The header view and its children are inflated and looked up once and then reused.
        if (mHeadView == null) {
            mHeadView = getLayoutInflater().inflate(R.layout.item_head_book_shelf, null);
            mTvRecommendName = mHeadView.findViewById(R.id.tv_book_shelf_recommend_book_name);
            mTvRecommendContent = mHeadView.findViewById(R.id.tv_book_shelf_recommend_book_content);
            mIvRecommendPic = mHeadView.findViewById(R.id.iv_book_shelf_recommend_book_pic);
            mMarqueeView = mHeadView.findViewById(R.id.mv_book_shelf_announcement);
            mTvSignIn = mHeadView.findViewById(R.id.tv_book_shelf_sign_in);
        }
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 推荐书籍
                if (isFastClick()) {
                    return;
                }
                // Before the first successful load there is no recommendation, so the tap is
                // ignored.
                if (mRecommendData != null) {
                    toBookDetail(mRecommendData.getBook_id(), false);
                }

            }
        });
        // 签到
        mTvSignIn.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                // Sign-in goes through ToolsLogin with a class name in another module.
                ToolsLogin.isStartLogin("com.dalverix.welfare.activity.SingInActivityWeiHu");
            }
        });
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (isFastClick()){
                    return;
                }
                if (ObjectUtils.isEmpty(announcementBeanList)) {
                    return;
                }
                // Works only because setHeadViewData builds the marquee strings in the same order
                // as announcementBeanList.
                BookShelfAnnouncementBean bookShelfAnnouncementBean = announcementBeanList.get(position);
                // 跳转广告
                String announcementBeanType = bookShelfAnnouncementBean.getType();
                // An announcement typed "广告" opens the ad page, but only when it has a detail
                // link. Without one it falls through and is treated like a book.
                if ("广告".equals(announcementBeanType) && !ObjectUtils.isEmpty(bookShelfAnnouncementBean.getDetail())) {
                    Intent intent = new Intent(getActivity(), ShowAdvertisingWeiHu.class);
                    intent.putExtra("ADVERTISING", bookShelfAnnouncementBean.getDetail());
                    ActivityUtils.startActivity(intent);
                    return;
                }
                // 跳转书籍详情
                boolean isBookFragment = !"小说".equals(announcementBeanType);
                toBookDetail(bookShelfAnnouncementBean.getBookId(), isBookFragment);
            }
        });
        mAdapter.addHeaderView(mHeadView);
    }

    private void toBookDetail(String book_id, boolean isBookFragment) {
        Intent intent = new Intent(getContext(), WeiHuBookDetailsActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("is_book_fragment", isBookFragment);
        ActivityUtils.startActivity(intent);
    }

    private void setHeadViewData() {
        // Without a recommendation the announcements are not updated either, because this early
        // return comes first.
        if (mRecommendData == null) {
            return;
        }
        setNoEmptyText(mTvRecommendName, mRecommendData.getBook_title());
        setNoEmptyText(mTvRecommendContent, mRecommendData.getDescription());
        ToolsImage.loadImage(getContext(),
                mRecommendData.getImage_link(),
                mIvRecommendPic);
        if (ObjectUtils.isEmpty(announcementBeanList)) {
            return;
        }
        List<String> announcement = new ArrayList<>();
        for (BookShelfAnnouncementBean bookShelfAnnouncementBean : announcementBeanList) {
            announcement.add(bookShelfAnnouncementBean.getContent());
        }
        // Restarts the marquee only when the text list is new or has changed, so a refresh with
        // the same announcements does not reset the scroll.
        if (ObjectUtils.isEmpty(mMarqueeView.getMessages()) || !mMarqueeView.getMessages().equals(announcement)) {
            mMarqueeView.startWithList(announcement);
        }
    }

    public void setNoEmptyText(TextView textView, String text) {
        // Null or empty text clears the view, so a value from an earlier load is not left on
        // screen.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void addFootView() {
        // The footer view is built once. Later calls only re-attach it after management mode has
        // removed it.
        if (mFootView == null) {
            // Reuses the book item layout so the "add" cell matches the other grid cells in size
            // and look.
            mFootView = getLayoutInflater().inflate(R.layout.item_book_shelf, null, false);
            mFootView.findViewById(R.id.iv_item_book_small_pic).setVisibility(View.VISIBLE);
            RelativeLayout rl_item_book_shelf = mFootView.findViewById(R.id.rl_item_book_shelf);
            ImageView iv_item_book_shelf_pic = mFootView.findViewById(R.id.iv_item_book_shelf_pic);
            TextView tv_item_book_shelf_title = mFootView.findViewById(R.id.tv_item_book_shelf_title);
            TextView tv_item_book_shelf_content = mFootView.findViewById(R.id.tv_item_book_shelf_content);
            iv_item_book_shelf_pic.setImageResource(R.drawable.shape_rectangle_around_gray);
            tv_item_book_shelf_title.setText(R.string.add);
            tv_item_book_shelf_content.setText(R.string.add_you_like_book);
            // 边距
            LinearLayout.LayoutParams lp_item_book_shelf = new LinearLayout.LayoutParams(rl_item_book_shelf.getLayoutParams());
            lp_item_book_shelf.setMargins(0, (int) getResources().getDimension(com.dalverix.common.R.dimen.dp_10), 0, 0);
            rl_item_book_shelf.setLayoutParams(lp_item_book_shelf);
            //点击
            mFootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去阅读
                    RxBus.getInstance().post(ApiRxBusEnum.TO_READING_BOOKS);
                }
            });
        }
        mAdapter.addFooterView(mFootView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide changes feed the same lazy-load check as the initial load, so showing the
        // fragment again reloads the shelf.
        isVisibleToUser = !hidden;
        doLazyBusiness();
        if (hidden) {
            if (mMarqueeView == null) {
                return;
            }
            mMarqueeView.stopFlipping();
        } else {
            if (mMarqueeView == null) {
                return;
            }
            mMarqueeView.startFlipping();
        }
    }

    @Override
    public void doLazyBusiness() {
        //延迟和真正初始化了 更新界面
        if (isVisibleToUser && isViewInitiated) {
            isVisibleToUser = false;
            isViewInitiated = false;
            //先清空原数据
            collBookBeanLists.clear();
            //下拉刷新
            onReFreshData(true);
        }
    }

    private void onReFreshData(boolean fist) {
        //如果是来自选择男女则先从后台获取推荐书籍，否则直接加载推荐与广告
        if (isFromSelectSex) {
            getFistBookShelfList(fist);
        } else {
            getRecommendAndAd(fist);
        }
    }

    /*
     * 来自选择男女时，先获取推荐书籍存入书架，再加载推荐与广告
     *
     * */
    private void getFistBookShelfList(boolean fist) {
        // The gender is read from SPUtils and defaults to -1 when the user never chose one (see
        // getGender).
        int gender = getGender();
        holder.showLoading();
        ApiRxMethod.getRecommendBookList(gender)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<CollBookBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<CollBookBean>> listResult) {
                        List<CollBookBean> bookList = listResult.getData();
                        // Cleared on success, so later refreshes skip this fetch. On failure it
                        // stays true, and a retry fetches again.
                        isFromSelectSex = false;
                        // With no recommended books, nothing is saved and the shelf is loaded as
                        // it is.
                        if (bookList == null || bookList.size() == 0) {
                            getRecommendAndAd(fist);
                            return;
                        }
                        // The books are stamped with the time and the collect flag before saving,
                        // so they appear on the shelf loaded next by getRecommendAndAd.
                        updateCategory(bookList);
                        BookRepository.getInstance().saveCollBooks(bookList);
                        getRecommendAndAd(fist);
                    }

                    @Override
                    public void doFail(String event) {
                        // Only the failed page is shown; getRecommendAndAd is not called, so the
                        // shelf is not loaded from the repository on this path.
                        holder.showLoadFailed();
                    }
                });

    }


    private void updateCategory(List<CollBookBean> collBookBeans) {
        for (CollBookBean collBookBean : collBookBeans) {
            //待储存的时间
            collBookBean.setLastRead(NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            collBookBean.setIsCollect(true);
        }
    }

    /*
     * 按性别加载推荐与广告：有网络时从接口获取，否则读取缓存
     *
     * */
    private void getRecommendAndAd(boolean first) {
        if (first) {
            holder.showLoading();
        }
        int gender = getGender();
        // The network check picks the source. Online, three requests are zipped. Offline, the data
        // saved by the first successful online load is used.
        if (NetworkUtils.isConnected()) {
            zipRecommendData(gender);
        } else {
            cacheRecommendData(gender);
        }

    }

    private void toAddBookShelfList(RecommendAndAdBean ad_bookshelf_recommend_bookshelfList) {
        if (ad_bookshelf_recommend_bookshelfList != null) {
            // The shelf is rebuilt from scratch on every load: cleared, then refilled from the
            // repository plus ads. A null argument leaves the current list untouched.
            collBookBeanLists.clear();
            mRecommendData = ad_bookshelf_recommend_bookshelfList.getBookshelf_recommend();
            announcementBeanList = ad_bookshelf_recommend_bookshelfList.getAnnouncementBeanList();
            setHeadViewData();

            List<CollBookBean> arrayList = BookRepository.getInstance().getCollBooks();
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            AdBean ad = ad_bookshelf_recommend_bookshelfList.getAd();
            AdBean welfare = ad_bookshelf_recommend_bookshelfList.getWelfare();
            //添加广告
            if (!ObjectUtils.isEmpty(ad) && !TextUtils.isEmpty(ad.getAd_picture())) {
                // Each entry is inserted at index 0, so the welfare entry added second ends up
                // first. For repository books [A, B], the result is [welfare, ad, A, B].
                arrayList.add(0, changeAdData(ad));
            }
            //添加福利
            if (!ObjectUtils.isEmpty(welfare) && !TextUtils.isEmpty(welfare.getAd_picture())) {
                arrayList.add(0, changeAdData(welfare));
            }
            collBookBeanLists.addAll(arrayList);
            // An empty result (no books, no ad, no welfare) shows the failed page even though
            // loading succeeded.
            if (collBookBeanLists.size() == 0) {
                holder.showLoadFailed();
            }
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
        }

    }


    private CollBookBean changeAdData(AdBean advertisingBean) {
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.setImageLink(advertisingBean.getAd_picture());
        collBookBean.setTitle(advertisingBean.getAd_title());
        // Ad fields are packed into a book bean. The cover field holds the ad URL (read by
        // toAdDetail), the author field holds the description, and the ad flag routes clicks and
        // deletion.
        collBookBean.setCover(advertisingBean.getAd_url());
        collBookBean.setAdType(true);
        collBookBean.setAuthor(advertisingBean.getAd_description());
        return collBookBean;
    }

    private int getGender() {
        // 获取sp 看用户选择的是 女生还是男生
        return SPUtils.getInstance().getInt("USER_SELECTION_SEX", -1);
    }

    @Override
    @OnClick({R2.id.tv_book_shelf_search, R2.id.tv_book_shelf_reading_record, R2.id.iv_book_shelf_open_more, R2.id.tv_book_shelf_management_complete})
    public void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_book_shelf_search) {
            // Search is opened by class name within the app package, not through a class
            // reference.
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.SearchBookWeiHu");
        } else if (id == R.id.tv_book_shelf_reading_record) {
            ActivityUtils.startActivity(new Intent(getActivity(), WeiHuReadingRecordListActivity.class));
        } else if (id == R.id.iv_book_shelf_open_more) {
            showSelectMore();
        } else if (id == R.id.tv_book_shelf_management_complete) {
            hideBottomAnimation();
        }
    }

    private void showSelectMore() {
        // The popup is created once and reused. Its listener is set again on each show, replacing
        // the previous one.
        if (shelfMorePoPupWindow == null) {
            shelfMorePoPupWindow = new ShelfMorePoPupWindow(getContext());
        }
        shelfMorePoPupWindow.setPopupGravity(Gravity.BOTTOM)
                .setOffsetY(20)
                .setOffsetX(10)
                .showPopupWindow(mIvOpenMore);
        shelfMorePoPupWindow.setOnSelectListener(new ShelfMorePoPupWindow.OnSelectListener() {
            @Override
            public void selectManagement() {
                showSelectManagement();
            }

            @Override
            public void selectImport() {
                importLocalBook();
            }
        });
    }

    /**
     * 书架管理
     */
    private void showSelectManagement() {
        // Management mode is refused while the shelf is empty or still loading, so selection never
        // runs on an empty list.
        if (collBookBeanLists == null || collBookBeanLists.size() == 0) {
            ToastUtils.showShort("书架暂无书籍，或者书籍还在加载中请稍后再试");
            return;
        }
        isEdit = true;
        mAdapter.setEdit(isEdit);
        ShowShelfBottomEvent showShelfBottomEvent = new ShowShelfBottomEvent();
        // Event 0 is posted when management starts, before the local UI switches over.
        showShelfBottomEvent.setEvent(0);
        RxBus.getInstance().post(showShelfBottomEvent);
        bottomViewUiChange(true);
    }

    public void bottomViewUiChange(boolean up) {
        if (up) {
            mLlNoManagement.setVisibility(View.GONE);
            mTvManagementComplete.setVisibility(View.VISIBLE);
            // Removes the "add" footer, so the footer cell cannot be tapped or counted while
            // selecting.
            mAdapter.removeAllFooterView();
            // Pull-to-refresh is disabled, so a reload cannot rebuild the list and drop the
            // selection mid-edit.
            mRefreshLayout.setEnabled(false);
        } else {
            mRefreshLayout.setEnabled(true);
            isEdit = false;
            mAdapter.setEdit(isEdit);
            mLlNoManagement.setVisibility(View.VISIBLE);
            mTvManagementComplete.setVisibility(View.GONE);
            // 取消所有选中
            for (CollBookBean collBookBean : collBookBeanLists) {
                collBookBean.setSelect(false);
                mAdapter.notifyDataSetChanged();
            }
            // Puts back the footer that was removed on entry; mFootView already exists, so it is
            // only re-attached.
            addFootView();
        }
    }

    private void hideBottomAnimation() {
        ShowShelfBottomEvent showShelfBottomEvent = new ShowShelfBottomEvent();
        // Event 1 is posted on leaving management mode, then the local UI is restored.
        showShelfBottomEvent.setEvent(1);
        RxBus.getInstance().post(showShelfBottomEvent);
        bottomViewUiChange(false);
    }

    private void importLocalBook() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WeiHuImportLocalBookActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /*
     * 用户选中的条目
     * */
    private void sendSelectAndAllNum() {
        int userSelectNum = 0;
        // Counts selected entries; the total includes ad entries. For five entries with two
        // selected, the event carries num 2 and allNum 5.
        for (CollBookBean collBookBean : collBookBeanLists) {
            if (collBookBean.isSelect()) {
                userSelectNum = userSelectNum + 1;
            }
        }
        int allNum = collBookBeanLists.size();
        ShowShelfBottomEvent showShelfBottomEvent = new ShowShelfBottomEvent();
        showShelfBottomEvent.setEvent(2);
        showShelfBottomEvent.setNum(userSelectNum);
        showShelfBottomEvent.setAllNum(allNum);
        RxBus.getInstance().post(showShelfBottomEvent);
    }

    /*
     * 判断用户是否选中了
     * */
    public void toShowIsDeleteSelect() {
        int userSelectNum = 0;
        for (CollBookBean collBookBean : collBookBeanLists) {
            if (collBookBean.isSelect()) {
                userSelectNum = userSelectNum + 1;
            }
        }
        // With nothing selected no prompt is shown.
        if (userSelectNum == 0) {
            return;
        }
        WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(getContext(), "删除", "是否删除");
        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                toDeleteSelect();
                weiHuCommonPoPup.dismiss();
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
            }
        });
    }

    public void toDeleteSelect() {
        if (collBookBeanLists == null || collBookBeanLists.size() < 1) {
            return;
        }
        List<String> collBookLocalIds = new ArrayList<>();
        List<String> collBooks = new ArrayList<>();
        List<CollBookBean> collBookBeans = new ArrayList<>();
        // Works on a copy, so entries can be removed from the kept list while the loop still walks
        // the original by index.
        collBookBeans.addAll(collBookBeanLists);
        for (int i = 0; i < collBookBeanLists.size(); i++) {
            CollBookBean collBookBean = collBookBeanLists.get(i);
            // Selected ad entries are only dropped from the display; they were never in the
            // repository.
            if (collBookBean.isSelect() && collBookBean.isAdType()) {
                collBookBeans.remove(collBookBean);
            } else if (collBookBean.isSelect() && collBookBean.getIsLocal()) {
                //如果是本地书籍ID不要遗漏
                collBookLocalIds.add(collBookBean.getBookId());
                collBookBeans.remove(collBookBean);
            } else if (collBookBean.isSelect()) {
                collBookBeans.remove(collBookBean);
                collBooks.add(collBookBean.getBookId());
            }
        }
        toDeleteRepository(collBookLocalIds, collBooks);
        int allNum = collBookBeans.size();
        // When nothing remains, management mode is closed. Otherwise the counts are posted with
        // zero selected. For [welfare(selected), A local(selected), B(selected), C], A and B are
        // deleted and one entry remains.
        if (allNum == 0) {
            hideBottomAnimation();
        } else {
            ShowShelfBottomEvent showShelfBottomEvent = new ShowShelfBottomEvent();
            showShelfBottomEvent.setEvent(2);
            showShelfBottomEvent.setNum(0);
            showShelfBottomEvent.setAllNum(allNum);
            RxBus.getInstance().post(showShelfBottomEvent);
        }
        //原来集合清空
        collBookBeanLists.clear();
        //再添加减完选中的
        collBookBeanLists.addAll(collBookBeans);
        mAdapter.notifyDataSetChanged();
    }

    private void toDeleteRepository(List<String> collBookLocalIds, List<String> collBooks) {
        BookRepository.getInstance().deleteCollBooks(collBookLocalIds);
        BookRepository.getInstance().deleteCollBooksIns(collBooks);
        //删除本地缓存
        for (String bookShelfId : collBooks) {
            // Only books with a download cache have their cache directory under
            // Constant.BOOK_CACHE_PATH deleted; local book files are left alone.
            if (BookManager.isBookCached(bookShelfId)) {
                FileUtils.delete(Constant.BOOK_CACHE_PATH + bookShelfId);
            }
        }
    }

    public void isSelectAll(boolean isSelectAll) {
        // Sets or clears every entry, ad entries included, then posts the new counts and redraws
        // the grid.
        for (CollBookBean collBookBean : collBookBeanLists) {
            collBookBean.setSelect(isSelectAll);
        }
        sendSelectAndAllNum();
        mAdapter.notifyDataSetChanged();
    }

    //同时进行广告，推荐页，公告
    public void zipRecommendData(int gender) {
        // The ad request reads the gender again through getGender, while the other request uses
        // the parameter; both read the same stored value.
        Single ad = ApiRxMethod.getRecommendAndAd(getGender()).subscribeOn(Schedulers.io());
        Single recommendBook = ApiRxMethod.getRecommendBook(gender).subscribeOn(Schedulers.io());
        Single announcementsList = ApiRxMethod.getAnnouncementsList().subscribeOn(Schedulers.io());
        // All three requests run on the IO scheduler in parallel. zip emits once all succeed, and
        // any single failure goes to the error consumer.
        addDisposable(Single.zip(ad, recommendBook, announcementsList, new Function3<Result<RecommendAndAdBean>, Result<BookshelfRecommendBean>, Result<List<BookShelfAnnouncementBean>>, RecommendAndAdBean>() {
            @Override
            public RecommendAndAdBean apply(Result<RecommendAndAdBean> recommendAndAdBeanResult, Result<BookshelfRecommendBean> bookshelfRecommendBeanResult, Result<List<BookShelfAnnouncementBean>> bookShelfAnnouncementBeans) throws Exception {
                // The recommendation and announcements are attached to the ad result, so one bean
                // carries everything toAddBookShelfList needs. A null ad payload throws here and
                // ends in the error consumer.
                RecommendAndAdBean recommendAndAdBean = recommendAndAdBeanResult.getData();
                recommendAndAdBean.setBookshelf_recommend(bookshelfRecommendBeanResult.getData());
                recommendAndAdBean.setAnnouncementBeanList(bookShelfAnnouncementBeans.getData());
                return recommendAndAdBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RecommendAndAdBean>() {
            @Override
            public void accept(RecommendAndAdBean recommendAndAdBeanResult) throws Exception {
                holder.showLoadSuccess();
                toAddBookShelfList(recommendAndAdBeanResult);
                if (!firstLoadSuccess) {
                    // Only the first success of this instance is saved as the offline cache; later
                    // refreshes do not overwrite it.
                    ToolsCacheBookShelf.cacheBookShelfData(recommendAndAdBeanResult);
                    firstLoadSuccess = true;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the spinner is stopped and the failed page is shown; the previous
                // list is left as it was.
                mRefreshLayout.setRefreshing(false);
                holder.showLoadFailed();
            }
        }));
    }

    private void cacheRecommendData(int gender) {
        // The success state is shown and the spinner stopped before reading the cache. If nothing
        // was ever cached, toAddBookShelfList receives null and leaves the shelf unchanged.
        holder.showLoadSuccess();
        mRefreshLayout.setRefreshing(false);
        RecommendAndAdBean bookShelfCacheData = ToolsCacheBookShelf.getBookShelfCacheData();
        toAddBookShelfList(bookShelfCacheData);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The marquee is null until initHeadView has run, so lifecycle calls before that are
        // skipped.
        if (mMarqueeView == null) {
            return;
        }
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the marquee scroll while the fragment is not visible; onStart resumes it.
        if (mMarqueeView == null) {
            return;
        }
        mMarqueeView.stopFlipping();
    }


}
