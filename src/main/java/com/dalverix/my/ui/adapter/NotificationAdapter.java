/*
 * Binds one message item by setting its content and creation time texts as they come, with no
 * empty-value handling.
 */
package com.dalverix.my.ui.adapter;

import android.support.annotation.Nullable;

import com.dalverix.common.model.bean.MessageBean;
import com.dalverix.my.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {
    public NotificationAdapter(int layoutResId, @Nullable List<MessageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
        // setText returns the holder, so the two calls chain on the same row.
        helper.setText(R.id.tv_item_notification_content,item.getContent())
                .setText(R.id.tv_item_notification_time,item.getCreate_time());

    }
}
