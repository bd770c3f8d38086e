/*
 * JavaScript bridge for the membership page. It opens agreement and help screens, or buys a
 * membership with gold coins. A purchase checks the coin balance locally, posts the amount and
 * plan type, and on success shows a blocking popup. Confirming that popup notifies the app over
 * RxBus and closes the activity.
 */
package com.dalverix.common.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.push.UmPushUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class BecomeMemberBridgeApi {

    public static final String uploadUserDetails = "uploadUserDetails";
    private final Activity activity;
    /**
     * true是 从阅读页面跳转过来的   false是 从我的页面跳转过来的
     */
    private final boolean isFromRead;

    public BecomeMemberBridgeApi(Activity activity, boolean isFromRead) {
        this.activity = activity;
        this.isFromRead = isFromRead;
    }

    /**
     * 用户协议
     *
     * @param o 这个参数没用
     */
    @JavascriptInterface
    public void yongHuXieYi(Object o) {
        // Targets are named only as class-name strings in the app package, so they are resolved at
        // run time and a renamed activity is not caught at compile time.
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.AppAgreement1WeiHu");
    }

    /**
     * 隐私协议
     *
     * @param o 这个参数没用
     */
    @JavascriptInterface
    public void yinSiXieYi(Object o) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.AppAgreement2WeiHu");
    }

    /**
     * 会员服务协议
     *
     * @param o 这个参数没用
     */
    @JavascriptInterface
    public void huiYuanFuWuXieYi(Object o) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.AppAgreement3WeiHu");
    }

    /**
     * 客服
     *
     * @param o 这个参数没用
     */
    @JavascriptInterface
    public void toAppHelper(Object o) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuHelpAndFeedBackActivity");
    }

    /**
     * 立即开通
     *
     * @param o
     */
    @JavascriptInterface
    public void openImmediately(Object o) {
        // Expects text like "30金币,1个月". Stripping 金币 and splitting on the comma gives amount "30"
        // and plan "1个月", which maps to vip_type 2. The amount is compared as a double with the
        // stored coin balance before any request is sent.
        String bridge = o.toString().replaceAll("金币", "");
        String[] spliteMoney = bridge.split(",");
        if (Double.valueOf(UserInfoUtil.getLoginBean().getCoin_balance()) < Double.valueOf(spliteMoney[0])) {
            ToastUtils.showShort("您的金币余额不足...");
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", UserInfoUtil.getUserId());
        httpParams.put("amount", spliteMoney[0]);
        // Plans 1天, 1个月, 6个月 and 12个月 map to vip_type 1 through 4. Any other label adds no
        // vip_type.
        switch (spliteMoney[1]) {
            case "1天":
                httpParams.put("vip_type", 1);
                break;
            case "1个月":
                httpParams.put("vip_type", 2);
                break;
            case "6个月":
                httpParams.put("vip_type", 3);
                break;
            case "12个月":
                httpParams.put("vip_type", 4);
                break;
        }
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/user/vip.do", httpParams, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // the purchase made the user a member; the stored user is not yet updated
                UmPushUtils.addVipTag();
                showSuccess();
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("开通失败，请检查网络并重试！");
            }
        });
    }

    private void showSuccess() {
        WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(activity, "友情提示", "您已成功开通免广告会员，快去阅读赚金币吧!", true, "我知道了");
        // Outside touches cannot dismiss it, so the user leaves only through confirm or cancel.
        weiHuCommonPoPup.setOutSideDismiss(false);
        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                // Only a purchase started from the reading page sets the stored VIP type and
                // broadcasts UP_VIP_INFO. LOGIN_CHANGE is posted in both cases before the activity
                // finishes.
                if (isFromRead) {
                    // 从阅读页面跳转过来的，设置一下用户的VipType
                    UserInfoUtil.setVIPType(1);
                    RxBus.getInstance().post(ApiRxBusEnum.UP_VIP_INFO);
                }
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                weiHuCommonPoPup.dismiss();
                ActivityUtils.finishActivity(activity);
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
            }
        });
    }
}
