/*
 * Loads today's update list for one gender into a RecyclerView, one page per request to the update
 * endpoint. loadData and pull-to-refresh both call postGetTodayUpdate, which resets pageNum to 1
 * and replaces the adapter, while load-more appends further pages to that adapter. gender starts
 * from the value saved under USER_SELECTION_SEX and is changed by setPosition, which also writes
 * the global gender.
 */
package com.dalverix.book.city.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.GetTodayUpdateBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.today.RecyclerTodayUpdate;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * TODO  今日更新
 */
public class TodayUpdateFragmentWeiHu extends WeiHuCommonBaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from SPStaticUtils once, when the fragment instance is created; after that only
     * setPosition changes it.
     */
    private int                gender  = SPStaticUtils.getInt("USER_SELECTION_SEX");
    private int                pageNum = 1;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_today_update_wei_hu;
    }

    @Override
    protected FragmentActivity bindActivity() {
        return getActivity();
    }

    @Override
    protected void createView(View rootView) {
        //下拉刷新
        swipeRefreshLayout = openSwipeRefreshLayout(R.id.swipe, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postGetTodayUpdate();
            }
        });
    }

    /**
     * TODO 加载数据
     */
    @Override
    protected void loadData() {
        postGetTodayUpdate();
    }

    /**
     * 获取今日更新
     */
    private void postGetTodayUpdate() {
        HttpParams params = new HttpParams();
        // A full load asks for page 1, so paging then continues from page 2.
        pageNum = 1;
        params.put("pageNum", pageNum);
        params.put("gender", gender);
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/get_today_update.do", params, swipeRefreshLayout, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                GetTodayUpdateBean bean = GsonUtils.fromJson(response, GetTodayUpdateBean.class);
                // Stops the refresh spinner once the response has been parsed.
                swipeRefreshLayout.setRefreshing(false);
                List<GetTodayUpdateBean.ListBean> data = bean.getList();
                createTodayUpdate(data);
            }
        });
    }

    /**
     * 创建今日更新
     */
    private void createTodayUpdate(List<GetTodayUpdateBean.ListBean> data) {
        RecyclerView recyclerTodayUpdate = findViewById(R.id.recycler_today_update);
        // A new adapter is built on each full load, dropping pages appended before.
        RecyclerTodayUpdate adapterTodayUpdate = new RecyclerTodayUpdate(R.layout.item_pick_guess_you_like, data);
        // Paging is enabled only when the first page holds at least 10 rows; a first page of 9
        // leaves the list without load-more.
        if (adapterTodayUpdate.getData().size() >= 10) {
            openLoadMoreListener(adapterTodayUpdate, recyclerTodayUpdate);
        }
        adapterTodayUpdate.openItemClickListener();
        recyclerTodayUpdate.setAdapter(adapterTodayUpdate);
    }

    /**
     * 设置加载更多
     */
    private void openLoadMoreListener(RecyclerTodayUpdate adapter, RecyclerView recyclerTodayUpdate) {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                HttpParams params = new HttpParams();
                // Pre-increments the shared pageNum, so the first load-more requests page 2 and
                // the next page 3.
                params.put("pageNum", ++pageNum);
                params.put("gender", gender);
                ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/get_today_update.do", params, swipeRefreshLayout, new
                        JsonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                GetTodayUpdateBean bean = GsonUtils.fromJson(response, GetTodayUpdateBean.class);
                                adapter.getData().addAll(bean.getList());
                                adapter.notifyDataSetChanged();
                                // A page of 10 or more rows re-arms load-more; fewer rows end
                                // paging for this adapter.
                                if (bean.getList().size() >= 10) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        });
            }
        }, recyclerTodayUpdate);
    }

    /**
     * TODO 对应ViewPager
     */
    public void setPosition(int position) {
        // Position 0 sets gender 1 and position 1 sets gender 0, in both the global holder and
        // this fragment; other positions change nothing. pageNum is not reset and no request is
        // sent here.
        switch (position) {
            case 0://男生
                ApiGlobalVariable.SexGlobalVariable.gender = 1;
                gender = 1;
                break;
            case 1://女生
                ApiGlobalVariable.SexGlobalVariable.gender = 0;
                gender = 0;
                break;
        }
    }
}
