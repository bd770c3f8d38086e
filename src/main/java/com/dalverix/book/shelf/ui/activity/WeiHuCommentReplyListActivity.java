/*
 * Shows one top-level comment as a header and pages through its replies in a RecyclerView, with
 * pull-to-refresh, load-more, an all-versus-mine filter, a like toggle for the header comment and
 * a popup for posting replies. The comment arrives as a Parcelable under "data" in initData, and
 * every request reads its id from it. All list requests go through getCommentList, which reads the
 * shared pageNum and isSelectAll fields, so each trigger sets those fields before it loads.
 * Posting a reply chains a reload of page one after the send succeeds, and successful likes and
 * posts each post two RxBus events.
 */
package com.dalverix.book.shelf.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.adapter.CommentReplyListAdapter;
import com.dalverix.book.shelf.ui.dialog.CommentInputPopup;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.bean.SecondCommentBean;
import com.dalverix.common.model.bean.SecondCommentItemBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.tools.ToolsText;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：WeiHuCommentReplyListActivity
 * <p>
 * 功能：评论回复列表
 */
public class WeiHuCommentReplyListActivity extends WeiHuBaseActivity {

    @BindView(R.id.rv_comment_reply_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_comment_reply_list_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_comment_reply_title)
    TextView mTvCommentReplyTitle;
    /**
     * Shows the participant count, which is refreshed only from first-page results.
     */
    @BindView(R.id.tv_comment_reply_num)
    TextView mTvCommentReplyNum;

    private CommentReplyListAdapter mAdapter;
    /**
     * Status overlay wrapping the refresh layout. It is created in initStatusView and must exist
     * before doBusiness calls showLoading on it, and its retry action reloads from page one.
     */
    private Gloading.Holder holder;
    /**
     * The header comment read in initData. Its id keys every request, its user id goes to the
     * adapter, and toUpLike changes its like fields in place.
     */
    private FirstCommentItemBean firstCommentItemBean;
    /**
     * 1-based page to request next. Refresh, retry, the filter toggle and posting reset it to 1,
     * load-more raises it, and a failed load-more lowers it again so the same page is asked for
     * next time.
     */
    private int pageNum = 1;
    /**
     * Replies per page, sent unchanged with every list request.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Backing list handed to the adapter when it is constructed.
     */
    private List<SecondCommentItemBean> mCommentList = new ArrayList<>();
    /**
     * True lists every reply. False narrows the list by sending the signed-in user's id as the
     * filter.
     */
    private boolean isSelectAll = true;
    /**
     * Created on first use and then reused, so showCommentInput replaces its send listener on
     * every call.
     */
    private CommentInputPopup mInputPopup;

    @Override
    protected int bindLayout() {
        return R.layout.activity_comment_reply_list;
    }

    @Override
    protected void doBusiness() {
        //开启加载动画
        holder.showLoading();
        loadData();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without a bundle there is no comment to show, so the activity finishes instead of
        // reading one.
        if (savedInstanceState == null) {
            finish();
            return;
        }
        firstCommentItemBean = savedInstanceState.getParcelable("data");
    }

    @Override
    protected void initView(View view) {
        // Reads the header comment set by initData, so initData has to run first.
        mTvCommentReplyTitle.setText(firstCommentItemBean.getNick_name());
        initRecycle();
        initStatusView();
        initHeadView();
    }

    private void initStatusView() {
        if (holder == null) {
            // The null check keeps a second call from wrapping mRefresh again. Retry resets
            // pageNum so a failed load-more is not resumed after an error.
            holder = Gloading.getDefault().wrap(mRefresh).withRetry(new Runnable() {
                @Override
                public void run() {
                    holder.showLoading();
                    pageNum = 1;
                    loadData();
                }
            });
        }
    }

    private void initRecycle() {
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the header comment's user id along with the shared mCommentList.
        mAdapter = new CommentReplyListAdapter(R.layout.item_comment, mCommentList, firstCommentItemBean.getUser_id());
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Re-enables load-more so paging works again after a refresh.
                mAdapter.setEnableLoadMore(true);
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                // pageNum is raised before the request and doFail lowers it on failure.
                // Pull-to-refresh is turned off here so a pull cannot reset pageNum while the next
                // page loads.
                mRefresh.setEnabled(false);
                loadData();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply aims the input at that reply's author, with the author's
                // nickname as hint and isComment 1. The send button in onWidgetClick instead uses
                // an empty hint and 0 for the header comment.
                SecondCommentItemBean secondCommentItemBean = mAdapter.getData().get(position);
                showCommentInput(secondCommentItemBean.getNickname(), secondCommentItemBean.getUser_id(), secondCommentItemBean.getNickname(), 1);
            }

        });
    }

    private void loadData() {
        // The request uses whatever pageNum and isSelectAll hold at call time.
        getCommentList().compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<SecondCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<SecondCommentBean> result) {
                        // Only the first page updates the participant count; later pages leave the
                        // header text unchanged.
                        if (pageNum == 1) {
                            int totalNumber = result.getData().getTotalNumber();
                            mTvCommentReplyNum.setText(totalNumber + "个书友参与");
                        }
                        mAdapter.loadData(pageNum, result.getData().getItems(), mRefresh, holder);
                    }

                    @Override
                    public void doFail(String msg) {
                        // Example: a failed request for page 3 drops pageNum back to 2, so the
                        // next load-more asks for 3 again. A failed page 1 leaves it at 1.
                        mAdapter.loadFail(pageNum, mRefresh, holder);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * Fills the header from firstCommentItemBean using views looked up on the activity rather than
     * bound fields. It hides the divider line and gives the row the gray_f5 background.
     */
    private void initHeadView() {
        ImageView ivItemCommentFacePhoto = findViewById(R.id.iv_item_comment_face_photo);
        TextView tv_item_comment_name = findViewById(R.id.tv_item_comment_name);
        TextView mTvItemTime = findViewById(R.id.tv_item_comment_time);
        TextView tvLikeNum = findViewById(R.id.tv_item_comment_like_num);
        TextView mTvDes = findViewById(R.id.tv_item_comment_des);
        View viewLine = findViewById(R.id.vw_line);
        viewLine.setVisibility(View.GONE);
        TextView ivLike = findViewById(R.id.iv_item_comment_like);
        TextView tvMy = findViewById(R.id.tv_reply_comment_my);
        LinearLayout linearLayout = findViewById(R.id.ll_item_comment);
        linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f5));
        //设置书友头像
        ToolsImage.loadCircularImage(this, 10, R.mipmap.icon_default_face_photo, firstCommentItemBean.getUser_img(), ivItemCommentFacePhoto);
        // comment_content holds Base64. The decoded bytes become a String using the platform
        // default charset.
        byte[] bytes = EncodeUtils.base64Decode(firstCommentItemBean.getComment_content());
        String decodeDes = new String(bytes);
        //设置评论名字
        ToolsEmpty.setEmptyText(tv_item_comment_name, firstCommentItemBean.getNick_name());
        //设置时间
        ToolsEmpty.setEmptyText(mTvItemTime, firstCommentItemBean.getCreate_time());
        //设置内容
        ToolsEmpty.setEmptyText(mTvDes, decodeDes);
        //设置点赞数量
        ToolsEmpty.setEmptyText(tvLikeNum, ToolsText.conversionNum(firstCommentItemBean.getZan_count()));
        // An is_zan of 1 shows the like as selected; any other value shows it unselected.
        if (firstCommentItemBean.getIs_zan() == 1) {
            ivLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
        }
        // The like row and the icon both call toUpLike, so a tap on either toggles the like.
        findViewById(R.id.ll_item_comment_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUpLike(tvLikeNum, ivLike);
            }
        });
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUpLike(tvLikeNum, ivLike);
            }
        });
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filtering needs a login, and a false result from loginHint leaves the filter
                // unchanged.
                if (!ToolsLogin.loginHint(WeiHuCommentReplyListActivity.this)) {
                    return;
                }
                // isSelectAll starts true, so the first tap switches to own replies with font_o
                // text and the next tap goes back to all with font_d9. Either way the list reloads
                // from page one under the loading overlay.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    tvMy.setTextColor(ContextCompat.getColor(WeiHuCommentReplyListActivity.this, R.color.font_d9));
                } else {
                    tvMy.setTextColor(ContextCompat.getColor(WeiHuCommentReplyListActivity.this, R.color.font_o));
                }
                pageNum = 1;
                holder.showLoading();
                loadData();
            }
        });
    }

    /**
     * Sends a like request for the header comment. On success it flips the local like state itself
     * rather than reading the new state from the response.
     */
    private void toUpLike(TextView tvLikeNum, TextView ivLike) {
        if (!ToolsLogin.loginHint(WeiHuCommentReplyListActivity.this)) {
            return;
        }
        showLoadingPopup("点赞中");
        ApiRxMethod.toLikeComment(UserInfoUtil.getUserId() + "", firstCommentItemBean.getId() + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        hideLoadingPopup();
                        // Example: is_zan 1 with zan_count 5 becomes is_zan 0 and a count of 4,
                        // and is_zan 0 with 5 becomes 1 and 6. The count is written as the plain
                        // number, not through conversionNum as in initHeadView.
                        if (firstCommentItemBean.getIs_zan() == 1) {
                            int i = firstCommentItemBean.getZan_count() - 1;
                            firstCommentItemBean.setZan_count(i);
                            firstCommentItemBean.setIs_zan(0);
                            tvLikeNum.setSelected(false);
                            tvLikeNum.setText(i + "");
                            ivLike.setSelected(false);
                        } else {
                            int i = firstCommentItemBean.getZan_count() + 1;
                            firstCommentItemBean.setZan_count(i);
                            firstCommentItemBean.setIs_zan(1);
                            tvLikeNum.setSelected(true);
                            tvLikeNum.setText(i + "");
                            ivLike.setSelected(true);
                        }
                        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_COMMENT);
                        RxBus.getInstance().post(ApiRxBusEnum.UP_REPLY_COMMENT);
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    @OnClick({R.id.tv_comment_input_send, R.id.tv_comment_reply_back})
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.tv_comment_input_send) {
            // Send replies to the header comment's author with isComment 0; back closes the
            // screen.
            showCommentInput("", firstCommentItemBean.getUser_id(), firstCommentItemBean.getNick_name(), 0);
        } else if (view.getId() == R.id.tv_comment_reply_back) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * Login is checked before anything opens. The popup is then shown, given its hint, and given a
     * new send listener, so a send uses the target captured by the latest call.
     */
    private void showCommentInput(String hintText, String beReplyUserId, String beReplyNikeName, int isComment) {
        if (!ToolsLogin.loginHint(this)) {
            return;
        }
        if (mInputPopup == null) {
            mInputPopup = new CommentInputPopup(this);
        }
        mInputPopup.showPopupWindow();
        mInputPopup.setData(hintText);
        mInputPopup.setSendOnClickListener(new CommentInputPopup.SendOnClickListener() {
            @Override
            public void send(String content) {
                upComment(content, beReplyUserId, beReplyNikeName, isComment);
            }
        });
    }

    /**
     * Sends the reply and, once it succeeds, reloads page one within the same chain, so the new
     * reply appears without a separate loadData call.
     */
    private void upComment(String content, String beReplyUserId, String beReplyNikeName, int isComment) {
        showLoadingPopup("上传中");
        ApiRxMethod.sendSendComment(beReplyUserId, UserInfoUtil.getUserId() + "", content, beReplyNikeName, isComment, firstCommentItemBean.getId() + "")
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
                    public void accept(Result<WeiHuPostBean> data) throws Exception {
                        // A non-zero status shows the server message and ends the chain with an
                        // error, so the list is not reloaded.
                        if (data.getStatus() != 0) {
                            ToastUtils.showShort(data.getMsg());
                            throw new Exception(data.getMsg());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<WeiHuPostBean>, Single<Result<SecondCommentBean>>>() {
                    @Override
                    public Single<Result<SecondCommentBean>> apply(Result<WeiHuPostBean> postBeanData) throws Exception {
                        // pageNum is reset before getCommentList reads it, so the reload always
                        // asks for page one with the current filter.
                        pageNum = 1;
                        return getCommentList();
                    }
                })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<SecondCommentBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<SecondCommentBean> result) {
                        // Unlike loadData, this sets the count unconditionally, because this
                        // result is always page one.
                        int totalNumber = result.getData().getTotalNumber();
                        mTvCommentReplyNum.setText(totalNumber + "个书友参与");
                        mAdapter.loadData(pageNum, result.getData().getItems(), mRefresh, holder);
                        hideLoadingPopup();
                        // After the list updates, the popup is closed, its text cleared and the
                        // keyboard hidden. mInputPopup is non-null here because the send came from
                        // it.
                        hideCommentInput();
                        mInputPopup.clearInput();
                        hideKeyboard();
                        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_COMMENT);
                        RxBus.getInstance().post(ApiRxBusEnum.UP_REPLY_COMMENT);
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                    }
                });
    }

    /**
     * Builds the list request from the current fields. filterUserId stays empty for all replies;
     * with isSelectAll false and a user id of 42, the filter sent is "42". pageNum and PAGE_SIZE
     * are passed as they are.
     */
    private Single<Result<SecondCommentBean>> getCommentList() {
        String filterUserId = "";
        if (!isSelectAll) {
            filterUserId = UserInfoUtil.getUserId() + "";
        }
        return ApiRxMethod.getSecondComment(firstCommentItemBean.getId() + "", filterUserId, pageNum, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideCommentInput();
    }

    private void hideCommentInput() {
        // Does nothing when the popup was never created or is already hidden.
        if (mInputPopup != null && mInputPopup.isShowing()) {
            mInputPopup.dismiss();
        }
    }
}
