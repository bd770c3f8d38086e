/*
 * Shows the signed-in user's feedback records in a pull-to-refresh list and opens a detail page
 * for entries that have been replied to. initView builds the list, wraps the refresh layout in a
 * Gloading status holder and subscribes to RxBus. doBusiness then shows loading and fetches, so
 * initView must run first or mHolder is still null. loadData is the one fetch path shared by the
 * first load, pull-to-refresh, retry and the reply event, and it refills mDataList, the list the
 * adapter and click handler both read.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.MyFeedBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.MyFeedBackListAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WeiHuMyFeedBackListActivity extends WeiHuBaseActivity {
    @BindView(R2.id.rv_common_recycle_with_swipe_refresh)
    RecyclerView mRvRecycle;
    @BindView(R2.id.srl_common_recycle_with_swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private MyFeedBackListAdapter mMyFeedBackListAdapter;
    private Gloading.Holder mHolder;
    /**
     * Shared with the adapter and the click handler, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<MyFeedBean> mDataList = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.common_recycle_with_swipe_refresh;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("反馈记录");
        //设置刷新颜色与加载样式
        initRecycle();
        initStatusView();
        initRxBus();
    }

    /**
     * Reloads the list whenever an UP_REPLY_FEEDBACK event arrives; any other ApiRxBusEnum value
     * falls through the switch and is ignored.
     */
    private void initRxBus() {
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum apiRxBusEnum) throws Exception {
                        switch (apiRxBusEnum) {
                            case UP_REPLY_FEEDBACK:
                                loadData();
                                break;
                        }
                    }
                }));
    }

    private void initStatusView() {
        //加载页面状态
        mHolder = Gloading.getDefault().wrap(mSwipeRefresh).withRetry(new Runnable() {
            @Override
            public void run() {
                mHolder.showLoading();
                loadData();
            }
        });
    }

    private void initRecycle() {
        int color = Color.parseColor("#FF9305");
        mSwipeRefresh.setColorSchemeColors(color);
        mRvRecycle.setLayoutManager(new LinearLayoutManager(this));
        mMyFeedBackListAdapter = new MyFeedBackListAdapter(R.layout.item_my_freed_back_list, mDataList);
        mRvRecycle.setAdapter(mMyFeedBackListAdapter);
        // A pull-to-refresh fetch leaves the status view as it is; loadData's callbacks stop the
        // spinner.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mMyFeedBackListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which matches the rows because the adapter
                // was built on this same list.
                MyFeedBean feedBean = mDataList.get(position);
                // only replied feedback opens the detail page
                if (feedBean.getIs_reply() != 1) {
                    return;
                }
                Intent intent = new Intent(WeiHuMyFeedBackListActivity.this, WeiHuMyFeedBackDetailActivity.class);
                // The whole bean goes to the detail page under the key "data", so MyFeedBean must
                // be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data", feedBean);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void doBusiness() {
        mHolder.showLoading();
        loadData();
    }

    private void loadData() {
        ApiRxMethod.getMyFeedBeanList(UserInfoUtil.getUserId()).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<MyFeedBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<MyFeedBean>> listResult) {
                        // The spinner is stopped first so every branch below, including null and
                        // empty results, ends the refresh.
                        mSwipeRefresh.setRefreshing(false);
                        // A null Result counts as a failure, while data that is null or of size 0
                        // shows the empty page; both return before mDataList changes.
                        if (null == listResult) {
                            mHolder.showLoadFailed();
                            return;
                        }
                        List<MyFeedBean> dataList = listResult.getData();
                        if (null == dataList || dataList.size() == 0) {
                            mHolder.showEmpty();
                            return;
                        }
                        mHolder.showLoadSuccess();
                        mDataList.clear();
                        mDataList.addAll(dataList);
                        // setNewData gets the same list object that was just refilled, so the
                        // adapter keeps sharing it with the click handler.
                        mMyFeedBackListAdapter.setNewData(mDataList);
                    }

                    @Override
                    public void doFail(String message) {
                        // The failed page offers retry, which calls loadData again; the error
                        // message is also toasted.
                        mHolder.showLoadFailed();
                        mSwipeRefresh.setRefreshing(false);
                        ToastUtils.showShort(message);
                    }
                });
    }

}
