/*
 * Hosts the welfare-center web page in a DSBridge web view. The fragment registers the JS bridge
 * object before loading the page, and each finished page load triggers a server request for the
 * user's welfare data. That data is pushed back into the page through a JS handler, and any
 * WELFARE_CHANGE bus event reloads the page.
 */
package com.dalverix.welfare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.api.ApiServiceHttpMethod;
import com.dalverix.common.base.WeiHuBaseFragment;
import com.dalverix.common.bridge.WelfareBridgeApi;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import wendu.dsbridge.DWebView;

/**
 * 福利：福利中心H5页面，页面的操作由WelfareBridgeApi处理，用户的福利数据交给页面，福利变化时重新加载
 */
public class WeiHuWelfareFragment extends WeiHuBaseFragment {

    private DWebView webBridge;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_welfare_wei_hu;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        webBridge = view.findViewById(R.id.web_bridge);
        // The bridge object must be registered before loadUrl so the page's scripts can call it as
        // soon as they run.
        webBridge.addJavascriptObject(new WelfareBridgeApi(getActivity()), null);
        // Replacing the WebViewClient keeps navigation inside this view and gives the
        // onPageFinished hook.
        webBridge.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The JS handler only exists after the page has finished loading. Sending data
                // earlier would reach no handler, so the push is done here.
                upLoadWelfareCentreJson();
            }
        });
        webBridge.loadUrl(ApiServiceHtmlPath.welfare_center);
    }

    @Override
    protected void doBusiness() {
        // 签到、领取金币、登录或退出后重新加载福利中心
        addDisposable(RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .filter(event -> event == ApiRxBusEnum.WELFARE_CHANGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> webBridge.loadUrl(ApiServiceHtmlPath.welfare_center)));
    }

    /**
     * 请求福利中心数据交给H5，未登录时页面显示默认内容
     */
    private void upLoadWelfareCentreJson() {
        // Skips the request entirely when logged out, so the page keeps its own defaults.
        if (!UserInfoUtil.isLogin()) return;
        HttpParams params = new HttpParams();
        params.put("uid", UserInfoUtil.getUserId());
        ToolsOkGo.post(getContext(), ApiServiceHttpMethod.Welfare.WELFARE_CENTRE, params, new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                // The raw JSON string is passed as the single handler argument, and no JS return
                // value is awaited.
                webBridge.callHandler(WelfareBridgeApi.upLoadWelfareCentreJson, new Object[]{data}, null);
            }
        });
    }

    @Override
    protected void onWidgetClick(View v) {
    }
}
