/*
 * Butter Knife binding for the feedback list screen: the one-argument constructor binds against
 * the activity's decor view. Each required view is looked up by id and cast, and the lookup fails
 * if the view is absent or of another type.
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

public class WeiHuMyFeedBackListActivity_ViewBinding implements Unbinder {
    private WeiHuMyFeedBackListActivity target;

    @UiThread
    public WeiHuMyFeedBackListActivity_ViewBinding(WeiHuMyFeedBackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyFeedBackListActivity_ViewBinding(WeiHuMyFeedBackListActivity target, View source) {
        this.target = target;

        target.mRvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_with_swipe_refresh, "field 'mRvRecycle'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_common_recycle_with_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiHuMyFeedBackListActivity target = this.target;
        // unbind may run only once; a second call throws because target was already set to null.
        // After it returns, both view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecycle = null;
        target.mSwipeRefresh = null;
    }
}
