/*
 * Shows a ranking list of novels behind four tab views, posting the chosen tab's type string, the
 * gender and a page number to the ranking endpoint and showing the result in a RecyclerView.
 * createView reads the starting type from the arguments, wires the tabs and highlights the
 * matching one, and loadData then sends the first request. A tab click or pull-to-refresh restarts
 * at page 1 and builds a new adapter, and paging is switched on only when that first page holds at
 * least 10 items. The fields type, gender and pageNum are shared by every request, so setPosition
 * and tab clicks change what the next request asks for.
 */
package com.dalverix.book.city.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.GetRankingNovelBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.ranking.RecyclerRankingListWeiHu;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * TODO  排行榜
 */
public class RankingListFragmentWeiHu extends WeiHuCommonBaseFragment {

    /**
     * The four tab containers; their ids are what setSelectorStatus and the click handler compare
     * against, so each field must stay bound to its own layout id.
     */
    private View                               layoutRankingListBg1;
    private View                               layoutRankingListBg2;
    private View                               layoutRankingListBg3;
    private View                               layoutRankingListBg4;
    /**
     * Ranking type sent as the 'type' parameter and used to pick the highlighted tab; if it
     * matches none of the four strings the click handler assigns, createView highlights the first
     * tab while requests still carry the unmatched value.
     */
    private String                             type              = "人气榜";
    private SwipeRefreshLayout                 swipeRefreshLayout;
    /**
     * Page number sent with each request: a full load resets it to 1 and paging pre-increments it,
     * so the first load-more asks for page 2.
     */
    private int                                pageNum           = 1;
    /**
     * Sent as 'gender'; it starts at 1 and is switched by setPosition (position 0 gives 1,
     * position 1 gives 0).
     */
    private int                                gender            = 1;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_ranking_list_wei_hu;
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
                postGetRankingNovel();
            }
        });
        //获取传值
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The caller's value under 'bundle_string' replaces the default type (a null keeps it),
            // which is then used both for the highlighted tab and for the first request.
            type = bundle.getString("bundle_string", type);
        }
        // The tab views are looked up before the default tab is chosen, because setSelectorStatus
        // and the highlight methods write to these fields.
        layoutRankingListBg1 = findViewById(R.id.layout_ranking_list_bg1);
        layoutRankingListBg2 = findViewById(R.id.layout_ranking_list_bg2);
        layoutRankingListBg3 = findViewById(R.id.layout_ranking_list_bg3);
        layoutRankingListBg4 = findViewById(R.id.layout_ranking_list_bg4);

        layoutRankingListBg1.setOnClickListener(viewClickEvent);
        layoutRankingListBg2.setOnClickListener(viewClickEvent);
        layoutRankingListBg3.setOnClickListener(viewClickEvent);
        layoutRankingListBg4.setOnClickListener(viewClickEvent);

        // Pick the tab to highlight from type: an argument equal to the third tab's string selects
        // layoutRankingListBg3, and any unmatched value leaves the first tab.
        View defaultClickView = layoutRankingListBg1;
        if (type.equals("黑马榜")) {
            defaultClickView = layoutRankingListBg2;
        } else if (type.equals("完结榜")) {
            defaultClickView = layoutRankingListBg3;
        } else if (type.equals("推荐榜")) {
            defaultClickView = layoutRankingListBg4;
        }
        // Only the highlight is applied here; the first data request is left to loadData.
        setSelectorStatus(defaultClickView);
    }

    /**
     * TODO 加载数据
     */
    @Override
    protected void loadData() {
        postGetRankingNovel();
    }

    /**
     * TODO 获取排行榜
     */
    private void postGetRankingNovel() {
        // Full reload: fresh parameters are built from the shared fields with page forced to 1, so
        // a later load-more continues from 2.
        HttpParams params = new HttpParams();
        pageNum = 1;
        params.put("pageNum", pageNum);
        params.put("gender", gender);
        params.put("type", type);
        // This request is given the refresh layout, which the paging request omits; the parsed
        // list goes to initRankingNovelData, which replaces the adapter instead of appending.
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/get_ranking_novel.do", params, swipeRefreshLayout, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                GetRankingNovelBean bean = GsonUtils.fromJson(response, GetRankingNovelBean.class);
                List<GetRankingNovelBean.ListBean> data = bean.getList();
                initRankingNovelData(data);
            }
        });
    }

    /**
     * TODO 加载数据
     */
    private void initRankingNovelData(List<GetRankingNovelBean.ListBean> data) {
        //适配器
        RecyclerRankingListWeiHu adapter = new RecyclerRankingListWeiHu(R.layout.item_get_ranking_novel, data);
        // A new adapter is made on every full load, so pages appended earlier are dropped when the
        // tab changes or the list is refreshed.
        RecyclerView recyclerRankingList = findViewById(R.id.recycler_ranking_list);
        //加载更多
        openLoadMoreListener(adapter, recyclerRankingList);
        // Load-more is configured on the adapter before it is attached, and the item click
        // listener is turned on afterwards.
        recyclerRankingList.setAdapter(adapter);
        //item点击
        adapter.openItemClickListener();
    }

    /**
     * TODO 根据Id改变状态
     */
    private void setSelectorStatus(View viewId) {
        // Dispatches on the view's id; a view with any other id changes nothing.
        if (viewId.getId() == R.id.layout_ranking_list_bg1) {
            setLayoutRankingListBg1();
        } else if (viewId.getId() == R.id.layout_ranking_list_bg2) {
            setLayoutRankingListBg2();
        } else if (viewId.getId() == R.id.layout_ranking_list_bg3) {
            setLayoutRankingListBg3();
        } else if (viewId.getId() == R.id.layout_ranking_list_bg4) {
            setLayoutRankingListBg4();
        }
    }

    /**
     * TODO 人气榜
     */
    private void setLayoutRankingListBg1() {
        // Highlights the first tab: its container gets an opaque white background and the others a
        // fully transparent ARGB colour, only its underline is VISIBLE (INVISIBLE keeps the
        // others' space so the row does not shift), and only its label is set selected so
        // state-based drawables can style it.
        View textRankingListLine1 = findViewById(R.id.text_ranking_list_line_1);
        View textRankingListLine2 = findViewById(R.id.text_ranking_list_line_2);
        View textRankingListLine3 = findViewById(R.id.text_ranking_list_line_3);
        View textRankingListLine4 = findViewById(R.id.text_ranking_list_line_4);
        View textRankingListL = findViewById(R.id.text_ranking_list_l);
        View textRankingList2 = findViewById(R.id.text_ranking_list_2);
        View textRankingList3 = findViewById(R.id.text_ranking_list_3);
        View textRankingList4 = findViewById(R.id.text_ranking_list_4);
        layoutRankingListBg1.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRankingListBg2.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg3.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg4.setBackgroundColor(Color.parseColor("#00000000"));
        textRankingListLine1.setVisibility(View.VISIBLE);
        textRankingListLine2.setVisibility(View.INVISIBLE);
        textRankingListLine3.setVisibility(View.INVISIBLE);
        textRankingListLine4.setVisibility(View.INVISIBLE);
        textRankingListL.setSelected(true);
        textRankingList2.setSelected(false);
        textRankingList3.setSelected(false);
        textRankingList4.setSelected(false);
    }

    /**
     * TODO 黑马榜
     */
    private void setLayoutRankingListBg2() {
        // Same pattern as setLayoutRankingListBg1 with the second tab made white, underlined and
        // selected; all eight views are looked up again on each call.
        View textRankingListLine1 = findViewById(R.id.text_ranking_list_line_1);
        View textRankingListLine2 = findViewById(R.id.text_ranking_list_line_2);
        View textRankingListLine3 = findViewById(R.id.text_ranking_list_line_3);
        View textRankingListLine4 = findViewById(R.id.text_ranking_list_line_4);
        View textRankingListL = findViewById(R.id.text_ranking_list_l);
        View textRankingList2 = findViewById(R.id.text_ranking_list_2);
        View textRankingList3 = findViewById(R.id.text_ranking_list_3);
        View textRankingList4 = findViewById(R.id.text_ranking_list_4);
        layoutRankingListBg1.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg2.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRankingListBg3.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg4.setBackgroundColor(Color.parseColor("#00000000"));
        textRankingListLine1.setVisibility(View.INVISIBLE);
        textRankingListLine2.setVisibility(View.VISIBLE);
        textRankingListLine3.setVisibility(View.INVISIBLE);
        textRankingListLine4.setVisibility(View.INVISIBLE);
        textRankingListL.setSelected(false);
        textRankingList2.setSelected(true);
        textRankingList3.setSelected(false);
        textRankingList4.setSelected(false);
    }

    /**
     * TODO 完结榜
     */
    private void setLayoutRankingListBg3() {
        // Same pattern with the third tab as the highlighted one.
        View textRankingListLine1 = findViewById(R.id.text_ranking_list_line_1);
        View textRankingListLine2 = findViewById(R.id.text_ranking_list_line_2);
        View textRankingListLine3 = findViewById(R.id.text_ranking_list_line_3);
        View textRankingListLine4 = findViewById(R.id.text_ranking_list_line_4);
        View textRankingListL = findViewById(R.id.text_ranking_list_l);
        View textRankingList2 = findViewById(R.id.text_ranking_list_2);
        View textRankingList3 = findViewById(R.id.text_ranking_list_3);
        View textRankingList4 = findViewById(R.id.text_ranking_list_4);
        layoutRankingListBg1.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg2.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg3.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutRankingListBg4.setBackgroundColor(Color.parseColor("#00000000"));
        textRankingListLine1.setVisibility(View.INVISIBLE);
        textRankingListLine2.setVisibility(View.INVISIBLE);
        textRankingListLine3.setVisibility(View.VISIBLE);
        textRankingListLine4.setVisibility(View.INVISIBLE);
        textRankingListL.setSelected(false);
        textRankingList2.setSelected(false);
        textRankingList3.setSelected(true);
        textRankingList4.setSelected(false);
    }

    /**
     * TODO 推荐榜
     */
    private void setLayoutRankingListBg4() {
        // Same pattern with the fourth tab as the highlighted one.
        View textRankingListLine1 = findViewById(R.id.text_ranking_list_line_1);
        View textRankingListLine2 = findViewById(R.id.text_ranking_list_line_2);
        View textRankingListLine3 = findViewById(R.id.text_ranking_list_line_3);
        View textRankingListLine4 = findViewById(R.id.text_ranking_list_line_4);
        View textRankingListL = findViewById(R.id.text_ranking_list_l);
        View textRankingList2 = findViewById(R.id.text_ranking_list_2);
        View textRankingList3 = findViewById(R.id.text_ranking_list_3);
        View textRankingList4 = findViewById(R.id.text_ranking_list_4);
        layoutRankingListBg1.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg2.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg3.setBackgroundColor(Color.parseColor("#00000000"));
        layoutRankingListBg4.setBackgroundColor(Color.parseColor("#ffffff"));
        textRankingListLine1.setVisibility(View.INVISIBLE);
        textRankingListLine2.setVisibility(View.INVISIBLE);
        textRankingListLine3.setVisibility(View.INVISIBLE);
        textRankingListLine4.setVisibility(View.VISIBLE);
        textRankingListL.setSelected(false);
        textRankingList2.setSelected(false);
        textRankingList3.setSelected(false);
        textRankingList4.setSelected(true);
    }

    /**
     * 设置加载更多
     */
    private void openLoadMoreListener(RecyclerRankingListWeiHu adapter, RecyclerView recyclerRankingList) {
        // Paging is offered only when the first page returned at least 10 rows; a first page of 7
        // rows leaves the adapter with no load-more listener, so no further page is ever requested
        // for it.
        if (adapter.getData().size() >= 10) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Each load-more appends to this same adapter, which stays in use until the
                    // next full reload replaces it.
                    postNextData(adapter);
                }
            }, recyclerRankingList);
        }
    }

    /**
     * TODO 获取下一页数据
     */
    private void postNextData(RecyclerRankingListWeiHu adapter) {
        HttpParams params = new HttpParams();
        // Pre-increment: pageNum goes from 1 to 2 on the first call and to 3 on the next, until a
        // full reload sets it back to 1.
        params.put("pageNum", ++pageNum);
        params.put("gender", gender);
        params.put("type", type);
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/get_ranking_novel.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                GetRankingNovelBean bean = GsonUtils.fromJson(response, GetRankingNovelBean.class);
                // Rows are appended to the adapter's current list and the whole list is redrawn.
                adapter.getData().addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A page of 10 or more rows means more may follow, so loading is re-armed; a
                // shorter page, for example 4 rows, ends paging for this adapter.
                if (bean.getList().size() >= 10) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    //点击
    private final WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(View v) {
            // Each tab branch highlights the tab first, then stores its type before
            // postGetRankingNovel reads it, so the request matches the highlighted tab.
            if (v.getId() == R.id.layout_ranking_list_bg1) {
                setSelectorStatus(v);
                type = "人气榜";
                pageNum = 1;
                postGetRankingNovel();
            } else if (v.getId() == R.id.layout_ranking_list_bg2) {//黑马榜
                setSelectorStatus(v);
                type = "黑马榜";
                pageNum = 1;
                postGetRankingNovel();
            } else if (v.getId() == R.id.layout_ranking_list_bg3) {//完结榜
                setSelectorStatus(v);
                type = "完结榜";
                pageNum = 1;
                postGetRankingNovel();
            } else if (v.getId() == R.id.layout_ranking_list_bg4) {//推荐榜
                setSelectorStatus(v);
                type = "推荐榜";
                pageNum = 1;
                postGetRankingNovel();
            } else if (v.getId() == R.id.image_right) {//跳转搜索页面
                // Opens the search activity by class name within the app package through
                // ActivityUtils, passing no extras.
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.SearchBookWeiHu");
            } else if (v.getId() == R.id.image_left) {
                // Finishes the activity hosting this fragment.
                ActivityUtils.finishActivity(activity);
            }
        }
    };

    /**
     * 对应ViewPager
     */
    public void setPosition(int position) {
        // Logs the position, then for positions 0 and 1 switches gender and resets pageNum; any
        // other position leaves both unchanged. No request is sent here, so the new gender takes
        // effect on the next refresh, tab click or load.
        LogUtils.a(position);
        switch (position) {
            case 0://男生
                gender = 1;
                pageNum = 1;
                break;
            case 1://女生
                gender = 0;
                pageNum = 1;
                break;
            default:
                break;
        }
    }
}
