/*
 * Keeps the current user's LoginBean in one static field and mirrors it as JSON in shared
 * preferences under LOGIN_DATA. The field is first loaded from storage only when getInstance()
 * runs the private constructor through the lazy holder class, so static getters used before that
 * see null. Each setter edits the cached bean in place and then rewrites the whole stored JSON
 * through setUserInfo.
 */
package com.dalverix.common.whutils;

import com.dalverix.common.model.bean.LoginBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;

public class UserInfoUtil {

    private static LoginBean loginBean;

    public static UserInfoUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UserInfoUtil() {
        loginBean = initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    public LoginBean initUserInfo() {
        // Parses whatever JSON was last saved; the constructor uses it to fill the cache once.
        return GsonUtils.fromJson(SPStaticUtils.getString("LOGIN_DATA"), LoginBean.class);
    }

    /**
     * 获取用户信息
     */
    public static LoginBean getLoginBean() {
        return loginBean;
    }

    /**
     * 是否已经登录
     *
     * @return true 已登录，false 未登录
     */
    public static boolean isLogin() {
        // A null cached bean counts as logged out.
        return !ObjectUtils.isEmpty(loginBean);
    }

    /**
     * 获取用户ID
     *
     * @return int uid
     */
    public static int getUserId() {
        // Returns -1 as the uid whenever no bean is cached.
        if (isLogin()) {
            return loginBean.getUid();
        } else {
            return -1;
        }
    }

    /**
     * 设置头像
     */
    public static void setFacePhoto(String url) {
        // Requires a cached bean: this and the other setters dereference it without a check.
        loginBean.setAvatar(url);
        setUserInfo(loginBean);
    }

    /**
     * 设置微信名称
     */
    public static void setWechatName(String url) {
        loginBean.setWechatName(url);
        setUserInfo(loginBean);
    }

    /**
     * 设置昵称
     */
    public static void setNickname(String nickname) {
        loginBean.setNickname(nickname);
        setUserInfo(loginBean);
    }

    /**
     * 设置性别
     */
    public static void setGender(int gender) {
        loginBean.setGender(gender);
        setUserInfo(loginBean);
    }

    /**
     * 设置手机号
     */
    public static void setPhone(String phone) {
        loginBean.setPhone(phone);
        setUserInfo(loginBean);
    }

    /**
     * 设置VIP属性
     */
    public static void setVIPType(int vipType) {
        loginBean.setVipType(vipType);
        setUserInfo(loginBean);
    }


    public static void upDataUserInfo(String userDate){
        // Stores the caller's raw string rather than re-serializing the parsed bean, so
        // initUserInfo later parses exactly this text.
        loginBean = GsonUtils.fromJson(userDate,LoginBean.class);
        SPStaticUtils.put("LOGIN_DATA", userDate);
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(LoginBean info) {
        loginBean = info;
        // A null info is saved as an empty string, the same value clearUserInfo writes.
        SPStaticUtils.put("LOGIN_DATA", info == null ? "" : new Gson().toJson(info));
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        loginBean = null;
        SPStaticUtils.put("LOGIN_DATA", "");
    }

    private static class SingletonHolder {
        private static final UserInfoUtil INSTANCE = new UserInfoUtil();
    }
}
