/*
 * 我的现金 screen: shows the cash balance and total earned, plus a paged, refreshable list of cash
 * records. initData takes the logged-in user id or finishes. doBusiness shows the loading state
 * and calls loadData, which fetches the summary and, only when it is non-null, requests the
 * current record page through loadDataList and fills the header. pageNum is shared by
 * pull-to-refresh and retry, which reset it to 1, and by load-more, which raises it and rolls it
 * back on failure. Both withdraw buttons open the take-money screen with type 1.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.GoldAndCashDetailBean;
import com.dalverix.common.model.bean.GoldAndCashRecordBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.ui.adapter.GoldAndCashAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的现金
 */

public class WeiHuMyCashActivity extends WeiHuBaseActivity {

    @BindView(R.id.tv_my_cash_remaining_gold)
    TextView tvCash;
    @BindView(R.id.tv_my_cash_withdraw_immediately)
    TextView tvWithdrawImmediately;
    @BindView(R.id.tv_my_cash_earn_cash)
    TextView tvCashEarnCash;
    @BindView(R.id.rv_my_cash)
    RecyclerView mRecycler;
    @BindView(R.id.srl_my_cash)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_my_cash_withdraw_bt)
    TextView tvMyCashWithdrawBt;

    /**
     * Set once in initData and sent with both the summary and the record requests.
     */
    private int userId;
    /**
     * allHolder covers the whole refresh layout and drives the loading, failed and success states;
     * recycleHold covers only the list and is created on first use for the empty and success
     * states.
     */
    private Gloading.Holder allHolder, recycleHold;
    /**
     * Backing list handed to the adapter; a non-empty first page replaces its contents.
     */
    List<GoldAndCashRecordBean.ListBean> mDataList = new ArrayList<>();
    private GoldAndCashAdapter mAdapter;
    /**
     * 1-based page index for the record request.
     */
    private int pageNum = 1;
    /**
     * Not sent to the server, only compared with the returned page size: a full page of 10 records
     * keeps load-more on, while 7 records ends it.
     */
    private static final int PAGE_SIZE = 10;
    private GoldAndCashDetailBean goldAndCashDetailBean;

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_cash;
    }

    @Override
    protected void initView(View rootView) {
        useTitleBar();
        mTitleBar.setMiddleTitle("我的现金");
        iniAllStatus();
        initRecycleView();
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);
    }

    private void initRecycleView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoldAndCashAdapter(R.layout.item_gold_or_cash, mDataList, 2);
        mRecycler.setAdapter(mAdapter);
        mAdapter.onAttachedToRecyclerView(mRecycler);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increased before the request; a failed load in loadDataList lowers it again, so
                // the next attempt asks for the same page.
                pageNum++;
                loadDataList();
            }
        }, mRecycler);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // A refresh goes through loadData, so the summary is reloaded first and page 1 of
                // the records follows it.
                loadData();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A negative id finishes the screen before any request is made.
        if (UserInfoUtil.getUserId() < 0) {
            finish();
            return;
        }
        userId = UserInfoUtil.getUserId();
    }

    @OnClick({R.id.tv_my_cash_withdraw_bt, R.id.tv_my_cash_withdraw_immediately})
    @Override
    protected void onWidgetClick(View view) {
        // Both buttons are routed here, so the clicked view is ignored and the same intent is
        // built.
        Intent intent = new Intent(this, WeiHuTakeMoneyActivity.class);
        intent.putExtra("take_money_type", 1);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void doBusiness() {
        // finish() in initData makes isFinishing() true, which keeps this from loading without a
        // user id.
        if (isFinishing()) return;
        allHolder.showLoading();
        loadData();
    }

    private void loadData() {
        ApiRxMethod.getGoldAndCashDetail(userId, 2).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashDetailBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<GoldAndCashDetailBean> goldAndCashDetailBeanResult) {
                        if (goldAndCashDetailBeanResult.getData() != null) {
                            goldAndCashDetailBean = goldAndCashDetailBeanResult.getData();
                            // The record list is only requested after a non-null summary; that
                            // request then clears the refresh spinner.
                            loadDataList();
                            initHeadDataView();
                            allHolder.showLoadSuccess();
                        } else {
                            allHolder.showLoadFailed();
                            // The record request is skipped on this path, so the spinner has to be
                            // stopped here.
                            mRefresh.setRefreshing(false);
                        }

                    }

                    @Override
                    public void doFail(String msg) {
                        allHolder.showLoadFailed();
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    private void initHeadDataView() {
        // A null or empty balance is shown as 0.00, and the same goes for the total below.
        if (TextUtils.isEmpty(goldAndCashDetailBean.getCurrent_balance())) {
            tvCash.setText("0.00");
        } else {
            tvCash.setText(goldAndCashDetailBean.getCurrent_balance());
        }
        if (TextUtils.isEmpty(goldAndCashDetailBean.getCurrent_total())) {
            tvCashEarnCash.setText("0.00");
        } else {
            tvCashEarnCash.setText(goldAndCashDetailBean.getCurrent_total());
        }
    }

    private void loadDataList() {
        ApiRxMethod.getGoldAndCashRecordList(userId, 2, pageNum).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashRecordBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<GoldAndCashRecordBean> goldAndCashRecordBeanResult) {
                        GoldAndCashRecordBean goldAndCashRecordBean = goldAndCashRecordBeanResult.getData();
                        if (goldAndCashRecordBean != null) {
                            // Page 1 replaces the list, or shows the empty view when it has no
                            // records; any later page is appended.
                            if (pageNum == 1) {
                                if (goldAndCashRecordBean.getList().size() == 0) {
                                    initNoData();
                                } else {
                                    mDataList.clear();
                                    mDataList.addAll(goldAndCashRecordBean.getList());
                                    mAdapter.setNewData(mDataList);
                                    initSuccessData();
                                }

                            } else {
                                mAdapter.addData(goldAndCashRecordBean.getList());
                            }
                            // The load-more state is decided for every page, page 1 included.
                            if (goldAndCashRecordBean.getList().size() == PAGE_SIZE) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Runs even when the response holds no data, so the spinner never stays on
                        // after a successful call.
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void doFail(String msg) {
                        mRefresh.setRefreshing(false);
                        // A failed first page shows the empty view; a failed later page undoes the
                        // increment and marks the load-more as failed.
                        if (pageNum == 1) {
                            initNoData();
                        } else {
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void iniAllStatus() {
        if (allHolder == null) {
            // Built once; a retry shows the loading state, goes back to page 1 and reloads the
            // summary.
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

    private void initNoData() {
        // Created lazily and shared with initSuccessData, so the list is wrapped only once.
        if (recycleHold == null) {
            recycleHold = Gloading.getDefault().wrap(mRecycler);
        }
        recycleHold.showEmpty();
    }

    private void initSuccessData() {
        if (recycleHold == null) {
            recycleHold = Gloading.getDefault().wrap(mRecycler);
        }
        recycleHold.showLoadSuccess();
    }


}
