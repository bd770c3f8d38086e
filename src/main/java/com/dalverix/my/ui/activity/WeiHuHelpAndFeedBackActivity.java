/*
 * Help screen made of collapsible question rows. Clicking a row's container toggles its answer
 * text and arrow icon through showContent. Two picture rows instead open
 * WeiHuProblemDetailActivity with a problem_type extra, and the help-and-feedback row opens
 * WeiHuFeedBackActivity. The title bar's right action opens WeiHuMyFeedBackListActivity and its
 * left action goes back. Expanded or collapsed state is held only in each answer view's
 * visibility, so the activity keeps no fields beyond the bound views.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.ui.title.TitleClickListenerAdapter;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 帮助与反馈页面
 */
public class WeiHuHelpAndFeedBackActivity extends WeiHuBaseActivity {

    @BindView(R2.id.nv_help_and_freed_back)
    NestedScrollView nvHelpAndFreedBack;

    //新手问题一
    @BindView(R2.id.iv_help_and_freed_back_novice_problem_one)
    ImageView ivNoviceProblemOne;
    /**
     * Each question has an icon and text pair like this one. showContent reads the text's
     * visibility to decide whether to expand or collapse, and swaps the icon to match.
     */
    @BindView(R2.id.tv_help_and_freed_back_novice_problem_one)
    TextView tvNoviceProblemOne;

    //新手问题二
    @BindView(R2.id.iv_help_and_freed_back_novice_problem_two)
    ImageView ivNoviceProblemTwo;
    @BindView(R2.id.tv_help_and_freed_back_novice_problem_two)
    TextView tvNoviceProblemTwo;

    //阅读金币问题一
    @BindView(R2.id.iv_help_and_freed_back_gold_coin_problem_one)
    ImageView ivGoldCoinProblemOne;
    @BindView(R2.id.tv_help_and_freed_back_gold_coin_problem_one)
    TextView tvGoldCoinProblemOne;

    //阅读金币问题二
    @BindView(R2.id.iv_help_and_freed_back_gold_coin_problem_two)
    ImageView ivGoldCoinProblemTwo;
    @BindView(R2.id.tv_help_and_freed_back_gold_coin_problem_two)
    TextView tvGoldCoinProblemTwo;

    //阅读金币问题三
    @BindView(R2.id.iv_help_and_freed_back_gold_coin_problem_three)
    ImageView ivGoldCoinProblemThree;
    @BindView(R2.id.tv_help_and_freed_back_gold_coin_problem_three)
    TextView tvGoldCoinProblemThree;

    //阅读金币问题四
    @BindView(R2.id.iv_help_and_freed_back_gold_coin_problem_four)
    ImageView ivGoldCoinProblemFour;
    @BindView(R2.id.tv_help_and_freed_back_gold_coin_problem_four)
    TextView tvGoldCoinProblemFour;

    //提现问题一
    @BindView(R2.id.iv_help_and_freed_back_cash_withdrawal_problem_one)
    ImageView ivCashWithdrawalProblemOne;
    @BindView(R2.id.tv_help_and_freed_back_cash_withdrawal_problem_one)
    TextView tvCashWithdrawalProblemOne;

    //提现问题二
    @BindView(R2.id.iv_help_and_freed_back_cash_withdrawal_problem_two)
    ImageView ivCashWithdrawalProblemTwo;
    @BindView(R2.id.tv_help_and_freed_back_cash_withdrawal_problem_two)
    TextView tvCashWithdrawalProblemTwo;

    //提现问题四
    @BindView(R2.id.iv_help_and_freed_back_cash_withdrawal_problem_four)
    ImageView ivCashWithdrawalProblemFour;
    @BindView(R2.id.tv_help_and_freed_back_cash_withdrawal_problem_four)
    TextView tvCashWithdrawalProblemFour;

    //邀请好友问题一
    @BindView(R2.id.iv_help_and_freed_back_invite_friends_problem_one)
    ImageView ivInviteFriendsProblemOne;
    @BindView(R2.id.tv_help_and_freed_back_invite_friends_problem_one)
    TextView tvInviteFriendsProblemOne;

    //邀请好友问题二
    @BindView(R2.id.iv_help_and_freed_back_invite_friends_problem_two)
    ImageView ivInviteFriendsProblemTwo;
    @BindView(R2.id.tv_help_and_freed_back_invite_friends_problem_two)
    TextView tvInviteFriendsProblemTwo;

    //邀请好友问题三
    @BindView(R2.id.iv_help_and_freed_back_invite_friends_problem_three)
    ImageView ivInviteFriendsProblemThree;
    @BindView(R2.id.tv_help_and_freed_back_invite_friends_problem_three)
    TextView tvInviteFriendsProblemThree;

    //邀请好友赚奖励海报问题
    @BindView(R2.id.iv_help_and_freed_back_invite_friends_problem_pic)
    ImageView ivInviteFriendsProblemPic;

    //畅读问题一
    @BindView(R2.id.iv_help_and_freed_back_read_problem_one)
    ImageView ivReadProblemOne;
    @BindView(R2.id.tv_help_and_freed_back_read_problem_one)
    TextView tvReadProblemOne;

    //畅读我的一元章问题图片
    @BindView(R2.id.iv_help_and_freed_back_read_problem_pic)
    ImageView ivReadProblemPic;

    //会员问题一
    @BindView(R2.id.iv_help_and_freed_back_member_problem_one)
    ImageView ivMemberProblemOne;
    @BindView(R2.id.tv_help_and_freed_back_member_problem_one)
    TextView tvMemberProblemOne;

    //会员问题二
    @BindView(R2.id.iv_help_and_freed_back_member_problem_two)
    ImageView ivMemberProblemTwo;
    @BindView(R2.id.tv_help_and_freed_back_member_problem_two)
    TextView tvMemberProblemTwo;

    //帮助与反馈
    @BindView(R2.id.ll_help_and_freed_back)
    LinearLayout llHelpAndFreedBack;

    /**
     * No extras or saved state are read, so the page needs no input from its caller.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_help_and_freed_back;
    }

    @Override
    protected void initView(View rootView) {
        useTitleBar();

        mTitleBar.setMiddleTitle("帮助与反馈");

        mTitleBar.setRightTitle("反馈记录");
        // Setting a listener replaces the default title handling, so the left button is wired here
        // too.
        mTitleBar.setTitleClickListener(new TitleClickListenerAdapter() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                // Runs the adapter's default first, then onBackPressed to leave the page.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                super.onRightClick();

                // The right title opens the feedback record list without closing this page.
                toFeedBackList();
            }
        });
    }

    /**
     * 跳转反馈记录列表
     */
    private void toFeedBackList() {
        Intent intent = new Intent(this, WeiHuMyFeedBackListActivity.class);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Each id listed here needs a matching branch below. A listed id with no branch does nothing
     * when clicked, and a row left off the list never reaches this method.
     */
    @OnClick({R2.id.ll_help_and_freed_back_novice_problem_one, R2.id.ll_help_and_freed_back_novice_problem_two, R2.id.ll_help_and_freed_back_gold_coin_problem_one,
            R2.id.ll_help_and_freed_back_gold_coin_problem_two, R2.id.ll_help_and_freed_back_gold_coin_problem_three, R2.id.ll_help_and_freed_back_gold_coin_problem_four,
            R2.id.ll_help_and_freed_back_cash_withdrawal_problem_one, R2.id.ll_help_and_freed_back_cash_withdrawal_problem_two, R2.id.ll_help_and_freed_back_cash_withdrawal_problem_four,
            R2.id.ll_help_and_freed_back_invite_friends_problem_one, R2.id.ll_help_and_freed_back_invite_friends_problem_two, R2.id.ll_help_and_freed_back_invite_friends_problem_three,
            R2.id.ll_help_and_freed_back_read_problem_one, R2.id.ll_help_and_freed_back_member_problem_one, R2.id.ll_help_and_freed_back_member_problem_two,
            R2.id.ll_help_and_freed_back, R2.id.ll_help_and_freed_back_invite_friends_problem_pic, R2.id.ll_help_and_freed_back_read_problem_pic
    })
    @Override
    protected void onWidgetClick(View v) {

        int id = v.getId();

        // Each Q&A row maps to its own icon and text pair. E.g. tapping the second gold coin row
        // toggles only tvGoldCoinProblemTwo, so several answers can be open at once.
        if (id == R.id.ll_help_and_freed_back_novice_problem_one) {
            //新手问题一
            showContent(ivNoviceProblemOne, tvNoviceProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_novice_problem_two) {
            //新手问题二
            showContent(ivNoviceProblemTwo, tvNoviceProblemTwo);
        } else if (id == R.id.ll_help_and_freed_back_gold_coin_problem_one) {
            //阅读金币问题一
            showContent(ivGoldCoinProblemOne, tvGoldCoinProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_gold_coin_problem_two) {
            //阅读金币问题二
            showContent(ivGoldCoinProblemTwo, tvGoldCoinProblemTwo);
        } else if (id == R.id.ll_help_and_freed_back_gold_coin_problem_three) {
            //阅读金币问题三
            showContent(ivGoldCoinProblemThree, tvGoldCoinProblemThree);
        } else if (id == R.id.ll_help_and_freed_back_gold_coin_problem_four) {
            //阅读金币问题四
            showContent(ivGoldCoinProblemFour, tvGoldCoinProblemFour);
        } else if (id == R.id.ll_help_and_freed_back_cash_withdrawal_problem_one) {
            //提现问题一
            showContent(ivCashWithdrawalProblemOne, tvCashWithdrawalProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_cash_withdrawal_problem_two) {
            //提现问题二
            showContent(ivCashWithdrawalProblemTwo, tvCashWithdrawalProblemTwo);
        } else if (id == R.id.ll_help_and_freed_back_cash_withdrawal_problem_four) {
            //提现问题四
            showContent(ivCashWithdrawalProblemFour, tvCashWithdrawalProblemFour);
        } else if (id == R.id.ll_help_and_freed_back_invite_friends_problem_one) {
            //邀请好友问题一
            showContent(ivInviteFriendsProblemOne, tvInviteFriendsProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_invite_friends_problem_pic) {
            //邀请赚钱海报问题
            Intent intent = new Intent(this, WeiHuProblemDetailActivity.class);
            // The value 0 sets this row apart from the read-problem picture row, which passes 1;
            // both open the same detail screen.
            intent.putExtra("problem_type", 0);
            ActivityUtils.startActivity(intent);
        } else if (id == R.id.ll_help_and_freed_back_invite_friends_problem_two) {
            //邀请好友问题二
            showContent(ivInviteFriendsProblemTwo, tvInviteFriendsProblemTwo);
        } else if (id == R.id.ll_help_and_freed_back_invite_friends_problem_three) {
            //邀请好友问题三
            showContent(ivInviteFriendsProblemThree, tvInviteFriendsProblemThree);
        } else if (id == R.id.ll_help_and_freed_back_read_problem_pic) {
            //畅读我的一元章问题
            Intent intent = new Intent(this, WeiHuProblemDetailActivity.class);
            // Same detail screen as the invite poster row, with 1 in place of 0.
            intent.putExtra("problem_type", 1);
            ActivityUtils.startActivity(intent);
        } else if (id == R.id.ll_help_and_freed_back_read_problem_one) {
            //畅读问题一
            showContent(ivReadProblemOne, tvReadProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_member_problem_one) {
            //会员问题一
            showContent(ivMemberProblemOne, tvMemberProblemOne);
        } else if (id == R.id.ll_help_and_freed_back_member_problem_two) {
            //会员问题二
            showContent(ivMemberProblemTwo, tvMemberProblemTwo);
        } else if (id == R.id.ll_help_and_freed_back) {
            // The help-and-feedback row leaves this page for the feedback form; a successful
            // submit there finishes only that form, returning here.
            toFreedBack();
        }
    }

    /**
     * 跳转反馈页面
     */
    private void toFreedBack() {
        Intent intent = new Intent(this, WeiHuFeedBackActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 展开显示问题的具体内容
     */
    private void showContent(ImageView imageView, TextView textView) {
        // Both the current icon and the collapsed-state drawable are logged at error level on
        // every click; neither log affects the toggle.
        LogUtils.e(imageView.getDrawable());
        LogUtils.e(ContextCompat.getDrawable(this, R.mipmap.icon_problem_more));

        // GONE text expands to VISIBLE with the up icon. Any other visibility, VISIBLE or
        // INVISIBLE, collapses to GONE with the more icon, so two taps return a row to its
        // collapsed state.
        if (textView.getVisibility() == View.GONE) {
            imageView.setImageResource(R.mipmap.icon_problem_up);
            textView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.mipmap.icon_problem_more);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doBusiness() {

    }
}
