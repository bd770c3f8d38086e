/*
 * LinearLayout that inflates an image, a hint and a refresh label and switches them by an integer
 * status code. setStatus picks the image, the hint and the visibility. A stored message, when
 * non-empty, replaces the status hint for every code. Only in the failure state does a tap run the
 * retry task given at construction; setData can then recolour the view for the reading page.
 */
package com.dalverix.common.ui.gloadview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.model.bean.BookReadBgBean;
import com.blankj.utilcode.util.NetworkUtils;

/**
 * 数据加载的提示视图
 */

public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {
    private final Runnable mRetryTask;
    private final TextView mTvHint;
    private final TextView mRefresh;
    private ImageView mImageView;
    private String msg;
    private Context context;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        mImageView = findViewById(R.id.iv_global_loading_status_image);
        mTvHint = findViewById(R.id.tv_global_loading_status_hint);
        mRefresh = findViewById(R.id.tv_global_loading_status_refresh);
        mRetryTask = retryTask;

        // This is the default background; setData may replace it with the bean's colour.
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_background));
    }

    public void setMsgViewVisibility(boolean show) {
        mTvHint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMsgString(String msg) {
        // The message is only stored here; it takes effect when setStatus next sets the hint.
        this.msg = msg;
    }

    public void setStatus(int status) {
        // Any unlisted code keeps these defaults: the loading image, a visible view and the
        // str_none hint, with the refresh label's visibility left as it was.
        int drawableId = R.drawable.loading;
        int visibility = VISIBLE;
        int hint = R.string.str_none;
        View.OnClickListener clickListener = null;

        switch (status) {
            // Code 2 hides the whole view. The image and hint are still updated but not seen, and
            // the refresh label is left untouched.
            case 2:
                // 加载成功，隐藏提示视图
                visibility = GONE;
                break;
            case 1:
                // 加载中
                hint = R.string.loading;
                mRefresh.setVisibility(GONE);
                break;
            case 3:
                // 加载失败，点击重试
                drawableId = R.mipmap.icon_error_net;
                // Example: code 3 with no network shows network_connection_failed; with a
                // connection it shows load_failed.
                hint = NetworkUtils.isConnected() ? R.string.load_failed : R.string.network_connection_failed;
                mRefresh.setVisibility(VISIBLE);
                clickListener = this;
                break;
            case 4:
                // 空数据
                drawableId = R.mipmap.icon_no_data;
                hint = R.string.no_data;
                mRefresh.setVisibility(GONE);
                break;
            default:
                break;
        }
        mImageView.setImageResource(drawableId);
        // Every other code passes null, which removes a retry listener left from an earlier
        // failure state.
        this.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(msg)) {
            mTvHint.setText(msg);
        } else {
            mTvHint.setText(hint);
        }
        setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }

    /**
     * 阅读页加载布局 显示数据
     */
    public void setData(BookReadBgBean bookReadBgBean) {
        if (bookReadBgBean != null) {
            // getBgColor and getFontColor are used as colour resource ids and resolved through the
            // stored context.
            setBackgroundColor(ContextCompat.getColor(context, bookReadBgBean.getBgColor()));
            if (!TextUtils.isEmpty(bookReadBgBean.getMsg())) {
                mTvHint.setText(bookReadBgBean.getMsg());
            }
            mTvHint.setTextColor(ContextCompat.getColor(context, bookReadBgBean.getFontColor()));
        }
    }
}
