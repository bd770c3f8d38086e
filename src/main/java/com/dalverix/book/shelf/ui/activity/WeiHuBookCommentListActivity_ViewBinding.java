/*
 * Connects WeiHuBookCommentListActivity to its layout. It sets the refresh layout and recycler
 * fields by id and sends clicks on the send view to onWidgetClick; unbind undoes both.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuBookCommentListActivity_ViewBinding implements Unbinder {
  private WeiHuBookCommentListActivity target;

  private View view7f0c01b0;

  @UiThread
  public WeiHuBookCommentListActivity_ViewBinding(WeiHuBookCommentListActivity target) {
    // The window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBookCommentListActivity_ViewBinding(final WeiHuBookCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_book_comment_list, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_book_comment_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_input_send, "method 'onWidgetClick'");
    view7f0c01b0 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuBookCommentListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;

    // The click listener is removed and the stored send view is released.
    view7f0c01b0.setOnClickListener(null);
    view7f0c01b0 = null;
  }
}
