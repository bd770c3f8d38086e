/*
 * Shows a page of invitation tips in a DWebView. The layout comes from bindLayoutId, and
 * createView loads the page, sets the title and enables the back image from the common base
 * activity.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.welfare.R;

import wendu.dsbridge.DWebView;

/**
 * 提示
 */
public class InviteFriendsHintWeiHu extends WeiHuCommonBaseActivity {

    private DWebView bridgeWebView;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_invite_friends_hint_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        bridgeWebView = findViewById(R.id.web_bridge);
        bridgeWebView.loadUrl("http://203.0.113.10:8080/noverHtml5/invite_friends_skill.html");
        setTextTitle("邀请好友技巧");

        openImageBack();
    }

    @Override
    protected android.support.v4.app.FragmentActivity getActivity() {
        // Returns this activity, because the base class asks for a FragmentActivity.
        return this;
    }
}
