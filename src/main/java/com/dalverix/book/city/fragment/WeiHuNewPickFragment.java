/*
 * Fetches a picks page for the gender stored in preferences and shows it in a pull-to-refresh
 * list. The first lazy call, a pull gesture, or the wrapper's retry all call loadData, which posts
 * the gender. On success it parses a PickListBean, clears the loading state, and rebuilds
 * pickListBeanList through changeData, then passes the banner to the adapter. Unlike the gender
 * lists, it needs six sections and leaves the second section's first book unannotated. holder and
 * mAdapter come from initView, which must run first.
 */
package com.dalverix.book.city.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dalverix.bean.bookcity.CityBookListBean;
import com.dalverix.bean.bookcity.CityBooksListBeanMultiItemEntity;
import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.bean.bookcity.PickListBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.pick.CityPickListAdapter;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.XRecyclerView;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class WeiHuNewPickFragment extends WeiHuBaseLazyFragment {

    @BindView(R.id.rv_recycle)
    XRecyclerView mRecycleView;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefresh;

    private CityPickListAdapter mAdapter;

    /**
     * Latest parsed response, read by changeData after onSuccess has checked it for null.
     */
    private PickListBean mPickListBean;

    /**
     * Passed to the adapter's constructor; changeData clears and refills this same object.
     */
    private List<CityBooksListBeanMultiItemEntity> pickListBeanList = new ArrayList<>();

    /**
     * Loading, failed and success wrapper around mRefresh, assigned in initStatusView.
     */
    private Gloading.Holder holder;

    @Override
    public void doLazyBusiness() {
        holder.showLoading();
        loadData();
    }

    @Override
    protected void onWidgetClick(View v) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.common_recycle_with_swipe_refresh_on_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        // Creating holder first guarantees it exists before the refresh listener can trigger
        // loadData.
        initStatusView();
        initRecycle();
    }

    @Override
    protected void initData(@Nullable Bundle data) {}

    private void initRecycle() {
        mRefresh.setColorSchemeColors(Color.parseColor("#FF9305"));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CityPickListAdapter(pickListBeanList, getActivity());
        // Up to 600 off-screen rows stay cached rather than going back to the recycled pool.
        mRecycleView.setItemViewCacheSize(600);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(mAdapter);
        // A pull gesture reloads with only the spinner showing, which onSuccess turns off.
        mRefresh.setOnRefreshListener(() -> loadData());
    }

    private void initStatusView() {
        // The retry lambda reads holder when it is invoked, after this assignment has completed.
        holder = Gloading.getDefault().wrap(mRefresh).withRetry(() -> {
            holder.showLoading();
            loadData();
        });
    }

    private void loadData() {
        // The gender is read on every load, so a changed preference takes effect on the next
        // refresh or retry.
        int mSex = SPStaticUtils.getInt("USER_SELECTION_SEX");
        HttpParams httpParams = new HttpParams();
        httpParams.put("gender", mSex);
        ToolsOkGo.post(getContext(), "http://203.0.113.10:8080/bookcity/pick_new.do", httpParams, mRefresh, new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                // A null parse result clears the loading state but keeps the old list.
                mPickListBean = GsonUtils.fromJson(data, PickListBean.class);
                mRefresh.setRefreshing(false);
                holder.showLoadSuccess();
                if (mPickListBean == null) return;
                // The list is rebuilt before initHeadData hands the banner to the adapter.
                changeData();
                mAdapter.initHeadData(mPickListBean.getBanner());
            }
            @Override
            public void onError() {
                super.onError();
                // Shows the failed view, whose retry action reloads through loadData.
                holder.showLoadFailed();
            }
        });
    }

    /**
     * Sections 0 to 5 take the fixed types 0, 1, 5, 2, 2 and 3, and later sections take type 5.
     * Empty or null sections are skipped. For example, 8 sections with section 4 empty give types
     * 0, 1, 5, 2, 3, 5, 5.
     */
    private void changeData() {
        pickListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        if (mPickListBean.getList() == null) return;
        int listSize = mPickListBean.getList().size();
        // Indexes 0 to 5 are read without bounds checks, so fewer than six sections leaves the
        // list empty.
        if (listSize < 6) {
            return;
        }

        //前面几个布局 写死
        if (mPickListBean.getList().get(0).getList_data() != null && mPickListBean.getList().get(0).getList_data().size() != 0) {
            createEntityData(mPickListBean.getList().get(0), true, 0);
        }

        if (mPickListBean.getList().get(1).getList_data() != null && mPickListBean.getList().get(1).getList_data().size() != 0) {
            // Section 1 is the only one passed false, so its first book keeps its own jump type,
            // sub type and type name.
            createEntityData(mPickListBean.getList().get(1), false, 1);
        }

        if (mPickListBean.getList().get(2).getList_data() != null && mPickListBean.getList().get(2).getList_data().size() != 0) {
            createEntityData(mPickListBean.getList().get(2), true, 5);
        }

        if (mPickListBean.getList().get(3).getList_data() != null && mPickListBean.getList().get(3).getList_data().size() != 0) {
            createEntityData(mPickListBean.getList().get(3), true, 2);
        }

        if (mPickListBean.getList().get(4).getList_data() != null && mPickListBean.getList().get(4).getList_data().size() != 0) {
            createEntityData(mPickListBean.getList().get(4), true, 2);
        }

        if (mPickListBean.getList().get(5).getList_data() != null && mPickListBean.getList().get(5).getList_data().size() != 0) {
            createEntityData(mPickListBean.getList().get(5), true, 3);
        }

        // Every section after the sixth becomes a type 5 entity unless it has no books.
        for (int i = 6; i < listSize; i++){

            if (mPickListBean.getList().get(i).getList_data() == null || mPickListBean.getList().get(i).getList_data().size() == 0) {
                continue;
            }
            createEntityData(mPickListBean.getList().get(i), true, 5);
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * When isChange is true, copies the section's jump type, sub type and type name onto the first
     * book object. Either way, the entity wraps the section's list_data. Callers must check that
     * list_data is non-empty before calling.
     */
    private void createEntityData(CityBookListBean cityBookListBean, boolean isChange, int type) {
        CityBooksListBeanMultiItemEntity booksListBeanMultiItemEntity = new CityBooksListBeanMultiItemEntity(type);
        if (isChange) {
            CommonBookListBean commonBookListBean = cityBookListBean.getList_data().get(0);
            commonBookListBean.setJump_type(cityBookListBean.getJump_type());
            commonBookListBean.setSub_type(cityBookListBean.getSub_type());
            commonBookListBean.setTypeName(cityBookListBean.getType_name());
        }
        booksListBeanMultiItemEntity.setDataList(cityBookListBean.getList_data());
        pickListBeanList.add(booksListBeanMultiItemEntity);
    }
}
