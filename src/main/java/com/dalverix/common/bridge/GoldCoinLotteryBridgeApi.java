/*
 * JavaScript bridge for the gold-coin lottery page. It opens the winning-record and lottery-list
 * screens, starts ad-video viewing, and submits a prize draw. A successful draw shows the prize
 * popup and broadcasts WELFARE_CHANGE.
 */
package com.dalverix.common.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.dialog.WinningPrizeHintPopup;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 金币抽奖的类
 */
public class GoldCoinLotteryBridgeApi {

    public static final String postGoldCoinDrawLotteryList = "postGoldCoinDrawLotteryList";
    private Activity activity;

    public GoldCoinLotteryBridgeApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 查看中奖记录
     *
     * @param object
     */
    @JavascriptInterface
    public void toWinningRecord(Object object) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuWinningRecordActivity");
    }

    /**
     * 开抢按钮
     *
     * @param object
     */
    @JavascriptInterface
    public void toStartPointer(Object object) {

        Intent intent = new Intent();
        intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.GoldCoinLotteryListWeiHu");
        // The page's raw argument is passed on unchanged as the extra. The intent goes to
        // ToolsLogin.isStartLogin instead of being started here.
        intent.putExtra("toGoldCoinLotteryListWeiHu", object.toString());
        ToolsLogin.isStartLogin(intent);
    }

    /**
     * 提交金币抽奖数据
     *
     * @param object
     */
    @JavascriptInterface
    public void goldcoinDrawLottery(Object object) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", UserInfoUtil.getUserId());
        // The argument has the form "prizeId,label". For "12,Bonus", prize_id is "12" and the
        // popup later shows "Bonus". split is final so the callback can read it.
        final String[] split = object.toString().split(",");
        httpParams.put("prize_id", split[0]);

        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/draw_lottery.do", httpParams, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                WinningPrizeHintPopup winningPrize = new WinningPrizeHintPopup(activity,split[1]);
                winningPrize.showPopupWindow();
                // Lets subscribers to WELFARE_CHANGE react once the draw has succeeded.
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
            }
        });
    }

    /**
     * 跳转观看广告视频
     *
     * @param object
     */
    @JavascriptInterface
    public void startPointer(Object object) {
        // Passes only the class name, leaving the launch to ToolsLogin.
        ToolsLogin.isStartLogin("com.dalverix.welfare.activity.LookAdvertisingVideo");
    }
}
