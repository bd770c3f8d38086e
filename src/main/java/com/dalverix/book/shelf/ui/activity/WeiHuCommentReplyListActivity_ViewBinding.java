/*
 * Connects the reply-list activity to its layout: four required views are looked up and cast into
 * the activity's fields. The send and back views get debouncing click listeners that forward to
 * onWidgetClick. unbind undoes this by nulling the fields and removing the listeners, and it may
 * run only once.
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

public class WeiHuCommentReplyListActivity_ViewBinding implements Unbinder {
  private WeiHuCommentReplyListActivity target;

  /**
   * Kept so unbind can remove the listener from the send view; the next field does the same for
   * the back view.
   */
  private View view7f0c01b0;

  private View view7f0c01b1;

  @UiThread
  public WeiHuCommentReplyListActivity_ViewBinding(WeiHuCommentReplyListActivity target) {
    // With no source view given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuCommentReplyListActivity_ViewBinding(final WeiHuCommentReplyListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_reply_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_comment_reply_list_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvCommentReplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_title, "field 'mTvCommentReplyTitle'", TextView.class);
    target.mTvCommentReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_num, "field 'mTvCommentReplyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_input_send, "method 'onWidgetClick'");
    view7f0c01b0 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_reply_back, "method 'onWidgetClick'");
    view7f0c01b1 = view;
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
    WeiHuCommentReplyListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mTvCommentReplyTitle = null;
    target.mTvCommentReplyNum = null;

    view7f0c01b0.setOnClickListener(null);
    view7f0c01b0 = null;
    view7f0c01b1.setOnClickListener(null);
    view7f0c01b1 = null;
  }
}
