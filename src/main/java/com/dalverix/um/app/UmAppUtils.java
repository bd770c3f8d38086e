/*
 * Initializes Umeng's common SDK with the app key and push secret; it must run before any Umeng
 * module is used.
 */
package com.dalverix.um.app;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟基础组件初始化
 */
public final class UmAppUtils {

    /**
     * 友盟AppKey(占位)
     */
    private static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    private UmAppUtils() {
    }

    /**
     * @param pushSecret 推送的Message Secret
     */
    public static void init(Application application, String pushSecret) {
        // The "Android" channel and phone device type are fixed for every call.
        UMConfigure.init(application, UM_APP_KEY, "Android", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
