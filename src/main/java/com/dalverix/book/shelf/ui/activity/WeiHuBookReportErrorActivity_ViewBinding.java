/*
 * Binds the chapter error activity's title, five checkboxes, two edit fields and size counter into
 * its fields from a root view, and forwards debounced clicks on the submit view to onWidgetClick.
 * unbind nulls those fields, removes the submit listener, and throws if called a second time.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;
import com.noober.background.view.BLEditText;

public class WeiHuBookReportErrorActivity_ViewBinding implements Unbinder {
  private WeiHuBookReportErrorActivity target;

  /**
   * Holds the submit view only so that unbind can remove its listener.
   */
  private View view2131493282;

  @UiThread
  public WeiHuBookReportErrorActivity_ViewBinding(WeiHuBookReportErrorActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBookReportErrorActivity_ViewBinding(final WeiHuBookReportErrorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_report_error_title, "field 'mTvTitle'", TextView.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_book_report_error_one, "field 'mRbOne'", CheckBox.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_book_report_error_two, "field 'mRbTwo'", CheckBox.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_book_report_error_three, "field 'mRbThree'", CheckBox.class);
    target.mRbFour = Utils.findRequiredViewAsType(source, R.id.rb_book_report_error_four, "field 'mRbFour'", CheckBox.class);
    target.mRbFive = Utils.findRequiredViewAsType(source, R.id.rb_book_report_error_five, "field 'mRbFive'", CheckBox.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_book_report_error_content, "field 'mEtContent'", BLEditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_book_report_error_size, "field 'mTvSize'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_book_report_error_phone, "field 'mEtPhone'", BLEditText.class);
    // The submit view has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_book_report_error_submit, "method 'onWidgetClick'");
    view2131493282 = view;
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
    WeiHuBookReportErrorActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbFour = null;
    target.mRbFive = null;
    target.mEtContent = null;
    target.mTvSize = null;
    target.mEtPhone = null;

    // Detaching the listener stops it from holding a reference to the activity.
    view2131493282.setOnClickListener(null);
    view2131493282 = null;
  }
}
