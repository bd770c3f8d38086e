/*
 * Share sheet activity shown as a full-width panel at the bottom of the window, offering WeChat
 * chat, WeChat Moments and a face-to-face invite. A logged-out user is sent to the phone login
 * screen, and this activity finishes at once. Both WeChat options render the share_wx layout to an
 * image and share it through UmShareUtils, while face-to-face opens FaceToFaceActivity.
 * onActivityResult forwards results to UMShareAPI so the share SDK can complete its callbacks.
 */
package com.dalverix.common.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.dalverix.common.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.ui.activity.FaceToFaceActivity;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.umshare.UmShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialogWeiHu extends WeiHuCommonBaseActivity {
    /**
     * These equal ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2), the values
     * Window.setLayout accepts.
     */
    private static final int MATCH_PARENT = -1;
    private static final int WRAP_CONTENT = -2;

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.dialog_share_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The early return skips wiring the click handlers and sizing the window for an activity
        // that is finishing.
        if (!UserInfoUtil.isLogin()) {
            // The login screen is named by package and class strings rather than by a class
            // reference.
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityPhoneLoginWeiHu");
            ActivityUtils.finishActivity(activity);
            return;
        }
        findViewById(R.id.layout_wx_friend).setOnClickListener(viewClickEvent);
        findViewById(R.id.layout_face_to_face).setOnClickListener(viewClickEvent);
        findViewById(R.id.layout_wx_zone).setOnClickListener(viewClickEvent);

        // Width fills the screen, height follows the content, and gravity anchors the panel to the
        // bottom edge.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {

        @Override
        protected void onWidgetClick(View view) {
            // One listener serves all three rows, so it branches on the clicked view's id.
            if (R.id.layout_wx_friend == view.getId()) {
                UMImage image = WeiHuUMUtils.createImage(getActivity(), R.layout.share_wx);
                UmShareUtils.shareWeChatFriends(activity, SHARE_MEDIA.WEIXIN, image, shareListener);

            } else if (R.id.layout_face_to_face == view.getId()) {
                Intent intent = new Intent(ShareDialogWeiHu.this, FaceToFaceActivity.class);
                ActivityUtils.startActivity(intent);

            } else if (R.id.layout_wx_zone == view.getId()) {
                UMImage image = WeiHuUMUtils.createImage(getActivity(), R.layout.share_wx);
                UmShareUtils.shareWeChatFriends(activity, SHARE_MEDIA.WEIXIN_CIRCLE, image, shareListener);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI umShareAPI = UMShareAPI.get(ShareDialogWeiHu.this);
        // Passes every result on to the share SDK, which uses it to finish the share flow and call
        // the listener.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    };

}
