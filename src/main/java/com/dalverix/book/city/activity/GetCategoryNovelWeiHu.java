/*
 * Lists the novels of one category, chosen by the CATEGORY_TYPE extra and filtered by a
 * sub-category row and a status row built as wrapping flexbox chip lists. createView sets the
 * gender, builds the status row, asks the server for sub-categories and loads page one. Picking a
 * chip stores the choice in secondType or novelState, resets the page and loads page one again,
 * which rebuilds the result adapter. Scrolling to the end then loads further pages into that
 * adapter through postNextData, which shares pageNum with the first-page load.
 */
package com.dalverix.book.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.GetCategoryNovelBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.category.RecyclerFlexBoxWeiHu;
import com.dalverix.book.city.adapter.category.RecyclerGetCategoryNovel;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetCategoryNovelWeiHu extends WeiHuCommonBaseActivity {

    /**
     * Both filters start at "全部", the first chip of each row; they are sent only for gender 0 or
     * 1.
     */
    private String secondType = "全部";
    private String novelState = "全部";
    /**
     * pageNum is set to 1 by every first-page load and raised by one before each next-page
     * request.
     */
    private int pageNum = 1;
    private int gender = -1;
    private String cateGoryType = "";

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_classify_details_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean isJump = intent.getBooleanExtra("bundle_boolean_jump",false);
        if (isJump) {
            gender = getIntent().getIntExtra("bundle_gender", -1);
        } else {
            gender = ApiGlobalVariable.SexGlobalVariable.gender;
        }
        cateGoryType = getIntent().getStringExtra("CATEGORY_TYPE");
        setTextTitle(cateGoryType);
        // The status row is built first because it sets novelState from TO_CATEGORY_TYPE, and
        // postGetCategoryNovel sends that value.
        createFlexBoxArray();
        postSubCategory();//先请求二级分类，再请求小说
        openImageBack();
        postGetCategoryNovel();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    private void postSubCategory() { //二级分类
        // The skip uses this screen's gender, which a jump takes from the intent.
        if (gender == 2) {
            //性别为2时不请求二级分类
            return;
        }
        HttpParams params = new HttpParams();
        params.put("gender",gender);
        params.put("type",cateGoryType);//小说一级分类
        ToolsOkGo.post(activity,
                "http://203.0.113.10:8080/bookcity/sub_category.do",params, new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply must be a JSON array of strings; the parsed list is handed
                        // straight to createSubCategory.
                        Type type = new TypeToken<ArrayList<String>>() {}.getType();
                        ArrayList<String> list = GsonUtils.fromJson(s,type);
                        createSubCategory(list);
                    }
                });
    }

    private void createSubCategory(ArrayList<String> list) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // The "全部" chip is inserted at index 0, so a reply of three names gives four chips and the
        // server's first name sits at position 1.
        list.add(0,"全部");
        RecyclerView recyclerView = findViewById(R.id.recycler_flex_box1);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerFlexBoxWeiHu recyclerFlexBoxWeiHu = new RecyclerFlexBoxWeiHu(R.layout.item_classify_details_flex_box, list);
        recyclerView.setAdapter(recyclerFlexBoxWeiHu);
        recyclerFlexBoxWeiHu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recyclerFlexBoxWeiHu.setSelectorPosition(position);
                // The clicked chip's text, including "全部", is sent as second_type on the next
                // request.
                secondType = (String) adapter.getData().get(position);
                pageNum = 1;
                postGetCategoryNovel();
            }
        });
    }

    private void postGetCategoryNovel() {//请求分类下的小说
        HttpParams params = new HttpParams();

        // Only gender 0 and 1 send the two filters. For any other gender, such as 2 or -1, the
        // server gets just type, page and gender.
        switch (gender) {
            case 0:
            case 1:
                params.put("second_type",secondType);
                params.put("novel_state", novelState);
                break;
            default:
                break;
        }

        params.put("novel_type",cateGoryType);
        // Resetting here makes every call a fresh first page, whatever pageNum was before.
        pageNum = 1;
        params.put("pageNum",pageNum);
        params.put("gender",gender);

        ToolsOkGo.post(activity,
                "http://203.0.113.10:8080/bookcity/get_category_novel.do",
                params, new JsonCallback() {
                    @Override
                    //分类的recyclerView
                    public void onSuccess(String s) {
                        GetCategoryNovelBean bean = GsonUtils.fromJson(s, GetCategoryNovelBean.class);
                        // Each first-page reply builds a new adapter in initTopCategoryData, so
                        // earlier loaded pages are dropped.
                        initTopCategoryData(bean.getList());
                    }
                });
    }

    private void createFlexBoxArray() { //状态（连载，完结）
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("完结");
        list.add("连载");
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        RecyclerView recyclerView = findViewById(R.id.recycler_flex_box2);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerFlexBoxWeiHu recyclerFlexBoxWeiHu =
                new RecyclerFlexBoxWeiHu(R.layout.item_classify_details_flex_box, list);
        recyclerView.setAdapter(recyclerFlexBoxWeiHu);
        recyclerFlexBoxWeiHu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recyclerFlexBoxWeiHu.setSelectorPosition(position);
                novelState = (String) adapter.getData().get(position);
                pageNum = 1;
                postGetCategoryNovel();
            }
        });
        String toCategoryName = getIntent().getStringExtra("TO_CATEGORY_TYPE");
        // The TO_CATEGORY_TYPE extra must be present, because a switch on a null String throws
        // NullPointerException.
        switch (toCategoryName) { //判断跳转来的地方
            // Arriving from the finished-classics screen preselects index 1, "完结", so the first
            // request already filters by that status. Every other source selects "全部".
            case "FinishClassicWeiHu":
                recyclerFlexBoxWeiHu.setSelectorPosition(1);
                novelState = list.get(1);
                break;
            case "TopCategoryWeiHu":
                recyclerFlexBoxWeiHu.setSelectorPosition(0);
                novelState = list.get(0);
                break;
            default:
                recyclerFlexBoxWeiHu.setSelectorPosition(0);
                novelState = list.get(0);
                break;
        }
    }

    private void initTopCategoryData(List<GetCategoryNovelBean.ListBean> list) {//绘制页面
        final RecyclerGetCategoryNovel recyclerGetCategoryNovel =
                new RecyclerGetCategoryNovel(R.layout.item_get_category_novel,list);
        RecyclerView recyclerView = findViewById(R.id.recycler_classify_details);
        // The load-more listener is set before the adapter is attached, and openLoadMoreListener
        // decides from the first page's size whether paging is on at all.
        openLoadMoreListener(recyclerGetCategoryNovel,recyclerView);//加载更多监听
        recyclerView.setAdapter(recyclerGetCategoryNovel);
        recyclerGetCategoryNovel.openItemClickListener();
        recyclerGetCategoryNovel.openHeadView();
    }

    private void openLoadMoreListener(final RecyclerGetCategoryNovel recyclerGetCategoryNovel, RecyclerView recyclerView) {
        int pageCount = recyclerGetCategoryNovel.getData().size();
        // Paging is enabled only when the first page holds at least 10 novels. With 7, for
        // example, no listener is set and the list never asks for more.
        if (pageCount >= 10) {
            recyclerGetCategoryNovel.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    postNextData(recyclerGetCategoryNovel);
                }
            }, recyclerView);
        }
    }

    private void postNextData(final RecyclerGetCategoryNovel recyclerGetCategoryNovel) {//请求下一页数据
        HttpParams params = new HttpParams();

        switch (gender) {
            case 0:
            case 1:
                params.put("second_type",secondType);
                params.put("novel_state", novelState);
                break;
            default:
                break;
        }

        // Pre-increment: after a first page pageNum is 1, so the first scroll requests page 2 and
        // the next requests page 3.
        params.put("pageNum", ++pageNum);
        params.put("novel_type",cateGoryType);
        params.put("gender",gender);

        ToolsOkGo.post(activity,
                "http://203.0.113.10:8080/bookcity/get_category_novel.do",
                params, new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        GetCategoryNovelBean bean = GsonUtils.fromJson(s, GetCategoryNovelBean.class);
                        // New rows are appended to the same adapter's data rather than replacing
                        // it.
                        recyclerGetCategoryNovel.getData().addAll(bean.getList());
                        recyclerGetCategoryNovel.notifyDataSetChanged();
                        // A full page of 10 or more keeps loading open; a shorter page ends it, so
                        // pages of 10, 10 and 4 stop after the third.
                        if (bean.getList().size() >= 10) {
                            recyclerGetCategoryNovel.loadMoreComplete();
                        } else {
                            recyclerGetCategoryNovel.loadMoreEnd();
                        }
                    }
                });
    }

}
