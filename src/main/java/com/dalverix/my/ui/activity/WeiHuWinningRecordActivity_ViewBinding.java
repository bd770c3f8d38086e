/*
 * Fills the activity's RecyclerView and SwipeRefreshLayout fields with the views found by id in a
 * source view, and sets them back to null on unbind.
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

public class WeiHuWinningRecordActivity_ViewBinding implements Unbinder {
  private WeiHuWinningRecordActivity target;

  @UiThread
  public WeiHuWinningRecordActivity_ViewBinding(WeiHuWinningRecordActivity target) {
    // With no source view given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuWinningRecordActivity_ViewBinding(WeiHuWinningRecordActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that Butter Knife raises when the view is
    // missing or has the wrong type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_with_swipe_refresh, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_common_recycle_with_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuWinningRecordActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
