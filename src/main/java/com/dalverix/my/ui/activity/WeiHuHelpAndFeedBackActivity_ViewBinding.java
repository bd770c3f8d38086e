/*
 * Connects a help-and-feedback activity to its layout. The two-argument constructor looks up each
 * required view under the given root and stores it in the activity's own fields. It also attaches
 * a debounced click listener to the outer layout and to each row layout, and every one of these
 * listeners forwards to the activity's onWidgetClick. This object keeps its own reference to each
 * clickable view so that unbind can later detach the listeners. unbind may run only once; after
 * it, the activity's view fields are null and those views no longer call back into the activity.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.my.R;

public class WeiHuHelpAndFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is non-null from construction until unbind, which both
   * reads it and uses its nullness to detect a second call.
   */
  private WeiHuHelpAndFeedBackActivity target;

  /**
   * Holds the same outer layout that the activity sees as llHelpAndFreedBack. Like every view
   * field below, it exists only so unbind can remove the listener that the constructor set on that
   * view.
   */
  private View view2131493063;

  /**
   * Each remaining view field pairs with one clickable row looked up by id in the constructor.
   * Each is assigned exactly once there and cleared once in unbind, in the same order.
   */
  private View view2131493077;

  private View view2131493078;

  private View view2131493068;

  private View view2131493070;

  private View view2131493069;

  private View view2131493067;

  private View view2131493065;

  private View view2131493066;

  private View view2131493064;

  private View view2131493071;

  private View view2131493072;

  private View view2131493074;

  private View view2131493073;

  private View view2131493080;

  private View view2131493079;

  private View view2131493075;

  private View view2131493076;

  /**
   * Binds against the activity's whole window, so lookups search the entire decor view, including
   * the content set from the layout. It has to run after the activity's content view exists, or
   * the required lookups cannot find their ids.
   */
  @UiThread
  public WeiHuHelpAndFeedBackActivity_ViewBinding(WeiHuHelpAndFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all binding with source as the search root. Every lookup is required: if an id is
   * missing under source or has the wrong type, ButterKnife's Utils throws an
   * IllegalStateException naming the field or method from the description string. Any fields
   * assigned before the failing lookup stay set on the activity.
   */
  @UiThread
  public WeiHuHelpAndFeedBackActivity_ViewBinding(final WeiHuHelpAndFeedBackActivity target,
      View source) {
    // Stored first so that unbind can reach the activity, even though the listeners below capture
    // the target parameter directly.
    this.target = target;

    // Scratch variable reused by each click binding. It is overwritten with the next looked-up
    // view, copied into a view field, and then given a listener.
    View view;
    // These lookups only fill activity fields. None of these icon or text views gets a listener in
    // this class.
    target.ivNoviceProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_novice_problem_one, "field 'ivNoviceProblemOne'", ImageView.class);
    target.tvNoviceProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_novice_problem_one, "field 'tvNoviceProblemOne'", TextView.class);
    target.ivNoviceProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_novice_problem_two, "field 'ivNoviceProblemTwo'", ImageView.class);
    target.tvNoviceProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_novice_problem_two, "field 'tvNoviceProblemTwo'", TextView.class);
    target.ivGoldCoinProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_gold_coin_problem_one, "field 'ivGoldCoinProblemOne'", ImageView.class);
    target.tvGoldCoinProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_gold_coin_problem_one, "field 'tvGoldCoinProblemOne'", TextView.class);
    target.ivGoldCoinProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_gold_coin_problem_two, "field 'ivGoldCoinProblemTwo'", ImageView.class);
    target.tvGoldCoinProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_gold_coin_problem_two, "field 'tvGoldCoinProblemTwo'", TextView.class);
    target.ivGoldCoinProblemThree = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_gold_coin_problem_three, "field 'ivGoldCoinProblemThree'", ImageView.class);
    target.tvGoldCoinProblemThree = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_gold_coin_problem_three, "field 'tvGoldCoinProblemThree'", TextView.class);
    target.ivGoldCoinProblemFour = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_gold_coin_problem_four, "field 'ivGoldCoinProblemFour'", ImageView.class);
    target.tvGoldCoinProblemFour = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_gold_coin_problem_four, "field 'tvGoldCoinProblemFour'", TextView.class);
    target.ivCashWithdrawalProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_cash_withdrawal_problem_one, "field 'ivCashWithdrawalProblemOne'", ImageView.class);
    target.tvCashWithdrawalProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_cash_withdrawal_problem_one, "field 'tvCashWithdrawalProblemOne'", TextView.class);
    target.ivCashWithdrawalProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_cash_withdrawal_problem_two, "field 'ivCashWithdrawalProblemTwo'", ImageView.class);
    target.tvCashWithdrawalProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_cash_withdrawal_problem_two, "field 'tvCashWithdrawalProblemTwo'", TextView.class);
    target.ivCashWithdrawalProblemFour = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_cash_withdrawal_problem_four, "field 'ivCashWithdrawalProblemFour'", ImageView.class);
    target.tvCashWithdrawalProblemFour = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_cash_withdrawal_problem_four, "field 'tvCashWithdrawalProblemFour'", TextView.class);
    target.ivInviteFriendsProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_invite_friends_problem_one, "field 'ivInviteFriendsProblemOne'", ImageView.class);
    target.tvInviteFriendsProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_invite_friends_problem_one, "field 'tvInviteFriendsProblemOne'", TextView.class);
    target.ivInviteFriendsProblemPic = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_invite_friends_problem_pic, "field 'ivInviteFriendsProblemPic'", ImageView.class);
    target.ivInviteFriendsProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_invite_friends_problem_two, "field 'ivInviteFriendsProblemTwo'", ImageView.class);
    target.tvInviteFriendsProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_invite_friends_problem_two, "field 'tvInviteFriendsProblemTwo'", TextView.class);
    target.ivInviteFriendsProblemThree = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_invite_friends_problem_three, "field 'ivInviteFriendsProblemThree'", ImageView.class);
    target.tvInviteFriendsProblemThree = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_invite_friends_problem_three, "field 'tvInviteFriendsProblemThree'", TextView.class);
    target.ivReadProblemPic = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_read_problem_pic, "field 'ivReadProblemPic'", ImageView.class);
    target.ivReadProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_read_problem_one, "field 'ivReadProblemOne'", ImageView.class);
    target.tvReadProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_read_problem_one, "field 'tvReadProblemOne'", TextView.class);
    target.ivMemberProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_member_problem_one, "field 'ivMemberProblemOne'", ImageView.class);
    target.tvMemberProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_member_problem_one, "field 'tvMemberProblemOne'", TextView.class);
    target.ivMemberProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_help_and_freed_back_member_problem_two, "field 'ivMemberProblemTwo'", ImageView.class);
    target.tvMemberProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_help_and_freed_back_member_problem_two, "field 'tvMemberProblemTwo'", TextView.class);
    // The scroll container is bound as a field only, for the activity's own use. Nothing in this
    // class acts on it.
    target.nvHelpAndFreedBack = Utils.findRequiredViewAsType(source, R.id.nv_help_and_freed_back, "field 'nvHelpAndFreedBack'", NestedScrollView.class);
    // The outer layout is both a field and a click target, so it is found once as a plain View and
    // then cast, rather than fetched twice. The description names both uses, so a failed lookup
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back, "field 'llHelpAndFreedBack' and method 'onWidgetClick'");
    // castView throws if the found view is not a LinearLayout, even though the lookup itself
    // succeeded.
    target.llHelpAndFreedBack = Utils.castView(view, R.id.ll_help_and_freed_back, "field 'llHelpAndFreedBack'", LinearLayout.class);
    // Kept apart from target.llHelpAndFreedBack because unbind nulls that activity field before it
    // detaches listeners, and still needs this reference to do so.
    view2131493063 = view;
    // DebouncingOnClickListener suppresses further clicks that arrive in quick succession after
    // one is handled, so a fast double tap does not run the handler twice. p0 is the tapped view,
    // which lets the one shared handler tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter rather than this.target, so the
        // listener keeps the activity reachable until unbind removes it.
        target.onWidgetClick(p0);
      }
    });
    // From here on, the rows are click targets only. The activity holds no field for them, so the
    // matching view field here is their sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_novice_problem_one, "method 'onWidgetClick'");
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_novice_problem_two, "method 'onWidgetClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_gold_coin_problem_one, "method 'onWidgetClick'");
    view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_gold_coin_problem_two, "method 'onWidgetClick'");
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_gold_coin_problem_three, "method 'onWidgetClick'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_gold_coin_problem_four, "method 'onWidgetClick'");
    view2131493067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_cash_withdrawal_problem_one, "method 'onWidgetClick'");
    view2131493065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_cash_withdrawal_problem_two, "method 'onWidgetClick'");
    view2131493066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // Like every row binding, this one forwards to the same onWidgetClick. Adding a row means
    // adding a view field, a lookup-and-listener block here, and a matching pair of lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_cash_withdrawal_problem_four, "method 'onWidgetClick'");
    view2131493064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_invite_friends_problem_one, "method 'onWidgetClick'");
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_invite_friends_problem_pic, "method 'onWidgetClick'");
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_invite_friends_problem_two, "method 'onWidgetClick'");
    view2131493074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_invite_friends_problem_three, "method 'onWidgetClick'");
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_read_problem_pic, "method 'onWidgetClick'");
    view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_read_problem_one, "method 'onWidgetClick'");
    view2131493079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_member_problem_one, "method 'onWidgetClick'");
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // The activity receives this id through the same onWidgetClick as every row above, so any
    // id-based dispatch there has to include it.
    view = Utils.findRequiredView(source, R.id.ll_help_and_freed_back_member_problem_two, "method 'onWidgetClick'");
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  /**
   * Releases the activity. It reads and clears the stored target, nulls every activity field it
   * filled, then detaches each listener so the views stop holding listener objects that capture
   * the activity. A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeiHuHelpAndFeedBackActivity target = this.target;
    // Guards against double unbinding. On a second call the view fields below are already null,
    // and calling setOnClickListener on them would fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so this guard trips on a later call even if one of the lines
    // below throws part way through.
    this.target = null;

    // After these assignments, any code in the activity that reads these fields gets null.
    // Activity code that runs after unbind has to allow for that.
    target.ivNoviceProblemOne = null;
    target.tvNoviceProblemOne = null;
    target.ivNoviceProblemTwo = null;
    target.tvNoviceProblemTwo = null;
    target.ivGoldCoinProblemOne = null;
    target.tvGoldCoinProblemOne = null;
    target.ivGoldCoinProblemTwo = null;
    target.tvGoldCoinProblemTwo = null;
    target.ivGoldCoinProblemThree = null;
    target.tvGoldCoinProblemThree = null;
    target.ivGoldCoinProblemFour = null;
    target.tvGoldCoinProblemFour = null;
    target.ivCashWithdrawalProblemOne = null;
    target.tvCashWithdrawalProblemOne = null;
    target.ivCashWithdrawalProblemTwo = null;
    target.tvCashWithdrawalProblemTwo = null;
    target.ivCashWithdrawalProblemFour = null;
    target.tvCashWithdrawalProblemFour = null;
    target.ivInviteFriendsProblemOne = null;
    target.tvInviteFriendsProblemOne = null;
    target.ivInviteFriendsProblemPic = null;
    target.ivInviteFriendsProblemTwo = null;
    target.tvInviteFriendsProblemTwo = null;
    target.ivInviteFriendsProblemThree = null;
    target.tvInviteFriendsProblemThree = null;
    target.ivReadProblemPic = null;
    target.ivReadProblemOne = null;
    target.tvReadProblemOne = null;
    target.ivMemberProblemOne = null;
    target.tvMemberProblemOne = null;
    target.ivMemberProblemTwo = null;
    target.tvMemberProblemTwo = null;
    target.nvHelpAndFreedBack = null;
    target.llHelpAndFreedBack = null;

    // Setting a null listener removes the anonymous listener that captures target. Nulling the
    // field then drops this object's own hold on the view.
    view2131493063.setOnClickListener(null);
    view2131493063 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493068.setOnClickListener(null);
    view2131493068 = null;
    view2131493070.setOnClickListener(null);
    view2131493070 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493067.setOnClickListener(null);
    view2131493067 = null;
    view2131493065.setOnClickListener(null);
    view2131493065 = null;
    view2131493066.setOnClickListener(null);
    view2131493066 = null;
    view2131493064.setOnClickListener(null);
    view2131493064 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
    view2131493079.setOnClickListener(null);
    view2131493079 = null;
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    // Each pair of lines here mirrors one click binding in the constructor. A view left out of
    // this list would keep its listener, and through it the activity, for as long as the view
    // lives.
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
  }
}
