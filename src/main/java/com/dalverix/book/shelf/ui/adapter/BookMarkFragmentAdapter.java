/*
 * Shows one bookmark per row with its title, content and the time it was added. Each field falls
 * back to an empty string when missing, so recycled rows never keep text from a bookmark bound
 * earlier.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 书签
 * **/
public class BookMarkFragmentAdapter extends BaseQuickAdapter<BookChapterMarkBean, BaseViewHolder> {
    public BookMarkFragmentAdapter(int layoutResId, @Nullable List<BookChapterMarkBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookChapterMarkBean item) {
        // TextUtils.isEmpty treats null and "" alike, and both display as blank.
        if (TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_item_book_mark_title, "");
        }else {
            helper.setText(R.id.tv_item_book_mark_title, item.getTitle());
        }
        if (TextUtils.isEmpty(item.getContent())){
            helper.setText(R.id.tv_item_book_mark_content, "");
        }else {
            helper.setText(R.id.tv_item_book_mark_content,item.getContent());
        }

        // The add time is shown as stored, with no formatting applied.
        if (TextUtils.isEmpty(item.getAddBookMarkTime())){
            helper.setText(R.id.tv_item_book_mark_add_time, "");
        }else {
            helper.setText(R.id.tv_item_book_mark_add_time,item.getAddBookMarkTime());
        }
    }
}
