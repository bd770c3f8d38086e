/*
 * Shows a server-hosted agreement page in a WebView under a titled bar. The title and URL come
 * from two overridable methods, which lets subclasses such as AppAgreement2WeiHu reuse the screen
 * for another document.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.welfare.R;

/**
 * 用户服务协议，协议页由服务器提供
 */
public class AppAgreement1WeiHu extends WeiHuCommonBaseActivity {

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_app_agreement_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setTextTitle(agreementTitle());
        openImageBack();
        WebView webView = findViewById(R.id.web_app_agreement);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(agreementUrl());
    }

    /**
     * 标题
     */
    protected String agreementTitle() {
        return "用户服务协议";
    }

    /**
     * 协议页地址
     */
    protected String agreementUrl() {
        return ApiServiceHtmlPath.appAgreement1;
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
