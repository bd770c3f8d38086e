/*
 * Shows the new-books page: it lazily fetches one response from the new-books endpoint, puts its
 * banner into the adapter header and turns up to two of its sections into list items. A Gloading
 * status view around the refresh layout switches between loading, success and failure, and its
 * retry repeats the request. initView must run before doLazyBusiness, because it creates the
 * holder and the adapter that loading uses. The adapter is built over bookDataList, the same list
 * changeData clears and refills, so each change is followed by notifyDataSetChanged.
 */
package com.dalverix.book.city.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverix.bean.bookcity.CityBookListBean;
import com.dalverix.bean.bookcity.CityBooksListBeanMultiItemEntity;
import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.bean.bookcity.PickListBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.book.BooksListAdapter;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WeiHuNewBooksFragment extends WeiHuBaseLazyFragment {


    @BindView(R.id.rv_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefresh;

    private BooksListAdapter mBooksListAdapter;
    /**
     * Last parsed response; changeData reads it, so it must be set before changeData runs.
     */
    private PickListBean cityBooksListBean;
    /**
     * Backing list shared with mBooksListAdapter; any change to it needs a following
     * notifyDataSetChanged.
     */
    private List<CityBooksListBeanMultiItemEntity> bookDataList = new ArrayList<>();
    private Gloading.Holder holder;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doLazyBusiness() {
        // Shows the loading view before the first request when the fragment is lazily displayed.
        holder.showLoading();
        loadData();
    }

    @Override
    protected int bindLayout() {
        return R.layout.common_recycle_with_swipe_refresh_on_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {

        // initStatusView runs first so holder exists before any load or retry uses it.
        initStatusView();
        initRecycle();
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    private void initRecycle() {
        int colorTheme = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(colorTheme);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps up to 600 off-screen item views cached and turns off nested scrolling for this
        // list.
        mRecycleView.setItemViewCacheSize(600);
        mRecycleView.setNestedScrollingEnabled(false);
        mBooksListAdapter = new BooksListAdapter(bookDataList, getActivity());
        mRecycleView.setAdapter(mBooksListAdapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initStatusView() {
        // The retry runnable shows loading again and repeats the same request.
        holder = Gloading.getDefault().wrap(mRefresh).withRetry(new Runnable() {
            @Override
            public void run() {
                holder.showLoading();
                loadData();
            }
        });
    }

    /**
     * 获取新书列表
     */
    private void loadData() {
        ToolsOkGo.post(getContext(), "http://203.0.113.1:8080/bookcity/public_new.do", mRefresh, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                cityBooksListBean = GsonUtils.fromJson(response, PickListBean.class);
                // Refresh is stopped and the success view shown before the null checks, so a null
                // parse still clears the loading state but leaves the old rows in place.
                mRefresh.setRefreshing(false);
                holder.showLoadSuccess();
                if (cityBooksListBean == null) return;
                if(mBooksListAdapter==null)return;

                // The banner is handed to the adapter header before the rows are rebuilt.
                mBooksListAdapter.initHeadData(cityBooksListBean.getBanner());
                changeData();
            }

            @Override
            public void onError() {
                // On failure the failed view is shown, which offers the retry set up in
                // initStatusView.
                super.onError();
                holder.showLoadFailed();
            }
        });
    }

    /**
     * TODO 根据返回的数据生成指定条目布局
     */
    private void changeData() {

        // The list is emptied and redrawn first, so a response with fewer than two sections leaves
        // the page with no rows.
        bookDataList.clear();
        mBooksListAdapter.notifyDataSetChanged();
        if (cityBooksListBean.getList() == null) return;
        if (cityBooksListBean.getList().size() < 2) return;

        // Only the first two sections are used: section 0 becomes an item of type 0 and section 1
        // an item of type 3, each skipped when its list_data is null or empty; with an empty first
        // section only the type 3 item is added.
        if (null != cityBooksListBean.getList().get(0).getList_data()
                && cityBooksListBean.getList().get(0).getList_data().size() != 0) {
            createEntityData(cityBooksListBean.getList().get(0), 0);
        }
        if (null != cityBooksListBean.getList().get(1).getList_data()
                && cityBooksListBean.getList().get(1).getList_data().size() != 0) {
            createEntityData(cityBooksListBean.getList().get(1), 3);
        }
        mBooksListAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field of the same name and holds one section. Its jump type, sub
     * type and type name are copied onto its first book only, then its whole list_data is wrapped
     * in one entity of the given item type; callers must ensure list_data is non-empty.
     */
    private void createEntityData(CityBookListBean cityBooksListBean, int type) {
        CityBooksListBeanMultiItemEntity cityBooksListBeanMultiItemEntity = new CityBooksListBeanMultiItemEntity(type);
        CommonBookListBean commonBookListBean = cityBooksListBean.getList_data().get(0);
        commonBookListBean.setJump_type(cityBooksListBean.getJump_type());
        commonBookListBean.setSub_type(cityBooksListBean.getSub_type());
        commonBookListBean.setTypeName(cityBooksListBean.getType_name());
        cityBooksListBeanMultiItemEntity.setDataList(cityBooksListBean.getList_data());
        bookDataList.add(cityBooksListBeanMultiItemEntity);
    }
}
