/*
 * Binds each completed-book group into a row with a title and a nested list. Every bind builds a
 * fresh RecyclerFinishClassicAdapterWeiHu over the group's books and attaches it to the row's
 * inner RecyclerView. Each row's "look more" text is registered as a child view. Once
 * openItemChildClickListener is called, tapping it opens the category novel activity, marked
 * "FinishClassicWeiHu", with the group title as CATEGORY_TYPE.
 */
package com.dalverix.book.city.adapter.finish;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalverix.bean.bookcity.GetFinishClassicBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 完本 - 横向列表
 */

public class RecyclerFinishClassicWeiHu extends BaseQuickAdapter<GetFinishClassicBean,BaseViewHolder> {

    public RecyclerFinishClassicWeiHu(int layoutResId, @Nullable List<GetFinishClassicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,GetFinishClassicBean item) {
        helper.setText(R.id.text_title,StringUtils.null2Length0(item.getTitle()));
        createRecyclerFinishClassic(helper,item);


    }

    private void createRecyclerFinishClassic(BaseViewHolder helper, GetFinishClassicBean itemList){
        // A new inner adapter is made on every bind, so recycled rows never keep the previous
        // group's books.
        RecyclerFinishClassicAdapterWeiHu mAdapter = new RecyclerFinishClassicAdapterWeiHu(R.layout.item_pick_picked_recommend, itemList.getList());
        RecyclerView recyclerFinishListTest = helper.getView(R.id.recycler_finish_classic_list);
        TextView textLookMore = helper.getView(R.id.text_look_more);
        // Registering the child id routes taps on "look more" to the listener set in
        // openItemChildClickListener, not to the row click.
        helper.addOnClickListener(R.id.text_look_more);
        // Only the row at layout position 0 hides "look more"; rows from position 1 onwards show
        // it.
        if (helper.getLayoutPosition() != 0){
            textLookMore.setVisibility(View.VISIBLE);
        } else {
            textLookMore.setVisibility(View.GONE);
        }
        // The inner click handler is turned on before the adapter is attached, so cards are
        // tappable from the first draw.
        mAdapter.openItemClickListener();
        recyclerFinishListTest.setAdapter(mAdapter);
    }
    public void openItemChildClickListener(){
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the outer row's, so the bean is the whole group and its title
                // identifies it.
                GetFinishClassicBean finishClassicBean = (GetFinishClassicBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("TO_CATEGORY_TYPE", "FinishClassicWeiHu");
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetCategoryNovelWeiHu");
                intent.putExtra("CATEGORY_TYPE",finishClassicBean.getTitle());
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
