/*
 * Shows one book's top-level comments as a paged list under a header with the book cover, name and
 * comment count, and lets a logged-in user like a comment, open its replies or post a new comment.
 * Every list fetch goes through the shared pageNum field. Pull-to-refresh, retry, the
 * UP_REPLY_COMMENT bus event and posting reset it to 1, load-more increments it, and a failed
 * later page steps it back. doBusiness depends on allHolder already existing from initStatusView.
 * Likes and successful posts broadcast UP_BOOK_COMMENT on RxBus.
 */
package com.dalverix.book.shelf.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.BookCommentListAdapter;
import com.dalverix.book.shelf.ui.dialog.CommentInputPopup;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.FirstCommentBean;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WeiHuBookCommentListActivity extends WeiHuBaseActivity {
    /**
     * Number of comments asked for in every list request, including the reload after posting.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R2.id.srl_book_comment_list)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.rv_book_comment_list)
    RecyclerView mRecyclerView;

    private BookCommentListAdapter mAdapter;
    /**
     * 1-based page that the next request asks for; it is read when the request is built and again
     * when its result is handed to the adapter.
     */
    private int pageNum = 1;
    private CommentInputPopup mInputPopup;

    private List<FirstCommentItemBean> mCommentList = new ArrayList<>();

    private String mBookId;
    private ImageView mIvPhoto;
    private TextView mTvTitle;
    private TextView mTvNum;

    private String bookName;
    /**
     * Header comment count, first taken from the bundle and later replaced by the server total on
     * page-1 loads and after a post.
     */
    private int mNum;
    private String mBookPic = "";

    /**
     * Loading and retry wrapper around the refresh layout; it is created once and also handed to
     * the adapter with every result.
     */
    private Gloading.Holder allHolder;

    @Override
    protected int bindLayout() {
        return R.layout.activity_book_comment_list;
    }

    @Override
    protected void doBusiness() {
        // pageNum starts at 1, so the first fetch is page 1 behind the full loading state.
        allHolder.showLoading();
        loadData();
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("书友圈");
        initRecycle();
        initStatusView();
        initHeadView();
        initRxBus();
    }

    private void initRxBus() {
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum arbe) throws Exception {
                        // Only UP_REPLY_COMMENT is acted on; any other bus value is ignored.
                        switch (arbe) {
                            // This reloads the list from page 1.
                            case UP_REPLY_COMMENT:
                                pageNum = 1;
                                loadData();
                                break;
                        }
                    }
                }));
    }

    private void initStatusView() {
        // The guard keeps a single wrapper even if this method runs again.
        if (null == allHolder) {
            // Retry shows loading again and restarts from page 1, whatever page had failed.
            allHolder = Gloading.getDefault().wrap(mRefresh).withRetry(new Runnable() {
                @Override
                public void run() {
                    allHolder.showLoading();
                    pageNum = 1;
                    loadData();
                }
            });
        }
    }

    private void initRecycle() {
        int colorId = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(colorId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookCommentListAdapter(R.layout.item_comment, mCommentList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Load-more is turned back on so paging can start again from page 1.
                mAdapter.setEnableLoadMore(true);
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                // Pull-to-refresh is switched off while a later page is loading, so a refresh
                // cannot reset pageNum in the middle of that request.
                mRefresh.setEnabled(false);
                loadData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Taps on the like row or its icon toggle the like; a tap on any other child view
                // opens the reply screen for the comment at that adapter position.
                if (viewId == R.id.ll_item_comment_like || viewId == R.id.iv_item_comment_like) {
                    toUpLike(position);
                } else {
                    FirstCommentItemBean data = mAdapter.getData().get(position);
                    toReplyComment(data);
                }
            }
        });
    }

    private void toReplyComment(FirstCommentItemBean data) {
        Intent intent = new Intent(this, WeiHuCommentReplyListActivity.class);
        // The whole comment bean goes to the reply screen under the "data" key.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void toUpLike(int position) {
        // The method stops here when ToolsLogin.loginHint returns false, before any popup or
        // request.
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        // The bean is read before the request, and the success callback changes that same object
        // in place.
        FirstCommentItemBean firstCommentItemBean = mAdapter.getData().get(position);
        showLoadingPopup("点赞中");
        ApiRxMethod.toLikeComment(UserInfoUtil.getUserId() + "", firstCommentItemBean.getId() + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> weiHuPostBeanResult) {
                        hideLoadingPopup();
                        // The like state is flipped locally, not read from the response: a liked
                        // comment with 5 likes becomes unliked with 4, and an unliked one with 5
                        // becomes liked with 6.
                        if (firstCommentItemBean.getIs_zan() == 1) {
                            firstCommentItemBean.setZan_count(firstCommentItemBean.getZan_count() - 1);
                            firstCommentItemBean.setIs_zan(0);
                        } else {
                            firstCommentItemBean.setZan_count(firstCommentItemBean.getZan_count() + 1);
                            firstCommentItemBean.setIs_zan(1);
                        }
                        // Only the row at the position captured when it was tapped is redrawn.
                        mAdapter.notifyItemChanged(position);
                        //更新书友圈
                        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_COMMENT);
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void loadData() {
        ApiRxMethod.getFirstComment(mBookId, "", pageNum, PAGE_SIZE, 1)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<FirstCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<FirstCommentBean> firstCommentBeanResult) {
                        // The total is taken only from page-1 replies, so loading later pages
                        // leaves the header count alone.
                        if (pageNum == 1) {
                            mNum = firstCommentBeanResult.getData().getTotalNumber();
                            mTvNum.setText(mNum + "个书友有话说");
                        }
                        // pageNum is passed with the items, the refresh layout and the status
                        // holder, and the adapter's loadData uses them to show the result.
                        mAdapter.loadData(pageNum, firstCommentBeanResult.getData().getItems(),
                                mRefresh, allHolder);
                    }

                    @Override
                    public void doFail(String errMsg) {
                        mAdapter.loadFail(pageNum, mRefresh, allHolder);
                        // A failed later page rolls the counter back. If page 3 fails, pageNum
                        // goes back to 2 and the next load-more asks for 3 again. Page 1 is never
                        // lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    private void initHeadView() {
        // Adapter headers are cleared, and the header views are then looked up in the activity's
        // own layout rather than added to the adapter.
        mAdapter.removeAllHeaderView();
        mIvPhoto = findViewById(R.id.iv_book_comment_head_photo);
        mTvTitle = findViewById(R.id.tv_book_comment_head_title);
        mTvNum = findViewById(R.id.tv_book_comment_head_num);
        ToolsImage.loadCircularImage(this, 10, R.mipmap.icon_default_book_bg, mBookPic, mIvPhoto);
        mTvTitle.setText(bookName);
        // The count from the bundle is shown until a page-1 reply replaces it.
        mTvNum.setText(mNum + "个书友有话说");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no bundle the activity closes; otherwise book id, name, count and cover are read by
        // key.
        if (null == savedInstanceState) {
            finish();
        } else {
            mBookId = savedInstanceState.getString("book_id");
            bookName = savedInstanceState.getString("book_name");
            mNum = savedInstanceState.getInt("comment_num");
            mBookPic = savedInstanceState.getString("book_pic");
        }
    }

    @OnClick({R2.id.tv_comment_input_send})
    @Override
    protected void onWidgetClick(View view) {
        // The only bound view is the send text, so every call opens the input popup.
        showCommentInput();
    }

    private void showCommentInput() {
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        // The popup is created on first use and reused, and its input is only cleared after a
        // successful post.
        if (null == mInputPopup) {
            mInputPopup = new CommentInputPopup(this);
        }
        mInputPopup.showPopupWindow();
        // The send callback is attached again each time the popup is shown.
        mInputPopup.setSendOnClickListener(new CommentInputPopup.SendOnClickListener() {
            @Override
            public void send(String content) {
                upComment(content);
            }
        });
    }

    private void upComment(String content) {
        showLoadingPopup("上传中");
        // Sends the comment, checks its status, reloads page 1, then refreshes the header and list
        // and closes the input.
        ApiRxMethod.sendFirstComment(mBookId, "", UserInfoUtil.getUserId() + "", content)
                .compose(RxUtils::toSimpleSingle)
                .doOnSuccess(new Consumer<Result<WeiHuPostBean>>() {
                    @Override
                    public void accept(Result<WeiHuPostBean> weiHuPostBeanResult) throws Exception {
                        // A nonzero status shows the server message and ends the chain as a
                        // failure.
                        if (weiHuPostBeanResult.getStatus() != 0) {
                            ToastUtils.showShort(weiHuPostBeanResult.getMsg());
                            throw new Exception(weiHuPostBeanResult.getMsg());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Errors raised up to this point, including the status exception, close the
                    // loading popup.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingPopup();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<WeiHuPostBean>, Single<Result<FirstCommentBean>>>() {
                    @Override
                    public Single<Result<FirstCommentBean>> apply(Result<WeiHuPostBean> weiHuPostBeanResult) throws Exception {
                        // The list is rebuilt from the first page so the new comment can appear
                        // and the total is current.
                        pageNum = 1;
                        return getCommentList();
                    }
                })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<FirstCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<FirstCommentBean> firstCommentBeanResult) {
                        // Unlike loadData, the count is always taken here because the reload is
                        // always page 1.
                        mNum = firstCommentBeanResult.getData().getTotalNumber();
                        mTvNum.setText(mNum + "个书友有话说");
                        mAdapter.loadData(pageNum, firstCommentBeanResult.getData().getItems(),
                                mRefresh, allHolder);
                        hideLoadingPopup();
                        hideCommentInput();
                        allHolder.showLoadSuccess();
                        hideKeyboard();
                        // mInputPopup is set here because a post can only start from the popup's
                        // send callback.
                        mInputPopup.clearInput();
                        //更新书友圈
                        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_COMMENT);
                    }

                    @Override
                    public void doFail(String errMsg) {
                        hideLoadingPopup();
                    }
                });
    }

    /**
     * Builds the same request as loadData but returns it unsubscribed so upComment can chain it.
     */
    private Single<Result<FirstCommentBean>> getCommentList() {
        return ApiRxMethod.getFirstComment(mBookId, "", pageNum, PAGE_SIZE, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An input popup that is still showing is dismissed when the activity is destroyed.
        hideCommentInput();
    }

    private void hideCommentInput() {
        if (null != mInputPopup && mInputPopup.isShowing()) {
            mInputPopup.dismiss();
        }
    }
}
