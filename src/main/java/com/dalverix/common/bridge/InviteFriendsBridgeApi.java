/*
 * JavaScript bridge for the invite-friends page. Most methods open an app screen named by a class
 * string, and some forward the page's argument as an extra. The two WeChat methods render the
 * share_wx layout into an image and share it, and appCopy puts text on the clipboard. WebView
 * calls these methods on its own bridge thread, not the main thread.
 */
package com.dalverix.common.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.dalverix.common.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.ui.activity.FaceToFaceActivity;
import com.dalverix.common.ui.dialog.ShareDialogWeiHu;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.umshare.UmShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 邀请好友的接口
 */
public class InviteFriendsBridgeApi {

    public static final String upLoadInviteFriendsJson = "upLoadInviteFriendsJson";
    private final Activity activity;

    public InviteFriendsBridgeApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 立即提现
     */
    @JavascriptInterface
    public void immediatelyTake(Object object) {
        Bundle bundle = new Bundle();
        bundle.putInt("take_money_type", 1);
        ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuTakeMoneyActivity");
    }

    /**
     * 跳转邀请码页面
     **/
    @JavascriptInterface
    public void redCode(Object object) {
        Bundle bundle = new Bundle();
        // The page argument is forwarded as text through toString, without parsing.
        bundle.putString("red_code_money", object.toString());
        ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuRedCodeIntroductionActivity");
    }

    /**
     * 查看钱包
     **/
    @JavascriptInterface
    public void toCash(Object object) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuMyCashActivity");
    }

    /**
     * 查看好友
     **/
    @JavascriptInterface
    public void lookFriend(Object object) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.my.ui.activity.WeiHuMyFriendsListActivity");
    }

    /**
     * 邀请好友的注意提示
     *
     * @param object
     */
    @JavascriptInterface
    public void inviteFriendsHint(Object object) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.InviteFriendsHintWeiHu");
    }

    /**
     * 分享Dialog
     *
     * @param object
     */
    @JavascriptInterface
    public void showShareDialog(Object object) {
        // Unlike the other launchers, this one uses a class reference from this module and starts
        // it from the bridge's own activity.
        ActivityUtils.startActivity(activity, ShareDialogWeiHu.class);
    }

    /**
     * 邀请好友奖励规则
     *
     * @param object
     */
    @JavascriptInterface
    public void inviteFriendsRegulation(Object object) {
        Intent intent = new Intent();
        // The page argument is forwarded unparsed as TO_REGULATION_HINT for the hint screen to
        // read.
        intent.putExtra("TO_REGULATION_HINT", object.toString());
        intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.dialog.RegulationHintWeiHu");

        ActivityUtils.startActivity(intent);
    }

    /**
     * 分享到微信好友
     *
     * @param object
     */
    @JavascriptInterface
    public void weChatFriendsShare(Object object) {
        // Both WeChat methods render the same share_wx image and both go through
        // shareWeChatFriends. They differ only in the target: WEIXIN here, WEIXIN_CIRCLE below.
        UMImage image = WeiHuUMUtils.createImage(activity, R.layout.share_wx);

        UmShareUtils.shareWeChatFriends(activity, SHARE_MEDIA.WEIXIN, image, shareListener);
    }

    /**
     * 分享到朋友圈
     *
     * @param object
     */
    @JavascriptInterface
    public void weChatZoneShare(Object object) {

        UMImage image = WeiHuUMUtils.createImage(activity, R.layout.share_wx);

        UmShareUtils.shareWeChatFriends(activity, SHARE_MEDIA.WEIXIN_CIRCLE, image, shareListener);
    }

    /**
     * 面对面分享
     *
     * @param object
     */
    @JavascriptInterface
    public void appShare(Object object) {
        // Uses an explicit intent built on the stored activity.
        ActivityUtils.startActivity(new Intent(activity, FaceToFaceActivity.class));
    }

    @JavascriptInterface
    public void appCopy(Object object) {
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("url", object.toString());
        // 获取系统剪贴板，把数据集设置（复制）到剪贴板
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard with the page's text. "url" is only the clip's
        // label.
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }

    /**
     * Created along with the instance, so it exists before any share call. Every callback is
     * empty, so a share's start, result, error or cancel has no effect in the app.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
}
