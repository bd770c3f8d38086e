/*
 * Exposes the methods that the welfare H5 page calls through a DSBridge web view, and turns each
 * call into an activity launch, an RxBus event or a request that grants coins. Most launches go
 * through the ToolsLogin.isStartLogin overloads, which take a target class name, a Bundle plus a
 * class name, or a prepared Intent. The no-argument overload returns a boolean that decides
 * whether the rest of the method runs. Both coin grants post ApiRxBusEnum.WELFARE_CHANGE only
 * after their request succeeds. The held Activity is the only instance state.
 */
package com.dalverix.common.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.disposables.Disposable;

import wendu.dsbridge.CompletionHandler;

/**
 * @Description: 薇琥福利页面给H5的接口方法
 */
public class WelfareBridgeApi {
    /**
     * Used wherever a context or the UI thread is needed: the OkGo post in receiveRedPacket, and
     * runOnUiThread plus the popup in lookAdvertisingVideo.
     */
    private Activity activity;
    public static final String upLoadWelfareCentreJson = "upLoadWelfareCentreJson";

    public WelfareBridgeApi(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void singIn(Object isSign){
        //跳转签到页，携带签到状态
        Bundle bundle = new Bundle();
        // The page may send any object whose string form is an integer; for example "1" is stored
        // as 1 under "is_sign". A string that is not an integer throws NumberFormatException.
        bundle.putInt("is_sign", Integer.valueOf(isSign.toString()));
        ToolsLogin.isStartLogin(bundle,"com.dalverix.welfare.activity.SingInActivityWeiHu");
    }

    @JavascriptInterface
    public void immediatelySingIn(Object value){
        //立即签到
        ToolsLogin.isStartLogin("com.dalverix.welfare.activity.SingInActivityWeiHu");
    }

    @JavascriptInterface
    public void immediatelyTake(Object value){
        //转到提现界面
        Bundle bundle = new Bundle();
        // This bridge always passes type 0 to the withdrawal screen under "take_money_type".
        bundle.putInt("take_money_type", 0);
        ToolsLogin.isStartLogin(bundle,"com.dalverix.my.ui.activity.WeiHuTakeMoneyActivity");
    }

    @JavascriptInterface
    public void bindUserPhone(Object value){
        //绑定手机号
        ToolsLogin.isStartLogin("com.dalverix.login.WeiHuBindingPhoneActivity");
    }

    @JavascriptInterface
    public void inputInvitationCode(Object value){
        //填写邀请码
        ToolsLogin.isStartLogin("com.dalverix.my.ui.activity.WeiHuInputRedEnvelopeNumberActivity");
    }

    // 去答题
    @JavascriptInterface
    public void toAnswerQuestions(Object value) {
        Intent intent = new Intent();
        intent.putExtra("awardWinningAnswer", value.toString());
        // The target is named only by a string class name inside APP_PACKAGE_NAME, so this module
        // needs no compile-time reference to the answer screen.
        intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                "com.dalverix.welfare.activity.SplashAnswerWeiHu");
        ToolsLogin.isStartLogin(intent);
    }

    // 拼手气分红包，按传入的金额发放金币
    @JavascriptInterface
    public void receiveRedPacket(Object data, CompletionHandler<Boolean> handler) {
        // When the gate returns false, the method returns before any request is made, and the
        // handler is never completed, so the page's callback gets no reply.
        if (!ToolsLogin.isStartLogin()){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("uid", UserInfoUtil.getUserId(),new boolean[0]);
        // The amount is the string form of whatever the page passed; this method does no range or
        // format check on it.
        params.put("amount",data.toString(),new boolean[0]);
        params.put("reason","天天领金币",new boolean[0]);
        params.put("type",1,new boolean[0]);
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/add.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showShort("领取成功");
                // The page's callback is answered only here, on success; no failure path in this
                // class calls the handler.
                handler.complete(true);
                // Because this is posted after the server accepted the grant, WELFARE_CHANGE
                // subscribers hear of the change only once the coins exist.
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
            }
        });
    }

    // 去阅读
    @JavascriptInterface
    public void toReadingBooks(Object value) {
        // This method only posts the event; what happens next is left to the event's subscribers.
        RxBus.getInstance().post(ApiRxBusEnum.TO_READING_BOOKS);
    }

    // 邀请好友
    @JavascriptInterface
    public void inviteFriends(Object value) {
        // 跳转到邀请好友页
        ToolsLogin.isStartLogin("com.dalverix.my.ui.activity.WeiHuInviteFriendsActivity");
    }

    @JavascriptInterface
    public void startLottery(Object data) {

        String toConfirmTheOrderWeiHu = data.toString();
        // The data is a comma-separated string whose first field is the remaining draw count. The
        // whole string, not just the count, is forwarded to the lottery list.
        String[] split = toConfirmTheOrderWeiHu.split(",");
        if (!ToolsLogin.isStartLogin()){
            return;
        }
        // 第一项为剩余抽奖次数
        if (Integer.valueOf(split[0]) == 0){
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("您今天的抽奖次数已经用完了");
        } else {
            Intent intent = new Intent();
            intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                    "com.dalverix.welfare.activity.GoldCoinLotteryListWeiHu");
            intent.putExtra("toGoldCoinLotteryListWeiHu", toConfirmTheOrderWeiHu);
            ToolsLogin.isStartLogin(intent);
        }
    }

    @JavascriptInterface
    public void lookAdvertisingVideo(Object value){
        // JavascriptInterface methods are invoked on a WebView background thread, so the popup
        // must be created and shown on the UI thread.
        activity.runOnUiThread(() -> {
            WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(activity, "友情提示",
                    "小视频的时长约为15-30秒，需看完小视频才能获得奖励哦！", "看小视频");
            weiHuCommonPoPup.showPopupWindow();
            weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
                @Override
                public void confirm() {
                    // The popup is dismissed before the launch, so it is not left showing over
                    // this activity.
                    weiHuCommonPoPup.dismiss();
                    Intent intent = new Intent();
                    intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                            "com.dalverix.welfare.activity.LookAdvertisingVideo");
                    intent.putExtra("LookAdvertisingVideo", true);
                    ToolsLogin.isStartLogin(intent);
                }

                @Override
                public void cancel() {
                 weiHuCommonPoPup.dismiss();
                }
            });
        });
    }


    // 分享
    @JavascriptInterface
    public void showShareDialog(Object data) {
        if (data == null) {
            return;
        }
        // This is an unboxing cast, so data must arrive as an Integer or a ClassCastException is
        // thrown; null has already returned above.
        int taskId = (int) data;

        // The share dialog is launched first; if the gate returns false, no reward request is
        // sent.
        if (!ToolsLogin.isStartLogin("com.dalverix.common.ui.dialog.ShareDialogWeiHu")){
            return;
        }
        // 任务id为1时不发放分享奖励
        if (taskId != 1) {
            // Any taskId except 1 grants 100 with reason "每日分享" and type 1. Success only posts
            // WELFARE_CHANGE, and doFail does nothing, so a failed grant is not shown to the user.
            ApiRxMethod.addGoldOrCash(UserInfoUtil.getUserId(), "100","每日分享",1)
                    .compose(RxUtils::toSimpleSingle)
                            .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                                @Override
                                public void doSuccess(Result<WeiHuPostBean> data) {
                                    RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                                }

                                @Override
                                public void doFail(String error) {

                                }

                                @Override
                                public void doOnSubscribe(Disposable d) {

                                }
                            });
        }
    }

    @JavascriptInterface
    public void upBrowserTag(Object value){
        ToolsLogin.isStartLogin("com.dalverix.welfare.activity.WeiHuDownloadApplicationListActivity");
    }
}
