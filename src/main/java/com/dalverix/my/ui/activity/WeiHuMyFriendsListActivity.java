/*
 * Lists the signed-in user's friends with pull-to-refresh and a status page, and lets the invite
 * text open the share screen. initView builds the list and wraps the refresh layout in the
 * Gloading holder. doBusiness shows loading and fetches, so initView must run before it or holder
 * is null. Every fetch goes through loadData, whose result replaces the contents of mDataList, the
 * list the adapter was built on.
 */
package com.dalverix.my.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.FriendsBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.ui.dialog.ShareDialogWeiHu;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.MyFriendsListAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WeiHuMyFriendsListActivity extends WeiHuBaseActivity {
    @BindView(R2.id.tv_my_friends_invite)
    TextView mTvInvite;
    @BindView(R2.id.rv_my_friends_invite)
    RecyclerView mRecycle;
    @BindView(R2.id.srl_my_friends_invite)
    SwipeRefreshLayout mRefresh;
    private MyFriendsListAdapter myFriendsListAdapter;
    /**
     * Handed to the adapter at construction and refilled in place, so the adapter always reads
     * this same instance.
     */
    List<FriendsBean> mDataList = new ArrayList<>();
    private Gloading.Holder holder;

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_friends_list;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("我的好友");
        //设置刷新颜色与加载样式
        initRecycle();
        initStatusView();
    }

    private void initStatusView() {
        //加载页面状态
        holder = Gloading.getDefault().wrap(mRefresh).withRetry(new Runnable() {
            @Override
            public void run() {
                holder.showLoading();
                loadData();
            }
        });
    }

    private void initRecycle() {
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        myFriendsListAdapter = new MyFriendsListAdapter(R.layout.item_my_friends, mDataList, this);
        mRecycle.setAdapter(myFriendsListAdapter);
        // Pull-to-refresh calls loadData without changing the status view; the callbacks stop the
        // spinner.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void doBusiness() {
        holder.showLoading();
        loadData();
    }

    @OnClick(R2.id.tv_my_friends_invite)
    @Override
    protected void onWidgetClick(View view) {
        ActivityUtils.startActivity(this, ShareDialogWeiHu.class);
    }

    private void loadData() {
        ApiRxMethod.getMyFriendsList(UserInfoUtil.getUserId()).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<FriendsBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<FriendsBean>> listResult) {
                        // Stopped first so null, empty and filled results all end the refresh.
                        mRefresh.setRefreshing(false);
                        // A null Result shows the failed page, and null or zero-size data shows
                        // the empty page; both return before mDataList is touched.
                        if (null == listResult) {
                            holder.showLoadFailed();
                            return;
                        }
                        List<FriendsBean> dataList = listResult.getData();
                        if (null == dataList || dataList.size() == 0) {
                            holder.showEmpty();
                            return;
                        }
                        holder.showLoadSuccess();
                        mDataList.clear();
                        mDataList.addAll(dataList);
                        myFriendsListAdapter.setNewData(mDataList);
                    }

                    @Override
                    public void doFail(String message) {
                        // The failed page offers retry, which runs loadData again; the message is
                        // also toasted.
                        holder.showLoadFailed();
                        mRefresh.setRefreshing(false);
                        ToastUtils.showShort(message);
                    }
                });
    }
}
