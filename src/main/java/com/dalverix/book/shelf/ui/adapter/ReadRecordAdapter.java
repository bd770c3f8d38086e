/*
 * Lists reading history with cover, book name, last chapter and save date. setEdit switches every
 * row between an open hint and a selection circle. The circle's icon follows the item's select
 * flag on each bind, even while the circle is hidden.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.tools.ToolsImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 阅读记录
 * **/
public class ReadRecordAdapter extends BaseQuickAdapter<BookRecordBean, BaseViewHolder> {
    private boolean isEdit;
    private Context context;

    public ReadRecordAdapter(int layoutResId, @Nullable List<BookRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRecordBean item) {
        // Exactly one of the selection circle and the open hint is visible, and the other is
        // hidden with GONE.
        if (isEdit) {
            helper.setVisible(R.id.iv_read_record_select, true).setGone(R.id.tv_read_record_open_hint, false);
        } else {
            helper.setVisible(R.id.tv_read_record_open_hint, true).setGone(R.id.iv_read_record_select, false);
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_read_record_select, R.mipmap.icon_circle_select);
        } else {
            helper.setImageResource(R.id.iv_read_record_select, R.mipmap.icon_circle_no_select);
        }
        ImageView iv_read_record_pic = helper.getView(R.id.iv_read_record_pic);
        // Loads the cover without a placeholder argument.
        ToolsImage.loadImage(context,item.getImageLink(),iv_read_record_pic);
        // Empty or null fields show as blank so recycled rows don't keep old text.
        if (TextUtils.isEmpty(item.getBookName())){
            helper.setText(R.id.tv_read_record_book_name, "");
        }else{
            helper.setText(R.id.tv_read_record_book_name, item.getBookName());
        }
    if (TextUtils.isEmpty(item.getLastChapter())){
        helper.setText(R.id.tv_read_record_chapter, "");
    }else{
        helper.setText(R.id.tv_read_record_chapter, item.getLastChapter());
    }
    if (TextUtils.isEmpty(item.getSaveTime())){
        helper.setText(R.id.tv_read_record_time, "");
    }else{
        // Keeps the first ten characters of the save time. The string must be at least that long,
        // or substring throws StringIndexOutOfBoundsException.
        String time = item.getSaveTime().substring(0, 10);
        helper.setText(R.id.tv_read_record_time, time);
    }
    }

    /**
     * Redraws all rows because the visibility of the circle and the hint depends on this flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

}
