/*
 * Binds the red-envelope input screen. It fills the activity's input field and button field from
 * the given root, and routes debounced taps on the button to onWidgetClick. The button view is
 * also kept here so unbind can detach its listener. unbind nulls both activity fields and may run
 * only once.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.my.R;

public class WeiHuInputRedEnvelopeNumberActivity_ViewBinding implements Unbinder {
  private WeiHuInputRedEnvelopeNumberActivity target;

  /**
   * Same view as mTvReceiving. It is kept here because unbind clears the activity field before it
   * removes the listener.
   */
  private View view2131493328;

  @UiThread
  public WeiHuInputRedEnvelopeNumberActivity_ViewBinding(
      WeiHuInputRedEnvelopeNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuInputRedEnvelopeNumberActivity_ViewBinding(
      final WeiHuInputRedEnvelopeNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input_red_envelope_number_input, "field 'mEtInput'", EditText.class);
    // One lookup serves both the field and the click handler. A missing id or a view that is not a
    // TextView throws, with both uses named in the message.
    view = Utils.findRequiredView(source, R.id.tv_input_red_envelope_number_receiving, "field 'mTvReceiving' and method 'onWidgetClick'");
    target.mTvReceiving = Utils.castView(view, R.id.tv_input_red_envelope_number_receiving, "field 'mTvReceiving'", TextView.class);
    view2131493328 = view;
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
    WeiHuInputRedEnvelopeNumberActivity target = this.target;
    // A second unbind throws here, rather than failing on the already-null view field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvReceiving = null;

    view2131493328.setOnClickListener(null);
    view2131493328 = null;
  }
}
