/*
 * Read-only friend entry with avatar and nickname strings.
 */
package com.dalverix.common.model.bean;

/**
 * 好友 user/friend_list.do
 */
public class FriendsBean {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
