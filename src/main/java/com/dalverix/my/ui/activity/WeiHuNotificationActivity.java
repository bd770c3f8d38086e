/*
 * Shows the current user's message notifications in a swipe-to-refresh list with loading, empty
 * and failed states. initView sets up the RecyclerView, the refresh colour and a Gloading holder
 * wrapped around the refresh layout. doBusiness then shows loading and calls loadData, so it
 * depends on holder having been built first. loadData fetches a MessageBean for the user and
 * either refills mDataList, which the adapter shares, or switches the holder to the empty or
 * failed view. The retry action and the pull-to-refresh gesture both rerun loadData.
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
import com.dalverix.common.model.bean.MessageBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.NotificationAdapter;
import com.billy.android.loading.Gloading;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WeiHuNotificationActivity extends WeiHuBaseActivity {

    @BindView(R2.id.rv_common_recycle_with_swipe_refresh)
    RecyclerView mRecycle;
    @BindView(R2.id.srl_common_recycle_with_swipe_refresh)
    SwipeRefreshLayout mRefresh;

    private NotificationAdapter notificationAdapter;
    private Gloading.Holder holder;
    /**
     * Backing list handed to the adapter at construction and refilled in place by loadData.
     */
    List<MessageBean.ListBean> mDataList = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.common_recycle_with_swipe_refresh;
    }

    @Override
    protected void doBusiness() {
        holder.showLoading();
        loadData();
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("消息通知");
        initRecycle();
        initStatusView();
    }

    private void initStatusView() {
        // The holder swaps status views around mRefresh. Its retry action restores the loading
        // view before reloading, because retry is offered from the failed view.
        holder = Gloading.getDefault().wrap(mRefresh)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        holder.showLoading();
                        loadData();
                    }
                });
    }

    private void initRecycle() {
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);



        notificationAdapter = new NotificationAdapter(R.layout.item_notification, mDataList);
        mRecycle.setAdapter(notificationAdapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                        // There is no holder.showLoading here: the pull gesture's own spinner is
                        // the progress indicator, and both result callbacks stop it.
                        loadData();

            }
        });

    }

    private void loadData() {
        // A logged-out user is requested with id 0.
        int user_id = UserInfoUtil.isLogin() ? UserInfoUtil.getUserId() : 0;
        ApiRxMethod.getMessageList(user_id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<MessageBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<MessageBean> result) {
                        MessageBean data = result.getData();
                        // Stop the refresh spinner before looking at the list, so it also stops
                        // when the result is empty.
                        mRefresh.setRefreshing(false);
                        List<MessageBean.ListBean> dataList = data.getList();

                        // A null or empty list shows the empty view and returns before mDataList
                        // is touched, so rows from an earlier load stay in the list.
                        if (dataList == null || dataList.size() == 0) {
                        holder.showEmpty();
                        return;
                        }

                        // Cleared and refilled rather than replaced, because the adapter was built
                        // over this same list object.
                        mDataList.clear();
                        mDataList.addAll(dataList);
                        notificationAdapter.setNewData(mDataList);
                        holder.showLoadSuccess();

                    }

                    @Override
                    public void doFail(String msg) {
                        mRefresh.setRefreshing(false);
                        holder.showLoadFailed();

                    }
                });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onWidgetClick(View view) {

    }
}
