/*
 * Gloading adapter that builds the status view for each loading state. It reuses the passed-in
 * view when that is already a GlobalLoadingStatusView, and otherwise creates one bound to the
 * holder's retry task.
 */
package com.dalverix.common.ui.gloadview;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalverix.common.model.bean.BookReadBgBean;
import com.billy.android.loading.Gloading;

@SuppressLint("ViewConstructor")
public class GlobalAdapter implements Gloading.Adapter{

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView statusView = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            statusView = (GlobalLoadingStatusView) convertView;
        }

        if (statusView == null) {
            statusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        //设置显示状态
        statusView.setStatus(status);

        //设置额外数据
        Object data = holder.getData();
        // The data value hide_loading_status_msg hides the hint line. Any String, including that
        // one, is also stored as the message.
        statusView.setMsgViewVisibility(!"hide_loading_status_msg".equals(data));
        if (data instanceof String){
            statusView.setMsgString((String) data);
        }

        // setData runs after setStatus, so a bean's non-empty message and its colours override
        // what setStatus wrote.
        if (data instanceof BookReadBgBean){
            statusView.setData((BookReadBgBean) data);
        }

        return statusView;
    }
}
