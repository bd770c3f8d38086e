/*
 * Binds one feedback item. Content and time are set to empty text when missing, so a recycled row
 * never keeps the previous item's text. is_reply decides the status label, its color and the arrow
 * icon.
 */
package com.dalverix.my.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.model.bean.MyFeedBean;
import com.dalverix.my.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的反馈适配器
 */
public class MyFeedBackListAdapter extends BaseQuickAdapter<MyFeedBean, BaseViewHolder> {

    public MyFeedBackListAdapter(int layoutResId, @Nullable List<MyFeedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFeedBean item) {
        // An empty or null content writes an empty string explicitly, which overwrites text left
        // from the row's previous item.
        if(TextUtils.isEmpty(item.getContent())){
            helper.setText(R.id.tv_my_feed_back_content,"");
        }else{
            helper.setText(R.id.tv_my_feed_back_content,item.getContent());
        }

        if(TextUtils.isEmpty(item.getCreate_time())){
            helper.setText(R.id.tv_my_feed_back_time,"");
        }else{
            helper.setText(R.id.tv_my_feed_back_time,item.getCreate_time());
        }

        TextView tvIsHui = helper.getView(R.id.tv_my_freed_back_content_is_back);
        ImageView ivMore = helper.getView(R.id.iv_my_freed_back_content_icon);

        // Only the value 1 counts as replied, and any other value gets the pending style. Both
        // branches set the label, the color and the icon, so recycled rows never mix the two
        // styles.
        if (item.getIs_reply() == 1){
            tvIsHui.setText("已回复");
            tvIsHui.setTextColor(ContextCompat.getColor(mContext, R.color.font_o));
            ivMore.setImageResource(R.mipmap.icon_small_o_right_more);
        }else {
            tvIsHui.setText("待回复");
            tvIsHui.setTextColor(ContextCompat.getColor(mContext, R.color.font_d9));
            ivMore.setImageResource(R.mipmap.icon_small_gray_right_more);

        }
    }
}
