/*
 * Generic single-layout adapter that binds one CommonBookListBean per row. Each row gets a cover
 * image with a placeholder, text fields set through the holder's empty and gone helpers, a
 * separator whose visibility depends on author and word count, and a score. Item taps are turned
 * on separately by openItemClickListener, which passes the tapped book's id to the book-detail
 * helper.
 */
package com.dalverix.book.city.adapter.book;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BookCityInitItemView;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * <p>
 * describe:通用显示布局
 * </p>
 */
public class CommonBookListAdapter extends BaseQuickAdapter<CommonBookListBean, WeiHuBaseViewHolder> {

    public CommonBookListAdapter(int layoutResId, @Nullable List<CommonBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, CommonBookListBean item) {
        ImageView ivImageLink = helper.getView(R.id.image_image_link);
        // The mipmap is passed as the default picture used while loading the cover.
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), ivImageLink);

        helper.setEmptyText(R.id.text_title, item.getTitle())
                .setEmptyText(R.id.text_description, item.getDescription())
                .setEmptyText(R.id.text_author, item.getAuthor())
                .setEmptyText(R.id.text_word_number, item.getWordNumber())
                .setGoneText(R.id.text_sub_category, item.getSubCategory())
                .setGoneText(R.id.text_top_category, item.getTopCategory());
        // TextUtils.isEmpty counts both null and "" as empty, so the separator gets false (gone,
        // in the quick-adapter library) unless both author and word number have text. For example,
        // author "A" with word number "" hides it.
        if (TextUtils.isEmpty(item.getWordNumber()) || TextUtils.isEmpty(item.getAuthor())) {
            helper.setGone(R.id.tv_pick_guess_you_like_line, false);
        } else {
            helper.setGone(R.id.tv_pick_guess_you_like_line, true);
        }

        ToolsText.setNullText(helper.getView(R.id.text_score), item.getScore());

    }

    /**
     * Must be called for row taps to work, and isBooks is passed unchanged to toBookDetail.
     * Calling it again replaces the earlier listener.
     */
    public void openItemClickListener(final boolean isBooks) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCityInitItemView.toBookDetail(((CommonBookListBean) adapter.getData().get(position)).getBookId(), isBooks);
            }
        });
    }
}
