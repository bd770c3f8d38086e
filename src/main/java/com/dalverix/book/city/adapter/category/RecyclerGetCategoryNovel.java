/*
 * Binds category novel results into rows with a cover, title, intro, author, word count and two
 * optional category tags. Tapping a row opens the book details activity once openItemClickListener
 * has been called. The book id is passed in a Bundle along with a flag that is true when the id is
 * not purely numeric. Null text fields become empty strings, and tag views are hidden when their
 * value is empty.
 */
package com.dalverix.book.city.adapter.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.GetCategoryNovelBean;
import com.dalverix.book.R;
import com.dalverix.common.adapter.RecyclerBaseAdapter;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分类界面 - 适配器
 */

public class RecyclerGetCategoryNovel extends RecyclerBaseAdapter<GetCategoryNovelBean.ListBean> {

    public RecyclerGetCategoryNovel(int layoutResId,@Nullable List<GetCategoryNovelBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetCategoryNovelBean.ListBean item) {
        ImageView imageLink = helper.getView(R.id.image_image_link);
        // The mipmap placeholder is passed to the loader together with the cover address from the
        // bean.
        ToolsImage.loadImage(imageLink.getContext(),R.mipmap.icon_default_book_radius_v_bg,item.getNovel_img(), imageLink);
        helper.setText(R.id.text_title,StringUtils.null2Length0(item.getNovel_name()));
        helper.setText(R.id.text_description,StringUtils.null2Length0(item.getNovel_intro()));
        helper.setText(R.id.text_author,StringUtils.null2Length0(item.getAuthor_name()));
        TextView mTextWordNumber = helper.getView(R.id.text_word_number);
        mTextWordNumber.setText(item.getNovel_total_num());

        TextView mTextSubCategory = helper.getView(R.id.text_sub_category);
        String novelTagL = item.getNovel_sub_category();
        // Tags are shown only when non-empty; an empty or null tag hides the view.
        if (!StringUtils.isEmpty(novelTagL)){
            mTextSubCategory.setVisibility(View.VISIBLE);
            mTextSubCategory.setText(novelTagL);
        } else {
            mTextSubCategory.setVisibility(View.GONE);
        }
        TextView mTextTopCategory = helper.getView(R.id.text_top_category);
        String novelTagM = item.getNovel_top_category();
        // The top category follows the same visible-or-gone rule as the sub category above, so a
        // row may show both tags, one or none.
        if (!StringUtils.isEmpty(novelTagM)){
            mTextTopCategory.setVisibility(View.VISIBLE);
            mTextTopCategory.setText(novelTagM);
        } else {
            mTextTopCategory.setVisibility(View.GONE);
        }
    }

    public void openHeadView() {
    }
    /*设置点击事件*/
    public void openItemClickListener() {
        // Clicks do nothing until this is called. The clicked bean is read back from the adapter's
        // data by its position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetCategoryNovelBean.ListBean dataBean = (GetCategoryNovelBean.ListBean) adapter.getData().get(position);
                String NOVEL_ID = dataBean.getBook_id();
                // A missing or empty id shows a centred short toast and returns without starting
                // any activity.
                if (TextUtils.isEmpty(NOVEL_ID)){
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id",NOVEL_ID);
                // The flag is the negation of isNumeric. For example, "10234" is all digits, so
                // the flag is false, while "a10234" is not, so the flag is true.
                bundle.putBoolean("is_book_fragment",!isNumeric(NOVEL_ID));
                // The target activity is named by a fully qualified string, so renaming that class
                // would break this call without any compile error.
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
    //判断是不是(true)纯数字id --------- 正则表达式方式
    private boolean isNumeric(String str){
        // matches() must consume the whole string, so "12a" fails. "[0-9]*" would also accept "",
        // but the caller rejects empty ids before it gets here. The pattern is compiled again on
        // every click.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
