/*
 * Shows the reader's table of contents by chapter title and highlights the row at currentSelected.
 * setChapter moves the highlight by redrawing the whole list.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.page.TxtChapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 阅读界面目录
 * */
public class TableOfContentsAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to 0, which highlights the first chapter row until setChapter runs.
     */
    private int currentSelected = 0;

    public TableOfContentsAdapter(int layoutResId, @Nullable List<TxtChapter> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TxtChapter item) {
        helper.setText(R.id.tv_item_table_of_contents_title, item.getTitle());
        // Matched against adapter position. Every other row is set back to the normal colour,
        // which matters for recycled holders.
        if (helper.getAdapterPosition() == currentSelected) {
            helper.setTextColor(R.id.tv_item_table_of_contents_title, ContextCompat.getColor(context,R.color.font_o));
        } else {
            helper.setTextColor(R.id.tv_item_table_of_contents_title, ContextCompat.getColor(context,R.color.font_e6));
        }
    }

    /**
     * notifyDataSetChanged repaints both the previously and newly highlighted rows.
     */
    public void setChapter(int currentSelected){
        this.currentSelected=currentSelected;
        notifyDataSetChanged();
    }
}
