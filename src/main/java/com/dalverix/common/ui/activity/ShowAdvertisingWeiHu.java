/*
 * Web screen for an advertisement. The address arrives as the "ADVERTISING" string extra, and
 * createView looks up the WebView, configures it and loads that address in one pass. onDestroy
 * stops loading, turns scripting off, clears history and destroys the WebView, then drops the
 * field.
 */
package com.dalverix.common.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.R;
import com.dalverix.common.base.WeiHuCommonBaseActivity;

public class ShowAdvertisingWeiHu extends WeiHuCommonBaseActivity {

    private WebView webShowAdvertising;

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_show_advertising_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        webShowAdvertising = findViewById(R.id.web_show_advertising);
        initWebViewConfig(webShowAdvertising);
    }

    private void initWebViewConfig(WebView webShowAdvertising) {
        WebSettings webSetting = webShowAdvertising.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A wide viewport with overview mode scales pages laid out for a wider screen down to the
        // screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webShowAdvertising.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webShowAdvertising.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each clicked link in place instead of
                // passing it to another app.
                return false;
            }
        });
        String advertisingUrl = getIntent().getStringExtra("ADVERTISING");
        webShowAdvertising.setWebChromeClient(new WebChromeClient());
        webShowAdvertising.loadUrl(advertisingUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips teardown if createView never assigned the view or if the field was
        // already cleared.
        if (null != webShowAdvertising) {
            webShowAdvertising.stopLoading();
            webShowAdvertising.getSettings().setJavaScriptEnabled(false);
            webShowAdvertising.clearHistory();
            webShowAdvertising.removeAllViews();
            webShowAdvertising.destroy();
            webShowAdvertising = null;
        }
    }
}
