/*
 * Shows the membership page in a DWebView and sends the current login bean to the page over the JS
 * bridge after each page load. initView must run before doBusiness: initView assigns
 * bridgeWebView, registers the bridge object and starts the load, and doBusiness then sets the
 * WebViewClient on that view.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.bridge.BecomeMemberBridgeApi;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class WeiHuBecomeMemberActivity extends WeiHuBaseActivity {
    /**
     * Read from the bundle in initData under is_from_read; it stays false when no bundle is given.
     */
    private boolean isFromRead=false;
    private DWebView bridgeWebView;
    @Override
    protected int bindLayout() {
        return R.layout.activity_become_member;
    }

    @Override
    protected void doBusiness() {
        bridgeWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Read at each page finish, so a reload sends the login bean as it is stored at
                // that moment, turned into JSON by GsonUtils.
                LoginBean loginBean = UserInfoUtil.getLoginBean();
                String loginBeanString = GsonUtils.toJson(loginBean);
                // Calls the page's uploadUserDetails handler with the JSON string as its only
                // argument; the page's return value is only logged.
                bridgeWebView.callHandler("uploadUserDetails", new Object[]{loginBeanString}, new
                        OnReturnValue<String>() {

                            @Override
                            public void onValue(String retValue) {
                                LogUtils.e("桥接成功："+retValue);
                            }

                        });
            }
        });

    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("成为会员");
        bridgeWebView = findViewById(R.id.web_bridge);
        // isFromRead is passed by value here, so a later change to the field does not reach the
        // bridge object.
        BecomeMemberBridgeApi becomeMemberBridgeApi = new BecomeMemberBridgeApi(activity,isFromRead);
        bridgeWebView.addJavascriptObject(becomeMemberBridgeApi,null);
        bridgeWebView.loadUrl("http://203.0.113.10:8080/noverHtml5/advertising_free_membership.html");
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState==null){
            return;
        }
        isFromRead = savedInstanceState.getBoolean("is_from_read",false);
    }
}
