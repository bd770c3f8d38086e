/*
 * Lists withdrawal records for the logged-in user in pages, with pull-to-refresh, load-more and a
 * retry action. The take_money_type value read in initData picks the record type for both the
 * adapter and the API request. Refresh and retry reset pageNum to 1 and call loadData; load-more
 * raises pageNum and calls the same method. A single Gloading holder on the refresh layout shows
 * the loading, empty, failed or loaded state for the whole screen.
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

public class WeiHuMyTakeMoneyRecordActivity extends WeiHuBaseActivity
{

    @BindView(R2.id.rv_common_recycle_with_swipe_refresh)
    RecyclerView mRecycler;
    @BindView(R2.id.srl_common_recycle_with_swipe_refresh)
    SwipeRefreshLayout mRefresh;
    private GoldAndCashAdapter mAdapter;
    /**
     * Backs the adapter: page 1 replaces its contents, and later pages are appended through
     * addData.
     */
    List<GoldAndCashRecordBean.ListBean> mDataList = new ArrayList<>();
    /**
     * 1-based page number; a failed load-more moves it back so the next attempt repeats that page.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private Gloading.Holder allHolder;
    /**
     * Read from take_money_type; Bundle.getInt gives 0 when the key is absent, and 0 selects
     * record type 3.
     */
    private int type;
    private int userId;

    @Override
    protected int bindLayout()
    {
        return R.layout.common_recycle_with_swipe_refresh;
    }

    @Override
    protected void initView( View view )
    {
        useTitleBar();
        mTitleBar.setMiddleTitle("提现记录");

        initRecycleView();
        iniAllStatus();

        int colorStringRed = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(colorStringRed);
    }

    @Override
    protected void initData( @Nullable Bundle savedInstanceState )
    {
        // The bundle holds the intent's extras, as WeiHuBaseActivity hands them in.
        type = savedInstanceState.getInt("take_money_type");
    }

    @Override
    protected void doBusiness()
    {
        // Shows the full-screen loading state, which loadData's callbacks replace with empty,
        // failed or loaded.
        allHolder.showLoading();
        loadData();
    }

    @Override
    protected void onWidgetClick( View view )
    {

    }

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

    private void loadData()
    {
        // Login is checked on every load, including refresh and load-more; a logged-out user
        // closes the screen.
        if (!UserInfoUtil.isLogin())
        {
            finish();
            return;
        }
        userId = UserInfoUtil.getUserId();

        // take money type 0 maps to record type 3, anything else to 4
        int recordType = 4;

        if (type == 0)
        {
            recordType = 3;
        }

        ApiRxMethod.getGoldAndCashRecordList(userId, recordType, pageNum)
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
                            // Unlike the gold screen, the empty and loaded states go to allHolder
                            // and cover the whole refresh layout.
                            if (pageNum == 1)
                            {
                                if (data.getList().size() == 0)
                                {
                                    allHolder.showEmpty();
                                } else
                                {
                                    mDataList.clear();
                                    mDataList.addAll(data.getList());
                                    mAdapter.setNewData(mDataList);
                                    allHolder.showLoadSuccess();
                                }
                            } else
                            {
                                mAdapter.addData(data.getList());
                            }

                            // A full page of 10 keeps load-more active; anything shorter ends it.
                            if (data.getList().size() == PAGE_SIZE)
                            {
                                mAdapter.loadMoreComplete();
                            } else
                            {
                                mAdapter.loadMoreEnd();
                            }

                        } else if (pageNum == 1)
                        {
                            // A null body shows as empty on page 1 and as the end of the list on
                            // later pages.
                            allHolder.showEmpty();
                        } else
                        {
                            mAdapter.loadMoreEnd();
                        }
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void doFail( String message )
                    {
                        mRefresh.setRefreshing(false);

                        // A failed first page shows the failed state, whose retry reloads page 1;
                        // a failed later page steps pageNum back and marks load-more as failed.
                        if (pageNum == 1)
                        {
                            allHolder.showLoadFailed();
                        } else
                        {
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initRecycleView()
    {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter mode is read from type when this runs, and it matches the record type that
        // loadData sends.
        mAdapter = new GoldAndCashAdapter(R.layout.item_gold_or_cash, mDataList, type == 0 ? 3 : 4, this);
        mRecycler.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                pageNum = 1;
                loadData();
            }
        });

        // Load-more and refresh share loadData and differ only in how they set pageNum.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                pageNum++;
                loadData();
            }
        }, mRecycler);
    }

}
