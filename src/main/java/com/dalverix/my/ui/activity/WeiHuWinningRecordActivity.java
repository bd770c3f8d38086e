/*
 * Shows a paged list of record rows for the logged-in user, fetched with
 * ApiRxMethod.getGoldAndCashRecordList using record type 5 and drawn by GoldAndCashAdapter inside
 * a swipe-refresh RecyclerView. initView builds the list, the pull-to-refresh and load-more
 * listeners, and a Gloading holder that wraps the refresh layout. doBusiness then shows the
 * loading state and requests the first page, so initView must run before it or allHolder is still
 * null. pageNum is the state all paths share: refresh and retry reset it to 1, load-more
 * increments it, and the response handlers read it to choose between replacing rows and appending
 * them. initData finishes the activity when no user is logged in.
 */
package com.dalverix.my.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.GoldAndCashRecordBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.GoldAndCashAdapter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WeiHuWinningRecordActivity extends WeiHuBaseActivity {

    /**
     * Checked against the row count of each response: exactly 10 rows keeps load-more open, and
     * fewer rows ends it.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R2.id.rv_common_recycle_with_swipe_refresh)
    RecyclerView mRecycler;
    @BindView(R2.id.srl_common_recycle_with_swipe_refresh)
    SwipeRefreshLayout mRefresh;

    private GoldAndCashAdapter mAdapter;
    /**
     * Created in the constructor so it exists before initRecycleView hands it to the adapter,
     * which keeps this same list object.
     */
    List<GoldAndCashRecordBean.ListBean> mDataList;
    private int userId;
    /**
     * One-based page index read by every request and response, starting at 1.
     */
    private int pageNum;

    /**
     * Created once in iniAllStatus and used by doBusiness, retry and both response handlers.
     */
    private Gloading.Holder allHolder;

    public WeiHuWinningRecordActivity(){
        mDataList = new ArrayList<>();
        pageNum = 1;
    }

    @Override
    protected int bindLayout() {
        return R.layout.common_recycle_with_swipe_refresh;
    }

    @Override
    protected void doBusiness() {
        // Skips the request when initData has already called finish for a logged-out user.
        if (isFinishing()) return;
        allHolder.showLoading();
        loadData();
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("中奖记录");
        initRecycleView();
        iniAllStatus();
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);
    }

    private void iniAllStatus() {
        // The null check keeps a single wrapper even if initView runs again.
        if (allHolder == null) {
            allHolder = Gloading.getDefault().wrap(mRefresh)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            // Retry goes back to page 1, so a success replaces the list and
                            // another failure shows the failed view again.
                            allHolder.showLoading();
                            pageNum = 1;
                            loadData();
                        }
                    });
        }
    }

    private void initRecycleView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The 5 matches the type sent in loadData and selects the adapter branch that hides the
        // amount view.
        mAdapter = new GoldAndCashAdapter(R.layout.item_gold_or_cash, mDataList, 5, this);
        mRecycler.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request. If it fails, doFail decrements it, so the next
                // load-more asks for the same page; for example, a failed page 3 sets pageNum back
                // to 2.
                pageNum++;
                loadData();
            }
        }, mRecycler);
    }

    private void loadData() {
        // Read again on every call, not cached from an earlier load.
        userId = UserInfoUtil.getUserId();
        ApiRxMethod.getGoldAndCashRecordList(userId, 5, pageNum)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashRecordBean>>() {

                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<GoldAndCashRecordBean> result) {
                        GoldAndCashRecordBean data = result.getData();
                        if (data != null) {
                            // Page 1 replaces the rows, and any later page appends to them.
                            if (pageNum == 1) {
                                // An empty first page shows the empty view and leaves any earlier
                                // rows in the list untouched.
                                if (data.getList().size() == 0) {
                                    allHolder.showEmpty();//无数据
                                } else {
                                    mDataList.clear();
                                    mDataList.addAll(data.getList());
                                    mAdapter.setNewData(mDataList);
                                    allHolder.showLoadSuccess();//有数据
                                }
                            } else {
                                mAdapter.addData(data.getList());
                            }
                            // For example, 10 rows call loadMoreComplete so more can be requested,
                            // while 7 rows call loadMoreEnd and stop further loading.
                            if (data.getList().size() == PAGE_SIZE) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }

                        }
                        // Runs even when data is null, so the refresh spinner always stops after a
                        // success.
                        mRefresh.setRefreshing(false);

                    }

                    @Override
                    public void doFail(String s) {
                        mRefresh.setRefreshing(false);

                        // A failed first page shows the full-screen failed view with its retry
                        // action. A failed later page only marks the load-more footer as failed.
                        if (pageNum == 1) {
                            allHolder.showLoadFailed();
                        } else {
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (!UserInfoUtil.isLogin()) {
            finish();
            return;
        }
    }

    @Override
    protected void onWidgetClick(View view) {

    }
}
