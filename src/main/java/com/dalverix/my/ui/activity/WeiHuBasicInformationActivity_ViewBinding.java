/*
 * Connects WeiHuBasicInformationActivity's avatar view and three labels to views under a root
 * view, and sends clicks on the avatar, nickname and gender rows to onWidgetClick, which tells
 * them apart by view id. unbind reverses every assignment and listener and may be called only
 * once.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.common.ui.CircleImageView;
import com.dalverix.my.R;

public class WeiHuBasicInformationActivity_ViewBinding implements Unbinder {
  private WeiHuBasicInformationActivity target;

  /**
   * One field per clickable row, held so unbind can remove its listener: view2131493054 is the
   * avatar row, view2131493055 the nickname row and view2131493056 the gender row.
   */
  private View view2131493054;

  private View view2131493055;

  private View view2131493056;

  @UiThread
  public WeiHuBasicInformationActivity_ViewBinding(WeiHuBasicInformationActivity target) {
    // Searches from the decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuBasicInformationActivity_ViewBinding(final WeiHuBasicInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The avatar must be a CircleImageView; a missing view or another type makes this throw, and
    // the message names mCvFacePhoto.
    target.mCvFacePhoto = Utils.findRequiredViewAsType(source, R.id.cv_basic_information_face_photo, "field 'mCvFacePhoto'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_basic_information_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_basic_information_sex, "field 'mTvSex'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_basic_information_account_number, "field 'mTvAccountNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_basic_information_face_photo, "method 'onWidgetClick'");
    view2131493054 = view;
    // The three rows share one target method, and the debouncing listener drops clicks that come
    // too close together, so a quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_basic_information_nick_name, "method 'onWidgetClick'");
    view2131493055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_basic_information_sex, "method 'onWidgetClick'");
    view2131493056 = view;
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
    WeiHuBasicInformationActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops this binding's references to the activity and its
    // views.
    target.mCvFacePhoto = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvAccountNumber = null;

    view2131493054.setOnClickListener(null);
    view2131493054 = null;
    view2131493055.setOnClickListener(null);
    view2131493055 = null;
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
  }
}
