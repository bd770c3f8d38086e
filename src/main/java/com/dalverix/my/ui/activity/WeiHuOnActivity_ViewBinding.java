/*
 * ButterKnife binding for WeiHuOnActivity. The constructor assigns three TextView fields and
 * attaches a click listener to four views. Each listener forwards the clicked view to
 * onWidgetClick, which tells the views apart by id. The four views are kept in fields so unbind
 * can detach their listeners.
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

public class WeiHuOnActivity_ViewBinding implements Unbinder {
  private WeiHuOnActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View privacyAgreementView;

  private View userAgreementView;
  private View accountIdView;
  private View accountQqGroupView;


  @UiThread
  public WeiHuOnActivity_ViewBinding(WeiHuOnActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuOnActivity_ViewBinding(final WeiHuOnActivity target, View source) {
    this.target = target;

    target.mTvVersionInformation = Utils.findRequiredViewAsType(source, R.id.tv_on_version_information, "field 'mTvVersionInformation'", TextView.class);

    target.tvOnQq = Utils.findRequiredViewAsType(source, R.id.tv_on_qq, "field 'tvOnQq'", TextView.class);
    target.tvOnQqGroup = Utils.findRequiredViewAsType(source, R.id.tv_on_qq_group, "field 'tvOnQqGroup'", TextView.class);

    // findRequiredView throws with a message naming onWidgetClick if the id is missing from the
    // layout. The view is not cast to a type because only its click is needed.
    privacyAgreementView = Utils.findRequiredView(source, R.id.tv_on_privacy_agreement, "method 'onWidgetClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity.
    privacyAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });

      userAgreementView = Utils.findRequiredView(source, R.id.tv_on_user_agreement, "method 'onWidgetClick'");
      userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onWidgetClick(p0);
          }
      });


      accountIdView = Utils.findRequiredView(source, R.id.ll_account_management_account_id, "method 'onWidgetClick'");
      accountIdView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onWidgetClick(p0);
          }
      });

      accountQqGroupView = Utils.findRequiredView(source, R.id.ll_account_management_account_qq_group, "method 'onWidgetClick'");
      accountQqGroupView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onWidgetClick(p0);
          }
      });



  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuOnActivity target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionInformation = null;
    target.tvOnQq = null;
    target.tvOnQqGroup = null;

    // The listeners are detached as well as the fields nulled, so the views stop calling into the
    // activity.
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    accountIdView.setOnClickListener(null);
    accountIdView = null;
    accountQqGroupView.setOnClickListener(null);
    accountQqGroupView = null;

  }
}
