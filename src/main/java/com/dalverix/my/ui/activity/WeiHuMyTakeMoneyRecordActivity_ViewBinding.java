/*
 * Binds WeiHuMyTakeMoneyRecordActivity's list and refresh layout to its fields and clears them on
 * unbind. No click listeners are attached, which matches the activity's empty onWidgetClick. The
 * constructor that takes only the activity looks the views up in its window's decor view.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.my.R;

public class WeiHuMyTakeMoneyRecordActivity_ViewBinding implements Unbinder {
    private WeiHuMyTakeMoneyRecordActivity target;

    @UiThread
    public WeiHuMyTakeMoneyRecordActivity_ViewBinding(WeiHuMyTakeMoneyRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyTakeMoneyRecordActivity_ViewBinding(WeiHuMyTakeMoneyRecordActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_with_swipe_refresh, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_common_recycle_with_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiHuMyTakeMoneyRecordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
