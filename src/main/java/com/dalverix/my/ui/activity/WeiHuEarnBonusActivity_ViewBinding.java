/*
 * Connects a WeiHuEarnBonusActivity to its layout. The constructor looks up two text views under
 * the given root and stores them in the activity's fields. Clicks on the second view go to the
 * activity's onWidgetClick through a debouncing listener, which drops repeated quick clicks.
 * unbind reverses this and can succeed once per binding.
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

public class WeiHuEarnBonusActivity_ViewBinding implements Unbinder {
  private WeiHuEarnBonusActivity target;

  private View tvLookView;

  @UiThread
  public WeiHuEarnBonusActivity_ViewBinding(WeiHuEarnBonusActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be in
    // place; otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuEarnBonusActivity_ViewBinding(final WeiHuEarnBonusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvEarnBonus = Utils.findRequiredViewAsType(source, R.id.tv_earn_bonus, "field 'mTvEarnBonus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_earn_bonus_look, "field 'mTvLook' and method 'onWidgetClick'");
    target.mTvLook = Utils.castView(view, R.id.tv_earn_bonus_look, "field 'mTvLook'", TextView.class);
    tvLookView = view;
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
    WeiHuEarnBonusActivity target = this.target;
    // Clearing target on the first call is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEarnBonus = null;
    target.mTvLook = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
