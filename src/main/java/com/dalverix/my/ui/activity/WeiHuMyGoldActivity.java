/*
 * Shows the logged-in user's coin summary above a paged list of coin records, and opens the
 * withdrawal screen. Loading starts in doBusiness. loadData fetches the summary; on success it
 * stores it, starts loadDataList for the current page and fills the header. Pull-to-refresh and
 * the retry action reset pageNum to 1 and rerun loadData, while load-more raises pageNum and calls
 * only loadDataList. Two Gloading holders split the status display: allHolder wraps the refresh
 * layout for the whole screen, and recycleHold wraps only the list for its empty or loaded state.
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
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.GoldAndCashAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WeiHuMyGoldActivity extends WeiHuBaseActivity
{

    @BindView(R2.id.tv_my_gold_remaining_gold)
    TextView tvRemainingGold;
    @BindView(R2.id.tv_my_gold_cash)
    TextView tvCash;
    @BindView(R2.id.tv_my_gold_withdraw_immediately)
    TextView tvWithdrawImmediately;
    @BindView(R2.id.tv_my_gold_today_gold)
    TextView tvTodayGold;
    @BindView(R2.id.tv_my_gold_all_gold)
    TextView tvAllGold;
    @BindView(R2.id.tv_my_gold_intro)
    TextView tvIntro;
    @BindView(R2.id.rv_my_gold)
    RecyclerView mRecycler;
    @BindView(R2.id.srl_my_gold)
    SwipeRefreshLayout mRefresh;
    private GoldAndCashAdapter mAdapter;
    /**
     * Passed to the adapter and to setNewData, so page 1 results replace its contents in place;
     * later pages go through adapter.addData instead.
     */
    List<GoldAndCashRecordBean.ListBean> mDataList = new ArrayList<>();
    /**
     * 1-based page index sent to the record API. Load-more raises it before the request, and a
     * failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    /**
     * A page holding exactly this many records means more may follow; any shorter page ends
     * load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Null until the first summary response with data; initHeadDataView reads it only after
     * loadData has set it.
     */
    private GoldAndCashDetailBean goldAndCashDetailBean;
    @BindView(R2.id.tv_my_gold_withdraw_bt)
    TextView tvWithdrawBt;
    /**
     * Set in initData from UserInfoUtil and sent with both API calls.
     */
    private int userId;

    @Override
    protected int bindLayout()
    {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void initView( View view )
    {
        useTitleBar();
        mTitleBar.setMiddleTitle("我的金币");

        // Creates allHolder, which doBusiness, the retry action and loadData's callbacks all call
        // into.
        iniAllStatus();
        initRecycleView();

        int colorStringRed = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(colorStringRed);
    }

    private void initRecycleView()
    {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The third argument, 1, is the same value both API calls send as their type.
        mAdapter = new GoldAndCashAdapter(R.layout.item_gold_or_cash, mDataList, 1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.onAttachedToRecyclerView(mRecycler);

        // Load-more fetches only the next record page; the header summary is not reloaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                pageNum++;
                loadDataList();
            }
        }, mRecycler);
        // Refresh reloads the summary and, through it, page 1 of the records.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                pageNum = 1;
                loadData();
            }
        });
    }

    /**
     * Each count shows "0" when its string is null or empty, and the cash line is hidden unless a
     * balance is present.
     */
    private void initHeadDataView()
    {

        if (TextUtils.isEmpty(goldAndCashDetailBean.getCoin_balance()))
        {
            tvRemainingGold.setText("0");
        } else
        {
            tvRemainingGold.setText(goldAndCashDetailBean.getCoin_balance());
        }

        // Assumes the balance parses as a number, since Double.valueOf throws otherwise. For a
        // balance of "25000": 25000 / 10000 = 2.5, convert keeps 2.5, and the text reads 约2.5元.
        if (!TextUtils.isEmpty(goldAndCashDetailBean.getCoin_balance()))
        {
            // 10000 coins are shown as one yuan
            String sCash = "约" + convert(Double.valueOf(goldAndCashDetailBean.getCoin_balance()) / 10000) + "元";
            tvCash.setText(sCash);
            tvCash.setVisibility(View.VISIBLE);
        }else{
            tvCash.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(goldAndCashDetailBean.getCoin_today()))
        {
            tvTodayGold.setText("0");
        } else
        {
            tvTodayGold.setText(goldAndCashDetailBean.getCoin_today());
        }

        if (TextUtils.isEmpty(goldAndCashDetailBean.getCoin_total()))
        {
            tvAllGold.setText("0");
        } else
        {
            tvAllGold.setText(goldAndCashDetailBean.getCoin_total());
        }

    }

    /**
     * Scales by 100, rounds half up to a long, then scales back: 0.126 becomes 12.6, rounds to 13
     * and returns 0.13.
     */
    private double convert( double value )
    {
        long l1 = Math.round(value * 100); //四舍五入
        return (double) l1 / 100;
    }

    @Override
    protected void initData( @Nullable Bundle savedInstanceState )
    {
        // A logged-out user gets no screen: the activity finishes and userId stays 0.
        if (!UserInfoUtil.isLogin())
        {
            finish();
            return;
        }

        userId = UserInfoUtil.getUserId();
    }

    @Override
    protected void doBusiness()
    {
        // Skips loading once finish() is pending, as after initData's logged-out branch.
        if (isFinishing()) return;
        allHolder.showLoading();
        loadData();
    }

    @Override
    @OnClick({R2.id.tv_my_gold_withdraw_immediately, R2.id.tv_my_gold_intro, R2.id.tv_my_gold_withdraw_bt})
    protected void onWidgetClick( View view )
    {
        // Ids are compared against R while the annotations use R2; the binding class looks the
        // same views up through R.
        int id = view.getId();
        if (id == R.id.tv_my_gold_intro)
        {
            showGoldPopup();
        } else if (id == R.id.tv_my_gold_withdraw_bt || id == R.id.tv_my_gold_withdraw_immediately)
        {
            // Both withdraw views open the same screen with take_money_type 0.
            Intent intent =
                    new Intent(this, WeiHuTakeMoneyActivity.class);
            intent.putExtra("take_money_type", 0);
            ActivityUtils.startActivity(intent);
        }
    }

    private void showGoldPopup()
    {
        // The popup local is effectively final, so the listener below can reach it; confirm and
        // cancel both just dismiss it.
        WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(this,
                "什么金币？", "每日阅读、签到或完成福利中心其他任务，均可获得金币。每天阅读时间越久，获得的金币越多金币无需转换为现金，可直接累计提现。", true, "知道了");
        weiHuCommonPoPup.showPopupWindow();

        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener()
        {
            @Override
            public void confirm()
            {
                weiHuCommonPoPup.dismiss();
            }

            @Override
            public void cancel()
            {
                weiHuCommonPoPup.dismiss();
            }

        });

    }

    private void loadData()
    {
        // Fetches the summary with type 1, registering the subscription through addDisposable.
        ApiRxMethod.getGoldAndCashDetail(userId, 1)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashDetailBean>>()
                {
                    @Override
                    public void doOnSubscribe( Disposable d )
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess( Result<GoldAndCashDetailBean> result )
                    {
                        if (null != result.getData())
                        {
                            goldAndCashDetailBean = result.getData();
                            // Starts the record request before the header is filled. On this path
                            // loadDataList's callbacks stop the refresh spinner, so it is not
                            // stopped here.
                            loadDataList();
                            initHeadDataView();
                            allHolder.showLoadSuccess();
                        } else
                        {
                            // A response without data is treated as a failure of the whole screen.
                            allHolder.showLoadFailed();
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void doFail( String message )
                    {
                        allHolder.showLoadFailed();
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    private void loadDataList()
    {
        // Requests the page held in pageNum with type 1. Callers set pageNum first: 1 from refresh
        // or retry, one more from load-more.
        ApiRxMethod.getGoldAndCashRecordList(userId, 1, pageNum)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashRecordBean>>()
                {
                    @Override
                    public void doOnSubscribe( Disposable d )
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess( Result<GoldAndCashRecordBean> result )
                    {
                        GoldAndCashRecordBean data = result.getData();
                        if (null != data)
                        {
                            // Page 1 replaces the list rather than appending, so a refresh does
                            // not duplicate records; an empty first page switches the list area to
                            // its empty view.
                            if (pageNum == 1)
                            {
                                if (data.getList().size() == 0)
                                {
                                    initNoData();
                                } else
                                {
                                    mDataList.clear();
                                    mDataList.addAll(data.getList());
                                    mAdapter.setNewData(mDataList);
                                    initSuccessData();
                                }
                            } else
                            {
                                mAdapter.addData(data.getList());
                            }

                            // With PAGE_SIZE 10, a page of 10 leaves load-more armed, while a page
                            // of 7 calls loadMoreEnd and no further page is requested.
                            if (data.getList().size() == PAGE_SIZE)
                            {
                                mAdapter.loadMoreComplete();
                            } else
                            {
                                mAdapter.loadMoreEnd();
                            }

                        }

                        // Also runs when data is null, so the spinner stops after every successful
                        // response.
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void doFail( String message )
                    {
                        mRefresh.setRefreshing(false);
                        // A failed first page shows the list's empty view; a failed later page
                        // steps pageNum back and marks load-more as failed.
                        if (pageNum == 1)
                        {
                            initNoData();
                        } else
                        {
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Status holder over the whole refresh layout, created once by iniAllStatus. Its retry shows
     * loading, resets to page 1 and reloads the summary.
     */
    private Gloading.Holder allHolder;

    private void iniAllStatus()
    {
        if (null == allHolder)
        {
            allHolder = Gloading.getDefault().wrap(mRefresh).withRetry(new Runnable()
            {
                @Override
                public void run()
                {
                    allHolder.showLoading();
                    pageNum = 1;
                    loadData();
                }
            });

        }

    }

    /**
     * Status holder over the list alone, created on first use by initNoData or initSuccessData and
     * then reused.
     */
    private Gloading.Holder recycleHold;

    private void initNoData()
    {
        if (null == recycleHold)
        {
            recycleHold = Gloading.getDefault().wrap(mRecycler);
        }

        recycleHold.showEmpty();
    }


    private void initSuccessData()
    {
        if (null == recycleHold)
        {
            recycleHold = Gloading.getDefault().wrap(mRecycler);
        }

        recycleHold.showLoadSuccess();
    }
}
