/*
 * Connects WeiHuAccountManagementActivity's three labels and two clickable rows to views found
 * under a root view, and sends clicks on both rows to onWidgetClick, which tells them apart by
 * view id. The row views are kept in fields so that unbind can remove their listeners, and unbind
 * also clears the activity's view fields.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.my.R;

public class WeiHuAccountManagementActivity_ViewBinding implements Unbinder {
  private WeiHuAccountManagementActivity target;

  /**
   * Kept so unbind can detach the phone row's listener; view2131493052 holds the WeChat row for
   * the same reason.
   */
  private View view2131493051;

  private View view2131493052;

  @UiThread
  public WeiHuAccountManagementActivity_ViewBinding(WeiHuAccountManagementActivity target) {
    // Searches from the window's decor view, so the layout must already be attached to the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuAccountManagementActivity_ViewBinding(final WeiHuAccountManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // description string names the field in that error.
    target.mTvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_management_account_id, "field 'mTvAccountId'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_management_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_account_management_wei_xin, "field 'mTvWeiXin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account_management_phone, "method 'onWidgetClick'");
    view2131493051 = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // opens at most one binding screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_management_wei_xin, "method 'onWidgetClick'");
    view2131493052 = view;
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
    WeiHuAccountManagementActivity target = this.target;
    // A second unbind fails fast instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountId = null;
    target.mTvPhone = null;
    target.mTvWeiXin = null;

    // Removing the listeners stops the row views from holding the activity through the anonymous
    // listener classes.
    view2131493051.setOnClickListener(null);
    view2131493051 = null;
    view2131493052.setOnClickListener(null);
    view2131493052 = null;
  }
}
