/*
 * ButterKnife binding for WeiHuRedCodeIntroductionActivity. It assigns the code label to the
 * activity and wires the copy button's clicks to onWidgetClick, keeping the button so unbind can
 * remove the listener.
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

public class WeiHuRedCodeIntroductionActivity_ViewBinding implements Unbinder {
  private WeiHuRedCodeIntroductionActivity target;

  private View copyView;

  @UiThread
  public WeiHuRedCodeIntroductionActivity_ViewBinding(WeiHuRedCodeIntroductionActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuRedCodeIntroductionActivity_ViewBinding(final WeiHuRedCodeIntroductionActivity target, View source) {
    this.target = target;

    target.tvRedCodeIntroCode = Utils.findRequiredViewAsType(source, R.id.tv_red_code_intro_code, "field 'tvRedCodeIntroCode'", TextView.class);

    copyView = Utils.findRequiredView(source, R.id.tv_red_code_intro_copy, "method 'onWidgetClick'");
    // The debouncing listener filters rapid repeat taps, so one tap copies once.
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuRedCodeIntroductionActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedCodeIntroCode = null;

    // Removing the listener stops the button from calling back into the activity after unbind.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
