/*
 * The "my" tab shows either a logged-out header or the user's profile, VIP state, coin balance and
 * reading time, and routes taps to the related screens. Profile data flows from a getUserInfo
 * request into UserInfoUtil and then, through initLoginView, into the views; initLoginStatusView
 * picks between that path and the logged-out view. That choice runs when the lazy-load flags
 * allow, when the tab is shown again, and on LOGIN_CHANGE or WELFARE_CHANGE bus events, while
 * swipe-to-refresh calls getUserInfo directly. A shared loading popup is shown before the
 * newcomer-withdraw and QQ requests and is hidden by their callbacks.
 */
package com.dalverix.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.model.bean.QQNumberBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsQQ;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.my.ui.activity.WeiHuBasicInformationActivity;
import com.dalverix.my.ui.activity.WeiHuBecomeMemberActivity;
import com.dalverix.my.ui.activity.WeiHuHelpAndFeedBackActivity;
import com.dalverix.my.ui.activity.WeiHuInputRedEnvelopeNumberActivity;
import com.dalverix.my.ui.activity.WeiHuMyGoldActivity;
import com.dalverix.my.ui.activity.WeiHuNotificationActivity;
import com.dalverix.my.ui.activity.WeiHuRedCodeIntroductionActivity;
import com.dalverix.my.ui.activity.WeiHuSettingActivity;
import com.dalverix.my.ui.activity.WeiHuTakeMoneyActivity;
import com.dalverix.push.UmPushUtils;
import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WeiHuCommonMyFragment extends WeiHuBaseLazyFragment {

    @BindView(R2.id.ll_my_newcomer_welfare)
    LinearLayout mLlNewcomerWelfare;

    @BindView(R2.id.ll_my_newcomer_welfare_invite_friends)
    LinearLayout mLlNewcomerWelfareInviteFriends;

    @BindView(R2.id.ll_my_not_logged_in)
    LinearLayout mLlNotLoggedIn;

    @BindView(R2.id.ll_my_newcomer_welfare_withdraw)
    LinearLayout mLlNewcomerWelfareWithdraw;

    @BindView(R2.id.ll_my_head_has_logged)
    LinearLayout mLlHasLogged;

    @BindView(R2.id.srl_my)
    SwipeRefreshLayout mRefresh;

    @BindView(R2.id.iv_my_answer)
    ImageView mIvAnswer;

    @BindView(R2.id.tv_my_user_name)
    TextView mTvUserName;

    @BindView(R2.id.tv_my_invitation_code)
    TextView mTvInvitationCode;

    @BindView(R2.id.tv_my_vip_time)
    TextView mTvVipTime;

    @BindView(R2.id.iv_my_vip_type)
    ImageView mIvVipType;

    @BindView(R2.id.tv_my_gold)
    TextView mTvGold;

    @BindView(R2.id.tv_my_gold_yuan)
    TextView mTvGoldYuan;

    @BindView(R2.id.tv_my_line)
    TextView mLine;

    @BindView(R2.id.tv_my_today_gold)
    TextView mTvTodayGold;

    @BindView(R2.id.tv_my_today_read_time)
    TextView mTvTodayReadTime;

    @BindView(R2.id.ll_my_reading_record)
    LinearLayout llMyReadingRecord;

    /**
     * Created on first use by showUp and reused afterwards; hidePopup may run while it is still
     * null.
     */
    private WeiHuUploadingPopup uploadingPopup;

    /**
     * Cached copy of the stored login data; initData and initLoginView reload it from
     * UserInfoUtil, and click handlers read fields such as the red packet code from it.
     */
    private LoginBean loginBean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a loading popup that a pending request left open when the view goes away.
        hidePopup();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden tab clears the visible flag, so doLazyBusiness does nothing until the tab is
        // shown again.
        isVisibleToUser = !hidden;
        doLazyBusiness();
    }

    @Override
    public void doLazyBusiness() {
        // Both flags are reset before loading, so one visibility change triggers at most one
        // refresh; a later refresh needs isViewInitiated to be true again along with the visible
        // flag.
        if (isVisibleToUser && isViewInitiated) {
            isVisibleToUser = false;
            isViewInitiated = false;
            initLoginStatusView();
        }
    }

    private void initLoginStatusView() {
        if (!UserInfoUtil.isLogin()) {
            initNoLoginView();
        } else {
            // A logged-in user always goes through the network request, and the profile views are
            // filled in its success or failure callback, not here.
            getUserInfo(false);
        }
    }

    /**
     * Limits deleteVipTag to one call per fragment instance, even though initLoginView runs after
     * each refresh.
     */
    boolean isFirst = true;

    /**
     * 初始化用户信息
     */
    private void initLoginView() {
        mRefresh.setEnabled(true);
        // Read back from UserInfoUtil rather than taken from the response, so after getUserInfo
        // has stored new data it shows that data, and after a failed request it shows the last
        // stored login.
        loginBean = UserInfoUtil.getLoginBean();
        mLlHasLogged.setVisibility(View.VISIBLE);
        mLlNotLoggedIn.setVisibility(View.GONE);
        ToolsImage.loadCircularImage(getContext(), loginBean.getAvatar(), mIvAnswer, R.mipmap.icon_default_face_photo);


        // An empty code still shows the label on its own, so text left from an earlier login is
        // replaced.
        if (TextUtils.isEmpty(loginBean.getRed_package_code())) {
            mTvInvitationCode.setText("红包码：");
        } else {
            mTvInvitationCode.setText("红包码：" + loginBean.getRed_package_code());
        }
        if (!TextUtils.isEmpty(loginBean.getNickname())) {
            mTvUserName.setText(loginBean.getNickname());
        } else {
            mTvUserName.setText("");
        }

        // For a non-VIP user the VIP push tag is removed only on the first profile load; later
        // loads skip it.
        if (loginBean.getVipType() == 0 && isFirst) {
            UmPushUtils.deleteVipTag();
            isFirst = false;
        }
        if (loginBean.getVipType() == 0) {
            mIvVipType.setImageResource(R.mipmap.icon_no_vip);
            mTvVipTime.setText("");
        } else {
            mIvVipType.setImageResource(R.mipmap.wei_hu_icon_vip);
            ToolsEmpty.setEmptyText(mTvVipTime, loginBean.getVipEndTime() + "到期");
        }
        // This check and the invite check below only hide entries; nothing in this class makes
        // them visible again once hidden.
        if (loginBean.getIs_new_comer() == 0) { // 新人提现, 是否显示  0隐藏入口 1显示
            mLlNewcomerWelfareWithdraw.setVisibility(View.GONE);
        }

        // The emptiness check runs first, so a missing value leaves the invite entry as it is.
        if (!TextUtils.isEmpty(loginBean.getInvite_friend_is_open()) && loginBean.getInvite_friend_is_open().equals("0")) { // 邀请好友, 是否显示  0隐藏入口 1显示
            mLlNewcomerWelfareInviteFriends.setVisibility(View.GONE);
        }

        // The divider is hidden only when both entries are hidden, whether by this call or by an
        // earlier one.
        if (mLlNewcomerWelfareInviteFriends.getVisibility() == View.GONE //  邀请好友提现全都隐藏
                && mLlNewcomerWelfareWithdraw.getVisibility() == View.GONE) {
            mLine.setVisibility(View.GONE);
        }

        String read_time_count = loginBean.getRead_time_count();
        // Concatenating with an empty string turns a null count into the text null instead of
        // throwing.
        mTvTodayReadTime.setText(read_time_count + "");
        initGoldInfo(loginBean.getCoin_balance(), loginBean.getCoin_today());
    }

    /**
     * Each value is applied only when it is non-empty, so an empty balance or today count leaves
     * the previous text in place.
     */
    private void initGoldInfo(String coinBalance, String coinToday) {
        if (!TextUtils.isEmpty(coinBalance)) {
            mTvGold.setText(loginBean.getCoin_balance());
            // coinBalance must parse as a number. 10000 coins count as one yuan, so a balance of
            // 25000 gives 2.5, which passes through NovelFileUtils.convert before it is shown as
            // an approximate yuan amount.
            double _goldToYuan = Double.valueOf(coinBalance) / 10000;
            double goldToYuan = NovelFileUtils.convert(_goldToYuan); //10000金币兑换1元
            mTvGoldYuan.setText("约" + goldToYuan + "元");
        }
        if (!TextUtils.isEmpty(coinToday)) {
            mTvTodayGold.setText(loginBean.getCoin_today());
        }
    }

    /**
     * 初始化未登录信息
     */
    private void initNoLoginView() {
        mLlHasLogged.setVisibility(View.GONE);
        mLlNotLoggedIn.setVisibility(View.VISIBLE);
        mTvVipTime.setText("");
        // Refreshing is switched off while logged out, and initLoginView turns it back on.
        mRefresh.setEnabled(false);
    }

    /**
     * 初始化信息
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        loginBean = UserInfoUtil.getLoginBean();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(boolean isCheck) {
        // isCheck is true only for the newcomer-withdraw tap, which then opens withdrawal when the
        // fresh data marks the user as a newcomer.
        ApiRxMethod.getUserInfo().compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<LoginBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<LoginBean> result) {
                        // Both callbacks stop the swipe spinner and close the loading popup, so
                        // neither is left running whichever way the request ends.
                        mRefresh.setRefreshing(false);
                        hidePopup();
                        // With null data, nothing is stored or redrawn and the newcomer check is
                        // skipped.
                        if (result.getData() != null) {
                            UserInfoUtil.setUserInfo(result.getData());
                            initLoginView();
                            // loginBean here is the value just reloaded by initLoginView, so the
                            // check uses the new server data.
                            if (isCheck && loginBean.getIs_new_comer() == 1) { // 是新人  1是 0否
                                toTakeMoneyActivity(0);
                            }
                        }
                    }

                    @Override
                    public void doFail(String msg) {
                        // On failure the views are still drawn from the stored login, so a
                        // logged-in user sees cached values.
                        initLoginView();
                        hidePopup();
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        // Disabled until a logged-in view is built; the listener only requests the profile again
        // and lets the callbacks end the spinner.
        mRefresh.setEnabled(false);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo(false);
            }
        });
        int primary = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(primary);
        initRxBus();

        // Sets the initial header from the cached login before any request; the full data arrives
        // later through initLoginStatusView.
        if (loginBean != null) {
            mLlHasLogged.setVisibility(View.VISIBLE);
            mLlNotLoggedIn.setVisibility(View.GONE);
        } else {
            mLlHasLogged.setVisibility(View.GONE);
            mLlNotLoggedIn.setVisibility(View.VISIBLE);
        }
    }

    private void initRxBus() {
        // The subscription is added to the fragment's disposables and delivers events on the main
        // thread, since the handler touches views.
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum rxBusEnum) throws Exception {
                        switch (rxBusEnum) {
                            // Both events fall through to the same refresh, which checks the login
                            // again and requests the profile again when logged in.
                            case LOGIN_CHANGE: //监听是否登陆/退出登陆成功
                            case WELFARE_CHANGE: //金币变动后重新获取用户信息
                                initLoginStatusView();
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    /**
     * view监听事件点击
     */
    @Override
    @OnClick({R2.id.ll_my_newcomer_welfare_withdraw, R2.id.ll_my_newcomer_welfare_invite_friends, R2.id.ll_my_reading_record, R2.id.ll_my_notification, R2.id.ll_my_gold_coin_withdrawal, R2.id.ll_my_help_and_feedback, R2.id.ll_my_setting, R2.id.ll_my_gold, R2.id.rl_my_wx_login, R2.id.tv_my_phone_login, R2.id.iv_my_answer, R2.id.iv_my_vip_type, R2.id.tv_my_invitation_code, R2.id.ll_my_today_gold, R2.id.ll_my_free_ad, R2.id.ll_my_add_qq})
    protected void onWidgetClick(View v) {
        int id = v.getId();
        // These four targets open without a login check; every other id below needs a logged-in
        // user, and anyone else is sent to phone login.
        if (id == R.id.ll_my_reading_record) {  //阅读记录
            toBookRecordActivity();
            return;
        } else if (id == R.id.rl_my_wx_login) {   //微信登录
            toWeiXinLogin();
            return;
        } else if (id == R.id.tv_my_phone_login) {    //登录
            toLogin();
            return;
        } else if (id == R.id.ll_my_notification) {   //系统通知
            toNotificationActivity();
            return;
        }

        //登录状态控制
        if (!UserInfoUtil.isLogin()) {
            toLogin();
            return;
        }

        // Shows the popup and then reloads the profile with isCheck true, so the withdrawal screen
        // opens only if the server still reports a newcomer.
        if (id == R.id.ll_my_newcomer_welfare_withdraw) {
            showUp();
            getUserInfo(true);
        } else if (id == R.id.ll_my_newcomer_welfare_invite_friends) {// 邀请好友
            toInviteFriends();
        } else if (id == R.id.ll_my_free_ad) {    //成为会员
            becomeMember();
        } else if (id == R.id.iv_my_vip_type) {
            becomeMember();
        } else if (id == R.id.ll_my_gold_coin_withdrawal) { //提现
            toTakeMoneyActivity(0);
        } else if (id == R.id.ll_my_help_and_feedback) {  //帮助反馈
            toHelpAndFreedBack();
        } else if (id == R.id.ll_my_setting) {    //设置
            toSetting();
        } else if (id == R.id.ll_my_gold || id == R.id.ll_my_today_gold) {  //我的金币
            ActivityUtils.startActivity(new Intent(getActivity(), WeiHuMyGoldActivity.class));
        } else if (id == R.id.iv_my_answer) {
            ActivityUtils.startActivity(new Intent(getActivity(), WeiHuBasicInformationActivity.class));
        } else if (id == R.id.tv_my_invitation_code) {    //红包码
            Intent intent = new Intent(getActivity(), WeiHuRedCodeIntroductionActivity.class);
            // Passes the cached red packet code, which may be empty.
            intent.putExtra("red_code_money", loginBean.getRed_package_code());
            ActivityUtils.startActivity(intent);
        } else if (id == R.id.ll_my_add_qq) {  //加QQ交流群
            // The popup covers the QQ lookup, and getQQInfo hides it in both callbacks.
            showUp();
            getQQInfo();
        }
    }

    /**
     * 获取qq号码
     */
    private void getQQInfo() {
        ApiRxMethod.getQQNumber().compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<QQNumberBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<QQNumberBean> result) {
                        QQNumberBean data = result.getData();
                        hidePopup();
                        // Joins the group only when a non-empty number came back; otherwise the
                        // tap ends with the popup closed and nothing else.
                        if (data != null && !TextUtils.isEmpty(data.getQq())) {
                            ToolsQQ.joinQQ(getContext(), data.getQq());
                        }
                    }

                    @Override
                    public void doFail(String msg) {
                        hidePopup();
                    }
                });
    }

    /**
     * 成为会员
     */
    private void becomeMember() {
        ActivityUtils.startActivity(new Intent(getActivity(), WeiHuBecomeMemberActivity.class));
    }

    private void toTakeMoneyActivity(int takeMoneyType) {
        Intent intent = new Intent(getActivity(), WeiHuTakeMoneyActivity.class);
        // Every caller here passes 0 as the withdrawal type.
        intent.putExtra("take_money_type", takeMoneyType);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 跳转到微信登录页面
     */
    private void toWeiXinLogin() {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityWeChatLoginWeiHu");
    }

    private void toBookRecordActivity() {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuReadingRecordListActivity");
    }

    private void toNotificationActivity() {
        ActivityUtils.startActivity(new Intent(getActivity(), WeiHuNotificationActivity.class));
    }

    private void toInviteFriends() {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuInviteFriendsActivity");
    }

    /**
     * 跳转到帮助与反馈
     */
    private void toHelpAndFreedBack() {
        ActivityUtils.startActivity(new Intent(getActivity(), WeiHuHelpAndFeedBackActivity.class));
    }

    /**
     * 跳转到设置界面
     */
    private void toSetting() {
        ActivityUtils.startActivity(new Intent(getActivity(), WeiHuSettingActivity.class));
    }

    /**
     * 填写红包码
     */
    private void inputRedEnvelopeNumber() {
        ActivityUtils.startActivity(new Intent(getActivity(), WeiHuInputRedEnvelopeNumberActivity.class));
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityPhoneLoginWeiHu");
    }

    private void showUp() {
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(getActivity(), "加载中");
        }
        uploadingPopup.showPopupWindow();
        uploadingPopup.setOutSideDismiss(false);
    }

    private void hidePopup() {
        // Does nothing when the popup was never built or is not showing, so callbacks and
        // onDestroyView can call it at any time.
        if (uploadingPopup != null && uploadingPopup.isShowing()) {
            uploadingPopup.dismiss();
        }
    }
}
