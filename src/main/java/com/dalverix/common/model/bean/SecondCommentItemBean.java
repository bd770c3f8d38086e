/*
 * One reply. It is Serializable, so an instance can be passed whole as an extra. The getter
 * returns comment_content undecoded, so the caller must decode it before showing it.
 * bereply_nickname only matters when is_comment is non-zero.
 */
package com.dalverix.common.model.bean;

import java.io.Serializable;

/**
 * 一条回复，comment_content 为 Base64。is_comment 0 回复一级评论，否则回复 bereply_nickname
 */
public class SecondCommentItemBean implements Serializable {
    private String user_id;
    private String nickname;
    private String user_img;
    private String create_time;
    private String comment_content;
    private int is_comment;
    private String bereply_nickname;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public String getBereply_nickname() {
        return bereply_nickname;
    }
}
