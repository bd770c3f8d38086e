/*
 * Logged-in user profile. uid, token and username have only getters, while the fields the user can
 * edit have setters. This lets an edited profile be changed in place and saved again as a whole.
 */
package com.dalverix.common.model.bean;

/**
 * 登录用户信息，登录接口和 user/get_information.do 的 data，整体存于 SP 的 LOGIN_DATA
 */
public class LoginBean {
    /**
     * int id, 0 on an instance that was never filled.
     */
    private int uid;
    private String token;
    private String username;
    private String nickname;
    private String avatar;
    private String wechatName;
    private String phone;
    private int gender;
    /**
     * 1 会员
     */
    private int vipType;
    /**
     * End time is kept as raw text; nothing here parses it.
     */
    private String vipEndTime;
    private String red_package_code;
    /**
     * Coin figures are strings here, while GoldcoinSignBean has an int coin_balance; convert
     * before mixing them.
     */
    private String coin_balance;
    private String coin_today;
    /**
     * 新人提现入口 0隐藏 1显示
     */
    private int is_new_comer;
    /**
     * 邀请好友入口 "0"隐藏 "1"显示
     */
    private String invite_friend_is_open;
    /**
     * Reading time is kept as text; parse it before using it in arithmetic.
     */
    private String read_time_count;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getRed_package_code() {
        return red_package_code;
    }

    public String getCoin_balance() {
        return coin_balance;
    }

    public String getCoin_today() {
        return coin_today;
    }

    public int getIs_new_comer() {
        return is_new_comer;
    }

    /**
     * Compare this flag with equals against the text, not as a number; it is a String while
     * is_new_comer is an int.
     */
    public String getInvite_friend_is_open() {
        return invite_friend_is_open;
    }

    public String getRead_time_count() {
        return read_time_count;
    }
}
