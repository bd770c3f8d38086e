/*
 * Wraps Umeng social APIs for WeChat sign-in and sharing. A static block registers the WeChat app
 * credentials when the class loads, so they are in place before any method here runs. Login hands
 * user info to the caller's listener, and each share builds a one-off ShareAction for an image or
 * a web link.
 */
package com.dalverix.umshare;

import android.app.Activity;

import com.dalverix.common.api.ApiGlobalVariable;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享工具：微信登录与微信分享
 */
public final class UmShareUtils {

    static {
        // Runs once on class load, before the first call to any method.
        PlatformConfig.setWeixin(ApiGlobalVariable.WeChatGlobalVariable.WX_APP_ID,
                ApiGlobalVariable.WeChatGlobalVariable.WX_APP_SECRET);
    }

    private UmShareUtils() {
    }

    /**
     * 微信登录，用户信息交给listener
     */
    public static void initWeChatLogin(Activity activity, UMAuthListener listener) {
        // getPlatformInfo performs authorization if needed, then delivers the user's profile to
        // the listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 清除微信授权
     */
    public static void deleteWeChatLogin(Activity activity) {
        // No listener is passed, so the result of revoking authorization is not observed.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * 分享图片到微信好友或朋友圈
     */
    public static void shareWeChatFriends(Activity activity, SHARE_MEDIA media, UMImage image, UMShareListener listener) {
        // The media argument picks the destination, either a friend chat or Moments.
        new ShareAction(activity).setPlatform(media).withMedia(image).setCallback(listener).share();
    }

    /**
     * 分享书籍链接到微信好友或朋友圈
     */
    public static void shareWeChatBook(Activity activity, SHARE_MEDIA media, UMWeb web, UMShareListener listener) {
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
    }
}
