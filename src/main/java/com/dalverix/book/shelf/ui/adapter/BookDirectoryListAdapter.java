/*
 * Lists a book's chapters by section name and highlights the row whose adapter position equals
 * currentSelected. setChapter updates that index and redraws every row.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookChapterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 书籍目录
 * */
public class BookDirectoryListAdapter extends BaseQuickAdapter<BookChapterBean, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setChapter is called.
     */
    private int currentSelected = 0;

    public BookDirectoryListAdapter(int layoutResId, @Nullable List<BookChapterBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapterBean item) {
        helper.setText(R.id.tv_item_table_of_contents_title, item.getSection_name());
        // Rows that are not selected are set back to the normal colour. Without that, a recycled
        // holder would keep an old highlight.
        if (helper.getAdapterPosition() == currentSelected) {
            helper.setTextColor(R.id.tv_item_table_of_contents_title, ContextCompat.getColor(context,R.color.font_o));
        } else {
            helper.setTextColor(R.id.tv_item_table_of_contents_title, ContextCompat.getColor(context,R.color.font_e6));
        }
    }

    /**
     * A full refresh repaints both the old and the new highlighted rows.
     */
    public void setChapter(int currentSelected){
        this.currentSelected=currentSelected;
        notifyDataSetChanged();
    }
}
