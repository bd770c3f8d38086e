/*
 * JavaScript bridge for the sign-in page. A sign-in posts the logged-in username and parses the
 * reply into GoldcoinSignBean. It then broadcasts WELFARE_CHANGE and opens the result dialog with
 * the new coin balance. A make-up sign-in just opens its own dialog with the page's argument.
 */
package com.dalverix.common.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.model.bean.GoldcoinSignBean;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 签到的 js 交互
 */
public class SingInBridgeApi {

    public static final String uploadGoldCoinSign = "uploadGoldCoinSign";
    private Activity activity;

    public SingInBridgeApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 阅读签到
     *
     * @param o
     */
    @JavascriptInterface
    public void goldcoinSign(Object o) {
        // The page's argument is ignored. Only the stored username identifies who signs in.
        postGoldCoinSign();
    }

    /**
     * 补签
     *
     * @param object
     */
    @JavascriptInterface
    public void complementSign(Object object) {

        Intent intent = new Intent();
        // The argument is forwarded unparsed as complement_sign for the dialog to interpret.
        intent.putExtra("complement_sign", object.toString());
        intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.dialog.ComplementSignWeiHu");
        ActivityUtils.startActivity(intent);
    }

    /**
     * 提交签到
     */
    private void postGoldCoinSign() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", UserInfoUtil.getLoginBean().getUsername());

        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/sign.do", httpParams, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                GoldcoinSignBean goldcoinSignBean = GsonUtils.fromJson(s, GoldcoinSignBean.class);

                Intent intent = new Intent();
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.dialog.GoldCoinSignWeiHu");
                // Only the coin balance from the parsed reply reaches the dialog. WELFARE_CHANGE
                // goes out before the dialog opens.
                intent.putExtra("coinBalance",goldcoinSignBean.getCoin_balance());
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
