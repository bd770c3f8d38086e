/*
 * Wraps the Umeng push agent for registration, the user-id alias and the VIP tag. init must run
 * first because it creates the shared agent, which every other method uses.
 */
package com.dalverix.push;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * 友盟推送工具：注册、用户别名与会员标签
 */
public final class UmPushUtils {

    /**
     * 用户别名类型，别名为用户id
     */
    private static final String ALIAS_TYPE = "WEI_HU_UID";

    /**
     * 会员标签
     */
    private static final String VIP_TAG = "vip";

    /**
     * Stays null until init is called, so alias or tag calls made before init throw a
     * NullPointerException.
     */
    private static PushAgent pushAgent;

    private UmPushUtils() {
    }

    /**
     * 初始化推送，点击通知交给clickHandler
     */
    public static void init(Application application, UmengNotificationClickHandler clickHandler) {
        pushAgent = PushAgent.getInstance(application);
        pushAgent.setNotificationClickHandler(clickHandler);
        // Registration is asynchronous. A failure is only logged, and the success callback ignores
        // the device token.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.e("推送注册失败：" + s + " " + s1);
            }
        });
    }

    /**
     * 设置用户别名(用户id)
     */
    public static void setPushAlias(String uid) {
        // The alias type must match the one used when removing and when targeting pushes by user
        // id.
        pushAgent.setAlias(uid, ALIAS_TYPE, null);
    }

    /**
     * 删除用户别名
     */
    public static void removePushAlias(String uid) {
        pushAgent.deleteAlias(uid, ALIAS_TYPE, null);
    }

    /**
     * 添加会员标签
     */
    public static void addVipTag() {
        // A null callback means the outcome of adding or removing the tag is not reported.
        pushAgent.getTagManager().addTags(null, VIP_TAG);
    }

    /**
     * 删除会员标签
     */
    public static void deleteVipTag() {
        pushAgent.getTagManager().deleteTags(null, VIP_TAG);
    }
}
