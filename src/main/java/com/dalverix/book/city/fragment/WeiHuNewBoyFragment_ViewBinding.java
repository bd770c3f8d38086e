/*
 * Attaches the fragment's mRecycleView and mRefresh fields to the views with ids rv_recycle and
 * srl_refresh found under source. unbind sets both fields back to null. findRequiredViewAsType
 * receives each field's description for the exception it throws when a view is absent or of
 * another type.
 */
package com.dalverix.book.city.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.book.R;

public class WeiHuNewBoyFragment_ViewBinding implements Unbinder {
  private WeiHuNewBoyFragment target;

  @UiThread
  public WeiHuNewBoyFragment_ViewBinding(WeiHuNewBoyFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuNewBoyFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
  }
}
