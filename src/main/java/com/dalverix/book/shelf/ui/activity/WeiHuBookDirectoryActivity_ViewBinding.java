/*
 * Binds the directory activity's list, refresh layout and two text views into its fields from a
 * root view, and sends clicks on the order text view to the activity's onWidgetClick. unbind
 * undoes this by clearing the fields and removing the listener, and a second call fails because
 * target is already null.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuBookDirectoryActivity_ViewBinding implements Unbinder {
  private WeiHuBookDirectoryActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the order view.
   */
  private View view2131493278;

  @UiThread
  public WeiHuBookDirectoryActivity_ViewBinding(WeiHuBookDirectoryActivity target) {
    // Uses the window's decor view as the search root, so every bound view must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBookDirectoryActivity_ViewBinding(final WeiHuBookDirectoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_book_directory, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_book_directory, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_directory_book_status, "field 'mTvBookStatus'", TextView.class);
    // A missing view throws here, and the quoted text names both the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_book_directory_book_order, "field 'mTvBookOrder' and method 'onWidgetClick'");
    target.mTvBookOrder = Utils.castView(view, R.id.tv_book_directory_book_order, "field 'mTvBookOrder'", TextView.class);
    view2131493278 = view;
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
    WeiHuBookDirectoryActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mTvBookStatus = null;
    target.mTvBookOrder = null;

    view2131493278.setOnClickListener(null);
    view2131493278 = null;
  }
}
