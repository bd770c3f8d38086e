/*
 * Binds a list of strings into rows for a bottom select popup, one string per row, each in a text
 * view with a divider line below it.
 */
package com.dalverix.common.adapter;

import android.support.annotation.Nullable;

import com.dalverix.common.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SideFromBottomSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SideFromBottomSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_popup_slide_from_bottom_select_content, item);
        // Rows are recycled, so the divider state is set explicitly in both branches. For example,
        // with three strings, position 2 hides it and positions 0 and 1 show it again.
        int adapterPosition = helper.getAdapterPosition();
        // The divider is hidden under the last row only. The position is checked against the
        // adapter's current data.
        if (adapterPosition==getData().size()-1){
            helper.setGone(R.id.vw_popup_slide_from_bottom_select_line,false);
        }else {
            helper.setVisible(R.id.vw_popup_slide_from_bottom_select_line,true);
        }

    }
}
