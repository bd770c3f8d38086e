/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields from the source view by id,
 * failing if either view is absent or of the wrong type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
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

public class WeiHuNewBooksFragment_ViewBinding implements Unbinder {
  private WeiHuNewBooksFragment target;

  @UiThread
  public WeiHuNewBooksFragment_ViewBinding(WeiHuNewBooksFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuNewBooksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
  }
}
