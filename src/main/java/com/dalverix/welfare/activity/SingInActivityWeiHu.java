/*
 * Shows the sign-in web page and posts a sign-in request unless the caller reports the user as
 * already signed in. initSingInActivity exposes SingInBridgeApi to the page, loads it and reads
 * the is_sign extra. It then installs a page-finished hook that pushes the login details into the
 * page and sends the request. That request's success opens the gold coin dialog and broadcasts a
 * welfare change.
 */
package com.dalverix.welfare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.bridge.SingInBridgeApi;
import com.dalverix.common.model.bean.GoldcoinSignBean;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * 签到
 */
public class SingInActivityWeiHu extends WeiHuCommonBaseActivity {


    private DWebView webBridge;
    /**
     * True when the intent's int extra is_sign equals 1; a missing extra reads as 0, so the
     * sign-in request is sent.
     */
    private boolean isSign;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_sing_in_wei_hu;
    }

    /**
     * 初始化签到界面
     */
    private void initSingInActivity(){

        webBridge = findViewById(R.id.web_bridge);

        SingInBridgeApi singInBridgeApi = new SingInBridgeApi(activity);
        // Passing null as the namespace registers the bridge object without a namespace prefix for
        // calls from the page.
        webBridge.addJavascriptObject(singInBridgeApi,null);
        webBridge.loadUrl("http://203.0.113.10:8080/noverHtml5/sign_in.html");

        isSign = getIntent().getIntExtra("is_sign", 0) ==1;

        uploadGoldCoinSign();
        postGoldCoinSign();

        setTextTitle("签到");
        openImageBack();

    }

    /**
     * 签到
     */
    private void postGoldCoinSign(){

        // Already signed in: no request is sent and no dialog opens.
        if (isSign) return;

        HttpParams params = new HttpParams();
        params.put("username", UserInfoUtil.getLoginBean().getUsername());
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/sign.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                GoldcoinSignBean bean = GsonUtils.fromJson(s, GoldcoinSignBean.class);
                Intent intent = new Intent();
                // The dialog is started by class name within the app package and carries the
                // returned coin balance as the extra coinBalance; WELFARE_CHANGE is posted before
                // it opens.
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.welfare.dialog.GoldCoinSignWeiHu");
                intent.putExtra("coinBalance", bean.getCoin_balance());
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * 调用h5界面
     */
    private void uploadGoldCoinSign(){

        webBridge.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {

                // Each time a page load finishes, the login bean's username, token and uid are
                // packed as JSON and passed as a single string to the page handler
                // uploadGoldCoinSign. The value it returns is ignored, and a JSON error is only
                // printed.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("username", UserInfoUtil.getLoginBean().getUsername());
                    jsonObject.put("token", UserInfoUtil.getLoginBean().getToken());
                    jsonObject.put("userId", UserInfoUtil.getLoginBean().getUid());
                    webBridge.callHandler("uploadGoldCoinSign", new Object[]{jsonObject.toString()}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String s) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        initSingInActivity();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
