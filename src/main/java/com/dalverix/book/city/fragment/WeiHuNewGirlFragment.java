/*
 * Loads a list of book sections through a POST request and shows them in a RecyclerView with
 * pull-to-refresh. The first lazy call, a pull gesture, or the wrapper's retry all go through
 * loadData. Its success callback parses a PickListBean, clears the spinner and overlay, and
 * rebuilds bookDataList through changeData. The adapter gets the banner only after that rebuild.
 * initView creates holder and the adapter, and every later step reads them.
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
import com.dalverix.book.city.adapter.book.CityBoyAndGirlListAdapter;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WeiHuNewGirlFragment extends WeiHuBaseLazyFragment {

    @BindView(R.id.rv_recycle)
    RecyclerView mRecycleView;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Created in initRecycle over bookDataList with a final argument of 0, which the boy list sets
     * to 1.
     */
    private CityBoyAndGirlListAdapter mAndGirlListAdapter;

    /**
     * Most recent response; changeData dereferences it without a null check, which onSuccess
     * guarantees.
     */
    private PickListBean bookCityGenderBean;

    /**
     * The list object passed to the adapter; it is cleared and refilled, never replaced.
     */
    private List<CityBooksListBeanMultiItemEntity> bookDataList = new ArrayList<>();

    /**
     * Null until initStatusView assigns it, and used by every load path.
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
        // The status wrapper must exist before initRecycle registers the refresh listener that
        // leads to loadData.
        initStatusView();
        initRecycle();
    }

    @Override
    protected void initData(@Nullable Bundle data) {

    }

    private void initRecycle() {
        mRefresh.setColorSchemeColors(Color.parseColor("#FF9305"));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps as many as 600 detached item views ready for reuse without rebinding.
        mRecycleView.setItemViewCacheSize(600);
        mRecycleView.setNestedScrollingEnabled(false);
        mAndGirlListAdapter = new CityBoyAndGirlListAdapter(bookDataList, getActivity(), 0);
        mRecycleView.setAdapter(mAndGirlListAdapter);
        // Refreshing skips the loading overlay; only the spinner shows, and onSuccess stops it.
        mRefresh.setOnRefreshListener(() -> loadData());
    }

    private void initStatusView() {
        // The retry lambda captures the field, not a value, so it uses the holder assigned here.
        holder = Gloading.getDefault().wrap(mRefresh).withRetry(() -> {
            holder.showLoading();
            loadData();
        });
    }

    private void loadData() {
        ToolsOkGo.post(getActivity(), "http://203.0.113.10:8080/bookcity/girl_new.do", mRefresh, new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                // If parsing yields null, the overlay and spinner are still cleared but the list
                // keeps its previous contents.
                bookCityGenderBean = GsonUtils.fromJson(data, PickListBean.class);
                mRefresh.setRefreshing(false);
                holder.showLoadSuccess();
                if (bookCityGenderBean == null) return;
                // changeData goes first, so initHeadData runs on an adapter whose list has just
                // been rebuilt.
                changeData();
                mAndGirlListAdapter.initHeadData(bookCityGenderBean.getBanner());
            }
            @Override
            public void onError() {
                super.onError();
                // Shows the failed view; its retry action restarts loading through loadData.
                holder.showLoadFailed();
            }
        });
    }

    /**
     * Builds one entity per non-empty section: indexes 0 to 4 take the fixed types 0, 3, 5, 4 and
     * 5, and any index from 5 takes type 5. For instance, 6 sections with section 0 empty give
     * types 3, 5, 4, 5, 5.
     */
    private void changeData() {
        bookDataList.clear();
        // This notify covers the cases where an early return leaves the list empty.
        mAndGirlListAdapter.notifyDataSetChanged();
        if (bookCityGenderBean.getList() == null) return;
        int listSize = bookCityGenderBean.getList().size();
        // Indexes 0 to 4 are read unconditionally below, so a response with fewer than five
        // sections shows nothing.
        if (listSize < 5) {
            return;
        }

        //前面几个布局 写死
        if (bookCityGenderBean.getList().get(0).getList_data() != null && bookCityGenderBean.getList().get(0).getList_data().size() != 0) {
            createEntityData(bookCityGenderBean.getList().get(0), 0);
        }

        if (bookCityGenderBean.getList().get(1).getList_data() != null && bookCityGenderBean.getList().get(1).getList_data().size() != 0) {
            createEntityData(bookCityGenderBean.getList().get(1), 3);
        }

        if (bookCityGenderBean.getList().get(2).getList_data() != null && bookCityGenderBean.getList().get(2).getList_data().size() != 0) {
            createEntityData(bookCityGenderBean.getList().get(2), 5);
        }

        if (bookCityGenderBean.getList().get(3).getList_data() != null && bookCityGenderBean.getList().get(3).getList_data().size() != 0) {
            createEntityData(bookCityGenderBean.getList().get(3), 4);
        }

        if (bookCityGenderBean.getList().get(4).getList_data() != null && bookCityGenderBean.getList().get(4).getList_data().size() != 0) {
            createEntityData(bookCityGenderBean.getList().get(4), 5);
        }


        // Remaining sections all become type 5 rows unless their list_data is null or empty.
        for (int i = 5; i < listSize; i++){

            if (bookCityGenderBean.getList().get(i).getList_data() == null || bookCityGenderBean.getList().get(i).getList_data().size() == 0) {
                continue;
            }

            createEntityData(bookCityGenderBean.getList().get(i), 5);
        }

        mAndGirlListAdapter.notifyDataSetChanged();
    }


    /**
     * Makes one entity of the given type from a section and stamps the section's jump type, sub
     * type and type name onto the first book object. The caller has already checked that list_data
     * has at least one element.
     */
    private void createEntityData(CityBookListBean cityBookListBean, int type) {
        CityBooksListBeanMultiItemEntity booksMultiItemEntity = new CityBooksListBeanMultiItemEntity(type);
        CommonBookListBean commonBookListBean = cityBookListBean.getList_data().get(0);
        commonBookListBean.setJump_type(cityBookListBean.getJump_type());
        commonBookListBean.setSub_type(cityBookListBean.getSub_type());
        commonBookListBean.setTypeName(cityBookListBean.getType_name());
        // The entity shares the section's list_data, including the stamped first book.
        booksMultiItemEntity.setDataList(cityBookListBean.getList_data());
        bookDataList.add(booksMultiItemEntity);
    }
}
