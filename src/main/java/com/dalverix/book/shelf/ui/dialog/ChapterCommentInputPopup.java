/*
 * Shows a bottom-docked, full-width sheet of first-level comments for one book chapter, fetched
 * ten per page, and lets the user like a comment, open its reply list, or post a new one. initData
 * reads the book id, the chapter and an auto-open flag from a Bundle. initView builds the list,
 * the Gloading status wrapper and the RxBus listener, and doBusiness starts the first loadData.
 * The shared pageNum field drives every fetch: load-more increments it; retry, bus events and
 * successful posts reset it to 1; a failed later page rolls it back. On destroy, the total count
 * from the last successful post is broadcast over RxBus as a ChapterCommentBean.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.activity.WeiHuCommentReplyListActivity;
import com.dalverix.book.shelf.ui.adapter.ChapterCommentInputListAdapter;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.FirstCommentBean;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.bean.rxbean.ChapterCommentBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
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

public class ChapterCommentInputPopup extends WeiHuBaseActivity {
    @BindView(R2.id.tv_popup_comment_num)
    TextView mTvCommentNum;
    @BindView(R2.id.rv_popup_comment)
    RecyclerView mRecycler;
    @BindView(R2.id.et_popup_comment_input)
    Button mEtInput;
    @BindView(R2.id.tv_popup_comment_chapter)
    TextView mTvCommentChapter;
    @BindView(R2.id.rl_popup_comment_root)
    RelativeLayout mLlRoot;
    @BindView(R2.id.ll_popup_comment_bottom)
    LinearLayout mLlBottom;
    private ChapterCommentInputListAdapter mAdapter;
    BookChapterBean bookChapterBean;
    String mBookId;
    /**
     * Backing list given to the adapter; upComment and loadData change it in place and then
     * refresh the adapter.
     */
    private List<FirstCommentItemBean> mCommentLists;
    /**
     * One-based page to request; getCommentList reads it at the moment the request is built, so it
     * must be set before that call.
     */
    private int pageNum = 1;
    private Gloading.Holder mHolder;
    /**
     * Only the doBusiness call passes this flag into loadData; every other load passes false, so
     * the input panel opens automatically only after the initial load succeeds.
     */
    private boolean isShow;
    /**
     * Set only when a post and its reload succeed; onDestroy broadcasts its total count.
     */
    private FirstCommentBean commentBeanResultData;

    /**
     * The list exists before initData and initView run, so both the adapter and initData's clear()
     * get a non-null list.
     */
    public ChapterCommentInputPopup() {
        mCommentLists = new ArrayList<>();
    }

    @Override
    protected int bindLayout() {
        return R.layout.popup_comment_list;
    }

    private void initRxBus() {
        // Registered through addDisposable so the subscription belongs to the activity's
        // disposables; events are observed on the main thread because loadData updates views.
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum s) throws Exception {
                        // UP_BOOK_COMMENT reloads from page 1, so the response replaces the
                        // list instead of being appended.
                        switch (s) {
                            case UP_BOOK_COMMENT:
                                pageNum = 1;
                                loadData(false);
                                break;
                        }
                    }
                }));
    }

    private void initStatus() {
        // Retry shows the loading state and reloads page 1; mHolder is assigned here before any
        // retry can run, so the Runnable can use it.
        mHolder = Gloading.getDefault().wrap(mRecycler)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        mHolder.showLoading();
                        pageNum = 1;
                        loadData(false);
                    }
                });
    }

    private void initRecycle() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChapterCommentInputListAdapter(R.layout.item_comment, mCommentLists, this);
        mRecycler.setAdapter(mAdapter);
        // Load-more advances pageNum before fetching; if that page fails, loadData decrements it
        // again so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadData(false);
            }
        }, mRecycler);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // A click on the like area or icon toggles the like; a click on any other child
                // view opens that comment's reply list.
                if (id == R.id.ll_item_comment_like || id == R.id.iv_item_comment_like) {
                    toUpLike(position);
                } else {
                    FirstCommentItemBean bean = mAdapter.getData().get(position);
                    toReplyComment(bean);
                }
            }
        });
    }

    /**
     * 去评论详情页面
     *
     * @param bean
     */
    private void toReplyComment(FirstCommentItemBean bean) {
        Intent intent = new Intent(this, WeiHuCommentReplyListActivity.class);
        // The whole comment bean travels under the data key, which requires FirstCommentItemBean
        // to be Parcelable or Serializable for putExtra to compile.
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    /**
     * 上传评论
     *
     * @param content
     */
    private void upComment(String content) {
        showLoadingPopup("上传中");
        // Posts the comment, then fetches page 1 again and replaces the list with it. doOnError
        // toasts and hides the loading popup when the post fails. A non-zero status only toasts
        // the server message, and the chain still goes on to reload.
        ApiRxMethod.sendFirstComment(mBookId, bookChapterBean.getSection_id(), UserInfoUtil.getUserId() + "", content)
                .compose(RxUtils::toSimpleSingle)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("发布失败");
                        hideLoadingPopup();
                    }
                })
                .doOnSuccess(new Consumer<Result<WeiHuPostBean>>() {
                    @Override
                    public void accept(Result<WeiHuPostBean> weiHuPostBeanResult) throws Exception {
                        if (weiHuPostBeanResult.getStatus() != 0) {
                            ToastUtils.showShort(weiHuPostBeanResult.getMsg());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<WeiHuPostBean>, Single<Result<FirstCommentBean>>>() {
                    @Override
                    public Single<Result<FirstCommentBean>> apply(Result<WeiHuPostBean> result) throws Exception {
                        // Reset before getCommentList so the reload asks for the first page, which
                        // matches the clear-and-replace in doSuccess.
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
                    public void doSuccess(Result<FirstCommentBean> result) {
                        commentBeanResultData = result.getData();
                        mTvCommentNum.setText("本章节共" + commentBeanResultData.getTotalNumber() + "个想法");
                        List<FirstCommentItemBean> items = result.getData().getItems();
                        mCommentLists.clear();
                        mCommentLists.addAll(items);
                        mAdapter.notifyDataSetChanged();
                        mHolder.showLoadSuccess();
                        hideLoadingPopup();
                    }

                    @Override
                    public void doFail(String error) {
                        hideLoadingPopup();
                        mHolder.showLoadSuccess();
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * 获取章节评论信息
     *
     * @return
     */
    private Single<Result<FirstCommentBean>> getCommentList() {
        // Asks for page pageNum with a page size of 10; loadData compares the item count with that
        // same 10 to decide whether more pages exist.
        return ApiRxMethod.getFirstComment(mBookId,
                bookChapterBean.getSection_id(),
                pageNum,
                10,
                1);
    }

    /**
     * 点赞
     */
    private void toUpLike(int position) {
        // Stops without any request when ToolsLogin.loginHint returns false.
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        // The bean is captured once, so the success callback edits this object and refreshes the
        // row at the same position.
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
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        hideLoadingPopup();
                        // The like is toggled locally without refetching. For example, is_zan 1
                        // with zan_count 5 becomes is_zan 0 with 4, and is_zan 0 with 5 becomes 1
                        // with 6.
                        if (firstCommentItemBean.getIs_zan() == 1) {
                            firstCommentItemBean.setZan_count(firstCommentItemBean.getZan_count() - 1);
                            firstCommentItemBean.setIs_zan(0);
                        } else {
                            firstCommentItemBean.setZan_count(firstCommentItemBean.getZan_count() + 1);
                            firstCommentItemBean.setIs_zan(1);
                        }
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void doFail(String error) {
                        hideLoadingPopup();
                        ToastUtils.showShort(error);

                    }
                });
    }

    @Override
    protected void doBusiness() {
        // Uses the isShow value that initData filled in, so that value must already be set.
        loadData(isShow);
    }

    @Override
    protected void initView(View contentView) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width, takes
        // the height of its content and is docked at the bottom.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        initRecycle();
        initStatus();
        setView();
        initRxBus();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Reads book_id, data (the parcelable chapter) and bundle_boolean from the supplied
        // Bundle; the flag defaults to false when absent.
        mBookId = savedInstanceState.getString("book_id");
        bookChapterBean = savedInstanceState.getParcelable("data");
        isShow=savedInstanceState.getBoolean("bundle_boolean",false);
        mCommentLists.clear();
    }

    @OnClick({R2.id.iv_popup_comment_close, R2.id.et_popup_comment_input,R2.id.tv_popup_comment_top})
    @Override
    protected void onWidgetClick(View view) {
        int id = view.getId();
        // The input button opens the composer; the close icon and the top text both finish this
        // activity.
        if (id == R.id.et_popup_comment_input) {
            showCommentInput();
        } else if (id == R.id.iv_popup_comment_close || id == R.id.tv_popup_comment_top) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * 展示评论输入面板
     */
    private void showCommentInput() {
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        CommentInputPopup mInputPopup=new CommentInputPopup(this);
        mInputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mInputPopup.setAdjustInputMethod(true, 0x20);
        mInputPopup.showPopupWindow();
        // The listener receives Base64-encoded text from CommentInputPopup and passes it straight
        // to upComment; the keyboard is then hidden and the panel dismissed while the post runs.
        mInputPopup.setSendOnClickListener(new CommentInputPopup.SendOnClickListener() {
            @Override
            public void send(String content) {
                upComment(content);
                KeyboardUtils.hideSoftInput(mInputPopup.getInputView());
                mInputPopup.dismiss();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts only after a successful post on this screen, so RxBus subscribers of
        // ChapterCommentBean receive the newest total.
        if (commentBeanResultData != null) {
            RxBus.getInstance().post(new ChapterCommentBean(commentBeanResultData.getTotalNumber()));
        }

    }

    private void setView() {
        mTvCommentChapter.setText("原文：" + bookChapterBean.getSection_name());
    }

    /**
     * Renders the page held in pageNum. Page 1 replaces the list, or shows the empty state when no
     * items come back; later pages are appended. A full page of 10 marks load-more complete so
     * another page can be asked for, while fewer, such as 7, ends paging.
     */
    private void loadData(boolean isShow) {
        getCommentList()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<FirstCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<FirstCommentBean> result) {
                        List<FirstCommentItemBean> items = result.getData().getItems();
                        mTvCommentNum.setText("本章节共" + result.getData().getTotalNumber() + "个想法");
                        if (pageNum == 1) {
                            if (items.size() == 0) {
                                mHolder.showEmpty();
                            } else {
                                mCommentLists.clear();
                                mCommentLists.addAll(items);
                                mAdapter.setNewData(mCommentLists);
                                mHolder.showLoadSuccess();
                            }
                        } else {
                            mAdapter.addData(items);
                        }
                        if (isShow){
                            showCommentInput();
                        }
                        if (items.size() == 10) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void doFail(String error) {
                        // A failed first page shows the retry view. A failed later page undoes the
                        // load-more increment: if page 3 fails, pageNum goes back to 2, and the
                        // next load-more asks for 3 again.
                        if (pageNum == 1) {
                            mHolder.showLoadFailed();
                        } else {
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
