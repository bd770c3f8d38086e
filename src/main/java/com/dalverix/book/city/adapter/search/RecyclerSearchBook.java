/*
 * Binds search results from SearchBookBean into a list with cover, title, intro, author and word
 * count. After openItemClickListener is called, tapping a row opens the book details screen. The
 * listener also passes along whether the result is flagged as a book. convert runs per bound row,
 * and the listener reads the tapped bean back from the adapter data by position.
 */
package com.dalverix.book.city.adapter.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.SearchBookBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerSearchBook extends BaseQuickAdapter<SearchBookBean.ListBean, BaseViewHolder> {
    public RecyclerSearchBook(int layoutResId, @Nullable List<SearchBookBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBookBean.ListBean item) {
        ImageView itemImageView = helper.getView(R.id.image_image_link);
        // The context comes from the image view itself rather than from the adapter's mContext
        // field.
        ToolsImage.loadImage(itemImageView.getContext(), R.mipmap.icon_default_book_radius_v_bg, item.getNovel_img(), itemImageView);
        // The chained setText calls run through StringUtils.null2Length0, so a null name, intro or
        // author shows as an empty string.
        helper.setText(R.id.text_title, StringUtils.null2Length0(item.getNovel_name()))
                .setText(R.id.text_description, StringUtils.null2Length0(item.getNovel_intro()))
                .setText(R.id.text_author, StringUtils.null2Length0(item.getAuthor_name()));
        TextView wordNumberTextView = helper.getView(R.id.text_word_number);
        wordNumberTextView.setText(item.getNovel_total_num());
    }

    /**
     * Rows ignore taps until this is installed; calling it again replaces the listener with an
     * identical one.
     */
    public void openItemClickListener() {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBookBean.ListBean item = (SearchBookBean.ListBean) adapter.getData().get(position);
                String bookId = item.getBook_id();
                // Only a Novel_flag of exactly 1 gives true; 0, 2 or any other value gives false.
                boolean isBookFragment = (item.getNovel_flag() == 1);
                // A null or empty id ends the tap with a short centered toast, so the computed
                // flag is discarded.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The details activity gets two extras: "is_book_fragment" holds the flag and
                // "book_id" holds the id. It is started by package and class name.
                bundle.putBoolean("is_book_fragment", isBookFragment);
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
