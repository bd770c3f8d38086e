/*
 * Shows an invite-friends web page inside a bridge-enabled WebView and supplies it with server
 * data. createView registers a JavaScript bridge object, starts loading the page, sets up the
 * title bar, and then installs a WebViewClient. When a page finishes loading, that client posts
 * the current user id to the invite endpoint and pushes the returned JSON into the page through
 * the "upLoadInviteFriendsJson" JavaScript handler. Activity results are also handed to the UMeng
 * share SDK.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.bridge.InviteFriendsBridgeApi;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class WeiHuInviteFriendsActivity extends WeiHuCommonBaseActivity {

    /**
     * Bound in createView; later read by the page-finished callback and by createWebView, so
     * neither may run before createView.
     */
    private DWebView bridgeWebView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the UMeng share SDK as well, so share flows it started from this
        // screen get their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_invite_friends_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        bridgeWebView = findViewById(R.id.web_bridge);
        InviteFriendsBridgeApi inviteFriendsBridgeApi = new InviteFriendsBridgeApi(activity);
        // A null namespace exposes the object's methods to page scripts without a name prefix.
        bridgeWebView.addJavascriptObject(inviteFriendsBridgeApi, null);
        bridgeWebView.loadUrl("http://203.0.113.10:8080/noverHtml5/invite_friends.html");
        setTextTitle("邀请好友");
        openImageBack();
        // This only installs the WebViewClient, so the invite request waits for a page to finish
        // loading and the page's handler exists when the data arrives.
        postMeInviteFriend();
    }

    private void postMeInviteFriend() {
        bridgeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                HttpParams httpParams = new HttpParams();
                httpParams.put("uid", UserInfoUtil.getUserId());

                // Only the success path is handled here; on success the raw response string is
                // passed straight to the page.
                ToolsOkGo.post(activity, "http://203.0.113.10:8080/me/invite_friend.do", httpParams, new JsonCallback() {
                    @Override
                    public void onSuccess(String info) {
                        createWebView(info);
                    }
                });
            }
        });
    }

    private void createWebView(String json) {
        // Calls the page-side handler with the JSON as its single argument; the value the page
        // returns is only logged.
        bridgeWebView.callHandler("upLoadInviteFriendsJson", new Object[]{json}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                LogUtils.e("桥接成功："+retValue);
            }
        });
    }

    @Override
    protected FragmentActivity getActivity() {
        // The base class's getActivity hook resolves to this activity itself.
        return this;
    }
}
