/*
 * Links WeiHuBindingPhoneActivity's two input fields and two text buttons to views in its layout.
 * Clicks on both buttons are routed to onWidgetClick. unbind reverses all of this. Required
 * lookups fail if a view is absent or has the wrong type.
 */
package com.dalverix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeiHuBindingPhoneActivity_ViewBinding implements Unbinder {
  private WeiHuBindingPhoneActivity target;

  private View viewGetMessage;

  private View viewToBinding;

  @UiThread
  public WeiHuBindingPhoneActivity_ViewBinding(WeiHuBindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBindingPhoneActivity_ViewBinding(final WeiHuBindingPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_binding_input_phone, "field 'mEtPhone'", EditText.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_binding_input_message, "field 'mEtMessage'", EditText.class);
    // One lookup serves both the field and the click listener, and the view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_binding_get_message, "field 'mTvGetMessage' and method 'onWidgetClick'");
    target.mTvGetMessage = Utils.castView(view, R.id.tv_binding_get_message, "field 'mTvGetMessage'", TextView.class);
    viewGetMessage = view;
    // A debouncing listener is used so rapid repeated taps do not fire onWidgetClick more than
    // once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_to_binding, "field 'mTvBinding' and method 'onWidgetClick'");
    target.mTvBinding = Utils.castView(view, R.id.tv_binding_to_binding, "field 'mTvBinding'", TextView.class);
    viewToBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuBindingPhoneActivity target = this.target;
    // target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtMessage = null;
    target.mTvGetMessage = null;
    target.mTvBinding = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    viewGetMessage.setOnClickListener(null);
    viewGetMessage = null;
    viewToBinding.setOnClickListener(null);
    viewToBinding = null;
  }
}
