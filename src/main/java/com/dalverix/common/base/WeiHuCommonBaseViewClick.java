/*
 * Click listener that forwards a click to onWidgetClick only when enough time has passed since the
 * last forwarded click.
 */
package com.dalverix.common.base;

import android.view.View;

import com.dalverix.common.whutils.Constant;

/**
 * 防止快速点击的点击事件：两次点击间隔不足Constant.FAST_CLICK_TIME时忽略后一次
 */
public abstract class WeiHuCommonBaseViewClick implements View.OnClickListener {

    /**
     * Kept per listener instance and starts at 0, so the first click passes; a dropped click does
     * not move it.
     */
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= Constant.FAST_CLICK_TIME) {
            lastClickTime = now;
            onWidgetClick(view);
        }
    }

    protected abstract void onWidgetClick(View view);
}
