/*
 * Binds a list of strings into a single-choice tag list. The row whose layout position equals the
 * stored index is drawn selected, and every other row is cleared. setSelectorPosition moves the
 * selection and redraws the whole list.
 */
package com.dalverix.book.city.adapter.category;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dalverix.book.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分类页 - 可选中的标签列表
 */

public class RecyclerFlexBoxWeiHu extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the selected row. It starts at 0, so the first tag shows as selected until
     * setSelectorPosition is called.
     */
    private int position;
    public RecyclerFlexBoxWeiHu(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text_classify_details_flex_box);
        textView.setText(item);
        // Both branches set the state because recycled views keep their old selected flag.
        if (helper.getLayoutPosition() != position){
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
    }
    public void setSelectorPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }
}
