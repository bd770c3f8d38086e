/*
 * Gates navigation on UserInfoUtil.isLogin. When the user is logged out, each isStartLogin
 * overload opens the login Activity instead of its target; when logged in, it opens the target.
 * loginHint shows a popup that leads to login instead. Activities are started by package and
 * class-name strings through ActivityUtils, so the target classes are not referenced at compile
 * time.
 */
package com.dalverix.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 登录判断：已登录时打开目标页面，未登录时打开登录页面
 */
public final class ToolsLogin {

    /**
     * Class name started under APP_PACKAGE_NAME. Renaming that Activity is not caught at compile
     * time.
     */
    private static final String PHONE_LOGIN = "com.dalverix.login.ActivityPhoneLoginWeiHu";

    private ToolsLogin() {
    }

    /**
     * 未登录时打开登录页面
     *
     * @return 是否已登录
     */
    public static boolean isStartLogin() {
        if (UserInfoUtil.isLogin()) {
            return true;
        }
        // The login page is opened right here, so callers just check for false and stop.
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, PHONE_LOGIN);
        return false;
    }

    /**
     * 已登录时打开cls页面，否则打开登录页面
     */
    public static boolean isStartLogin(String cls) {
        return isStartLogin(null, cls);
    }

    /**
     * 已登录时带bundle打开cls页面，否则打开登录页面
     */
    public static boolean isStartLogin(Bundle bundle, String cls) {
        // Delegating the check means a logged-out user sees the login page exactly once and the
        // target is skipped.
        if (!isStartLogin()) {
            return false;
        }
        // A null bundle picks the overload without extras, and isStartLogin(String) relies on
        // this.
        if (bundle == null) {
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, cls);
        } else {
            ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, cls);
        }
        return true;
    }

    /**
     * 已登录时打开intent，否则打开登录页面
     */
    public static boolean isStartLogin(Intent intent) {
        if (!isStartLogin()) {
            return false;
        }
        ActivityUtils.startActivity(intent);
        return true;
    }

    /**
     * 未登录时弹出登录提示
     *
     * @return 是否已登录
     */
    public static boolean loginHint(Activity activity) {
        if (UserInfoUtil.isLogin()) {
            return true;
        }
        // The popup is built each time and is not kept, so repeated calls may stack popups.
        final WeiHuCommonPoPup popup = new WeiHuCommonPoPup(activity, "提示", "您还未登录，请先登录", "去登录");
        popup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void cancel() {
                popup.dismiss();
            }

            @Override
            public void confirm() {
                // Dismisses before navigating so the popup is not left showing when the user comes
                // back.
                popup.dismiss();
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, PHONE_LOGIN);
            }
        });
        // Returns false immediately; the login page opens later, and only if the user confirms.
        popup.showPopupWindow();
        return false;
    }
}
