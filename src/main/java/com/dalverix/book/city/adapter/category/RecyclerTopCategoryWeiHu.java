/*
 * Shows top-level categories as rows with a type name, a book count and a local image. A tapped
 * row launches the category novel activity, marking the source as "TopCategoryWeiHu" and passing
 * the row's type name as CATEGORY_TYPE.
 */
package com.dalverix.book.city.adapter.category;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalverix.bean.bookcity.TopCategoryBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分类 - 顶级分类列表
 */

public class RecyclerTopCategoryWeiHu extends BaseQuickAdapter<TopCategoryBean, BaseViewHolder> {


    public RecyclerTopCategoryWeiHu(int layoutResId, @Nullable List<TopCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopCategoryBean item) {
        helper.setText(R.id.text_novel_type,StringUtils.null2Length0(item.getNovel_type()));
        // The count is turned into text with the 本 suffix, so 12 becomes "12本".
        helper.setText(R.id.text_novel_num,String.valueOf(item.getNovel_num())+"本");
        // getNovel_image supplies a drawable resource id, not a URL, because setImageResource
        // takes an int.
        helper.setImageResource(R.id.image_novel_image,item.getNovel_image());
    }

    public void openOnItemClickListener(){
        // Clicks stay inactive until this is called. The receiving activity tells this source
        // apart from others by the TO_CATEGORY_TYPE value.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopCategoryBean topCategoryBean = (TopCategoryBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("TO_CATEGORY_TYPE","TopCategoryWeiHu");
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetCategoryNovelWeiHu");
                intent.putExtra("CATEGORY_TYPE",topCategoryBean.getNovel_type());
                ActivityUtils.startActivity(intent);
            }
        });
    }

}
