/*
 * ButterKnife binding for WeiHuNotificationActivity. The constructor looks up the RecyclerView and
 * SwipeRefreshLayout under a root view and assigns them to the activity's fields, and unbind
 * clears those fields again.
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

public class WeiHuNotificationActivity_ViewBinding implements Unbinder {
  private WeiHuNotificationActivity target;

  @UiThread
  public WeiHuNotificationActivity_ViewBinding(WeiHuNotificationActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuNotificationActivity_ViewBinding(WeiHuNotificationActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_with_swipe_refresh, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_common_recycle_with_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuNotificationActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefresh = null;
  }
}
