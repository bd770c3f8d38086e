/*
 * Finds the report activity's four reason text views and its submit view under a root view and
 * stores the four reason views in the activity's fields. All five get a debounced click listener
 * that forwards to onWidgetClick. Each view is also kept in a field here so that unbind can detach
 * its listener; unbind also nulls the activity fields and throws if it has already run.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuBookReportActivity_ViewBinding implements Unbinder {
  private WeiHuBookReportActivity target;

  /**
   * One field per clickable view, held only so that unbind can remove that view's listener.
   */
  private View view2131493285;

  private View view2131493288;

  private View view2131493287;

  private View view2131493284;

  private View view2131493286;

  @UiThread
  public WeiHuBookReportActivity_ViewBinding(WeiHuBookReportActivity target) {
    // Searches from the decor view, so the views must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBookReportActivity_ViewBinding(final WeiHuBookReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_book_report_one, "field 'mTvReportOne' and method 'onWidgetClick'");
    // castView throws if the view it finds is not a TextView.
    target.mTvReportOne = Utils.castView(view, R.id.tv_book_report_one, "field 'mTvReportOne'", TextView.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_report_two, "field 'mTvReportTwo' and method 'onWidgetClick'");
    target.mTvReportTwo = Utils.castView(view, R.id.tv_book_report_two, "field 'mTvReportTwo'", TextView.class);
    view2131493288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_report_three, "field 'mTvReportThree' and method 'onWidgetClick'");
    target.mTvReportThree = Utils.castView(view, R.id.tv_book_report_three, "field 'mTvReportThree'", TextView.class);
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_report_four, "field 'mTvReportFour' and method 'onWidgetClick'");
    target.mTvReportFour = Utils.castView(view, R.id.tv_book_report_four, "field 'mTvReportFour'", TextView.class);
    view2131493284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // The submit view has no activity field, so only its click binding is stored.
    view = Utils.findRequiredView(source, R.id.tv_book_report_submit, "method 'onWidgetClick'");
    view2131493286 = view;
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
    WeiHuBookReportActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReportOne = null;
    target.mTvReportTwo = null;
    target.mTvReportThree = null;
    target.mTvReportFour = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493288.setOnClickListener(null);
    view2131493288 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131493284.setOnClickListener(null);
    view2131493284 = null;
    view2131493286.setOnClickListener(null);
    view2131493286 = null;
  }
}
