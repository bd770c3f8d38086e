/*
 * Lists the most searched books, each with a numbered badge and its name. The badge background
 * marks the first three places. Drawables are resolved with the Context passed to the constructor
 * and kept in this class's own mContext field.
 */
package com.dalverix.book.city.adapter.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalverix.book.R;
import com.dalverix.common.model.bean.HostBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HostSearchAdapter extends BaseQuickAdapter<HostBookBean, BaseViewHolder> {
    private Context mContext;

    public HostSearchAdapter(int layoutResId, @Nullable List<HostBookBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HostBookBean item) {
        // Ranks are one-based, so adapter position 0 shows "1". If RecyclerView reports
        // NO_POSITION (-1), this becomes 0 and falls through to the gray branch.
        int adapterPosition = helper.getAdapterPosition() + 1;
        TextView tvTopSearchBookLevel = helper.getView(R.id.text_top_search_book_level);
        tvTopSearchBookLevel.setText(adapterPosition + "");
        // Places 1, 2 and 3 get the red, orange and yellow stroked shapes, and every other place
        // gets the gray shape. Because each path sets a background, a recycled view never keeps an
        // earlier row's color.
        if (adapterPosition == 1) {
            tvTopSearchBookLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_solid_red_radius_1));
        } else if (adapterPosition == 2) {
            tvTopSearchBookLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_solid_orange_radius_1));
        } else if (adapterPosition == 3) {
            tvTopSearchBookLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_solid_yellow_radius_1));
        } else {
            tvTopSearchBookLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_solid_cccccc_gray_radius_1));
        }
        helper.setText(R.id.text_top_search_book_name, item.getNovel_name());
    }
}
