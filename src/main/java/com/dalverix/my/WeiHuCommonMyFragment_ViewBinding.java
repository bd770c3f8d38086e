/*
 * Wires views from an inflated layout to a target object's fields and click handling, and later
 * undoes that wiring. The constructor looks up each required view in the source view by id. It
 * casts the views the target keeps into the target's fields. It gives the clickable views
 * listeners that forward every tap to the target's single onWidgetClick method. unbind must be
 * called once, after construction, to null those fields and detach the listeners, and a second
 * call throws. The target's fields and the ids in the source layout must stay in step with this
 * class.
 */
package com.dalverix.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * A Butterknife Unbinder for the target. Each instance is single-use, since unbind clears target
 * and refuses a second call.
 */
public class WeiHuCommonMyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null here as a sign that it has
   * already run.
   */
  private WeiHuCommonMyFragment target;

  /**
   * These sixteen views get click listeners. They are kept here because ten of them have no field
   * on the target, and all of them need their listeners removed in unbind.
   */
  private View answerView;
  private View vipTypeView;
  private View invitationCodeView;
  private View newcomerWithdrawView;
  private View newcomerInviteView;
  private View readingRecordView;
  private View notificationView;
  private View goldCoinWithdrawalView;
  private View helpAndFeedbackView;
  private View settingView;
  private View goldLayoutView;
  private View wxLoginView;
  private View phoneLoginView;
  private View todayGoldView;
  private View freeAdView;
  private View addQqView;

  /**
   * Must run on the UI thread, after source's layout holds every id used below. A missing id, or a
   * view of a different class than expected, makes the lookup throw, and the quoted description
   * text appears in the error.
   */
  @UiThread
  public WeiHuCommonMyFragment_ViewBinding(final WeiHuCommonMyFragment target, View source) {
    this.target = target;

    // A scratch reference reused for each view that needs a click listener, whether or not it also
    // gets a target field.
    View view;
      // A view that needs both a field and a listener is fetched once as a plain View and then
      // cast for the field, so the field and the listener share the same object.
      view = Utils.findRequiredView(source, R.id.iv_my_answer, "field 'mIvAnswer' and method 'onWidgetClick'");
      target.mIvAnswer = Utils.castView(view, R.id.iv_my_answer, "field 'mIvAnswer'", ImageView.class);
              answerView = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a quick double tap reaches onWidgetClick once. Each anonymous listener
      // captures target, which is why unbind detaches it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every clickable view forwards to this one method with itself as the argument, so
          // onWidgetClick must tell the controls apart by v, for example by its id.
          target.onWidgetClick(v);
        }
      });
    // A display-only view: it is bound to a field with a type check but gets no listener.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_my_user_name, "field 'mTvUserName'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_my_vip_type, "field 'mIvVipType' and method 'onWidgetClick'");
      target.mIvVipType = Utils.castView(view, R.id.iv_my_vip_type, "field 'mIvVipType'", ImageView.class);
              vipTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_my_invitation_code, "field 'mTvInvitationCode' and method 'onWidgetClick'");
      target.mTvInvitationCode = Utils.castView(view, R.id.tv_my_invitation_code, "field 'mTvInvitationCode'", TextView.class);
              invitationCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
    // These four text views are also display-only. The target fills them with values, since
    // nothing here sets their text.
    target.mTvGoldYuan = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_yuan, "field 'mTvGoldYuan'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'mTvGold'", TextView.class);
    target.mTvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_my_today_gold, "field 'mTvTodayGold'", TextView.class);
    target.mTvTodayReadTime = Utils.findRequiredViewAsType(source, R.id.tv_my_today_read_time, "field 'mTvTodayReadTime'", TextView.class);
      view = Utils.findRequiredView(source, R.id.ll_my_newcomer_welfare_withdraw, "field 'mLlNewcomerWelfareWithdraw' and method 'onWidgetClick'");
      target.mLlNewcomerWelfareWithdraw = Utils.castView(view, R.id.ll_my_newcomer_welfare_withdraw, "field 'mLlNewcomerWelfareWithdraw'", LinearLayout.class);
              newcomerWithdrawView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_newcomer_welfare_invite_friends, "field 'mLlNewcomerWelfareInviteFriends' and method 'onWidgetClick'");
      target.mLlNewcomerWelfareInviteFriends = Utils.castView(view, R.id.ll_my_newcomer_welfare_invite_friends, "field 'mLlNewcomerWelfareInviteFriends'", LinearLayout.class);
              newcomerInviteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
    // These three layouts are bound for the target to show, hide or fill. No listener is attached
    // to them here.
    target.mLlNewcomerWelfare = Utils.findRequiredViewAsType(source, R.id.ll_my_newcomer_welfare, "field 'mLlNewcomerWelfare'", LinearLayout.class);
    target.mLlHasLogged = Utils.findRequiredViewAsType(source, R.id.ll_my_head_has_logged, "field 'mLlHasLogged'", LinearLayout.class);
    target.mLlNotLoggedIn = Utils.findRequiredViewAsType(source, R.id.ll_my_not_logged_in, "field 'mLlNotLoggedIn'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.ll_my_reading_record, "field 'llMyReadingRecord' and method 'onWidgetClick'");
      target.llMyReadingRecord = Utils.castView(view, R.id.ll_my_reading_record, "field 'llMyReadingRecord'", LinearLayout.class);
              readingRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
    // The pull-to-refresh container is only bound here. Any refresh callback has to be set by the
    // target, because no listener is attached in this class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_my_vip_time, "field 'mTvVipTime'", TextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.tv_my_line, "field 'mLine'", TextView.class);
      // From here on, each view only gets a click listener. No target field holds it, so the
      // private field is the only handle unbind has for it.
      view = Utils.findRequiredView(source, R.id.ll_my_notification, "method 'onWidgetClick'");
      notificationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_gold_coin_withdrawal, "method 'onWidgetClick'");
      goldCoinWithdrawalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_help_and_feedback, "method 'onWidgetClick'");
      helpAndFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'onWidgetClick'");
      settingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_gold, "method 'onWidgetClick'");
      goldLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.rl_my_wx_login, "method 'onWidgetClick'");
      wxLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_my_phone_login, "method 'onWidgetClick'");
      phoneLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_today_gold, "method 'onWidgetClick'");
      todayGoldView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_free_ad, "method 'onWidgetClick'");
      freeAdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_my_add_qq, "method 'onWidgetClick'");
      addQqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWidgetClick(v);
        }
      });
  }

  /**
   * Releases the bindings. Because of CallSuper, a subclass overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeiHuCommonMyFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a later call still reports the bindings as
    // cleared even if a step below throws.
    this.target = null;

    // Nulls every view field the constructor set on the target, so the target stops referring to
    // views from a discarded layout.
    target.mIvAnswer = null;
    target.mTvUserName = null;
    target.mIvVipType = null;
    target.mTvInvitationCode = null;
    target.mTvGoldYuan = null;
    target.mTvGold = null;
    target.mTvTodayGold = null;
    target.mTvTodayReadTime = null;
    target.mLlNewcomerWelfareWithdraw = null;
    target.mLlNewcomerWelfareInviteFriends = null;
    target.mLlNewcomerWelfare = null;
    target.mLlHasLogged = null;
    target.mLlNotLoggedIn = null;
    target.llMyReadingRecord = null;
    target.mRefresh = null;
    target.mTvVipTime = null;
    target.mLine = null;

      // Removing each listener drops the view's captured reference to the target. These fields are
      // non-null here because every lookup in the constructor either succeeded or threw before
      // this object existed.
      answerView.setOnClickListener(null);
      answerView = null;
      vipTypeView.setOnClickListener(null);
      vipTypeView = null;
      invitationCodeView.setOnClickListener(null);
      invitationCodeView = null;
      newcomerWithdrawView.setOnClickListener(null);
      newcomerWithdrawView = null;
      newcomerInviteView.setOnClickListener(null);
      newcomerInviteView = null;
      readingRecordView.setOnClickListener(null);
      readingRecordView = null;
      notificationView.setOnClickListener(null);
      notificationView = null;
      goldCoinWithdrawalView.setOnClickListener(null);
      goldCoinWithdrawalView = null;
      helpAndFeedbackView.setOnClickListener(null);
      helpAndFeedbackView = null;
      settingView.setOnClickListener(null);
      settingView = null;
      goldLayoutView.setOnClickListener(null);
      goldLayoutView = null;
      wxLoginView.setOnClickListener(null);
      wxLoginView = null;
      phoneLoginView.setOnClickListener(null);
      phoneLoginView = null;
      todayGoldView.setOnClickListener(null);
      todayGoldView = null;
      freeAdView.setOnClickListener(null);
      freeAdView = null;
      addQqView.setOnClickListener(null);
      addQqView = null;
  }
}
