/*
 * Binds WeiHuFeedBackActivity's content field, type radio group, counter text and phone field from
 * a root view. Clicks on the submit row go to onWidgetClick through a debouncing listener that
 * drops repeated quick clicks. unbind clears those fields and the listener; a second call throws
 * IllegalStateException.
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
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLRadioGroup;

public class WeiHuFeedBackActivity_ViewBinding implements Unbinder {
  private WeiHuFeedBackActivity target;

  private View llFreedBackView;

  @UiThread
  public WeiHuFeedBackActivity_ViewBinding(WeiHuFeedBackActivity target) {
    // The decor view is used as the root, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuFeedBackActivity_ViewBinding(final WeiHuFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etFreedBackContent = Utils.findRequiredViewAsType(source, R.id.et_freed_back_content, "field 'etFreedBackContent'", EditText.class);
    target.mRGFreedBackType = Utils.findRequiredViewAsType(source, R.id.rg_freed_back_type, "field 'mRGFreedBackType'", BLRadioGroup.class);
    target.mTvContentSize = Utils.findRequiredViewAsType(source, R.id.tv_freed_back_content_size, "field 'mTvContentSize'", TextView.class);
    target.mEtFreedBackPhone = Utils.findRequiredViewAsType(source, R.id.et_freed_back_phone, "field 'mEtFreedBackPhone'", BLEditText.class);
    // The submit row has no activity field and is reached only through its click handler;
    // llFreedBackView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_freed_back, "method 'onWidgetClick'");
    llFreedBackView = view;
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
    WeiHuFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFreedBackContent = null;
    target.mRGFreedBackType = null;
    target.mTvContentSize = null;
    target.mEtFreedBackPhone = null;

    // Detaching the listener removes the anonymous class's captured reference to the activity.
    llFreedBackView.setOnClickListener(null);
    llFreedBackView = null;
  }
}
