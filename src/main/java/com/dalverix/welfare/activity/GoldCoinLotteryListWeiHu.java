/*
 * Shows the gold-coin lottery H5 page in a DWebView and feeds it the prize list. createView
 * registers GoldCoinLotteryBridgeApi as the page's JavaScript object and then loads the page. When
 * loading finishes, postGoldCoinDrawLotteryList posts the user id, and on success it hands the
 * returned data string to the page through a bridge handler. The webBridge field is shared between
 * the setup and that network callback.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.api.ApiServiceHttpMethod;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.bridge.GoldCoinLotteryBridgeApi;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.lzy.okgo.model.HttpParams;

import wendu.dsbridge.DWebView;

/**
 * 金币抽奖：抽奖H5页面，页面的操作由GoldCoinLotteryBridgeApi处理，奖品列表交给页面
 */
public class GoldCoinLotteryListWeiHu extends WeiHuCommonBaseActivity {

    private DWebView webBridge;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_gold_coin_lottery_list_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setTextTitle("金币抽奖");
        openImageBack();
        webBridge = findViewById(R.id.web_bridge);
        webBridge.addJavascriptObject(new GoldCoinLotteryBridgeApi(activity), null);
        // The client is set before loadUrl so that onPageFinished sees this load, and the prize
        // list is requested only once the page exists to receive it.
        webBridge.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page load in this view, including any later navigation inside it,
                // sends a fresh request.
                postGoldCoinDrawLotteryList();
            }
        });
        webBridge.loadUrl(ApiServiceHtmlPath.slyder_adventures);
    }

    /**
     * 请求奖品列表交给H5
     */
    private void postGoldCoinDrawLotteryList() {
        HttpParams params = new HttpParams();
        params.put("uid", UserInfoUtil.getUserId());
        ToolsOkGo.post(activity, ApiServiceHttpMethod.Welfare.GOLD_COIN_DRAW_LOTTERY_LIST, params, new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                // The response string is passed unchanged as the only argument, and the null
                // handler means no JavaScript return value is awaited.
                webBridge.callHandler(GoldCoinLotteryBridgeApi.postGoldCoinDrawLotteryList, new Object[]{data}, null);
            }
        });
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
