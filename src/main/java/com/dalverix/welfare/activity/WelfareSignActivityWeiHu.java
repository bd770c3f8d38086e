/*
 * Shows the welfare sign-in screen. Once the base activity builds the view, it posts the logged-in
 * user's name to the gold-coin sign-list endpoint and passes the response string to createWebView.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.lzy.okgo.model.HttpParams;

public class WelfareSignActivityWeiHu extends WeiHuCommonBaseActivity {

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_welfare_sign_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        postGoldCoinSignList();
    }

    private void postGoldCoinSignList() {
        HttpParams params = new HttpParams();
        // The only parameter sent is the username from the current login bean.
        params.put("username", UserInfoUtil.getLoginBean().getUsername());
        // Only onSuccess is overridden, so the body string reaches createWebView only when the
        // request succeeds.
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/sign_list.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                // 成功返回
                createWebView(result);
            }
        });
    }

    private void createWebView(String url) {
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
