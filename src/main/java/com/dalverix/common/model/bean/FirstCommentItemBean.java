/*
 * One comment as parsed from the list response, also passed between screens as a Parcelable. Only
 * the like count and the like flag have setters, so a like can be shown locally without reloading.
 * The parcel carries all ten fields, with the reply list written generically.
 */
package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条一级评论，comment_content 为 Base64，list 为前两条回复
 */
public class FirstCommentItemBean implements Parcelable {
    private String id;
    private String user_id;
    private String nick_name;
    private String user_img;
    private String create_time;
    private String comment_content;
    private int zan_count;
    /**
     * 1 已点赞
     */
    private int is_zan;
    /**
     * Reply total as sent, not derived from list.size().
     */
    private int second_count;
    private List<SecondCommentItemBean> list;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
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

    public int getZan_count() {
        return zan_count;
    }

    /**
     * These setters let a like change the count and the flag in place; change them together so
     * they stay consistent.
     */
    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getSecond_count() {
        return second_count;
    }

    public List<SecondCommentItemBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: six strings, three ints, then the list.
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.user_img);
        dest.writeString(this.create_time);
        dest.writeString(this.comment_content);
        dest.writeInt(this.zan_count);
        dest.writeInt(this.is_zan);
        dest.writeInt(this.second_count);
        // writeList stores each reply with a type marker, so every element must be a type Parcel
        // can write.
        dest.writeList(this.list);
    }

    protected FirstCommentItemBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.nick_name = in.readString();
        this.user_img = in.readString();
        this.create_time = in.readString();
        this.comment_content = in.readString();
        this.zan_count = in.readInt();
        this.is_zan = in.readInt();
        this.second_count = in.readInt();
        // readList appends into an existing list, so one is created first; a null list that was
        // written comes back as this empty list, not null.
        this.list = new ArrayList<>();
        // This class loader is used to find the reply class when the replies are rebuilt.
        in.readList(this.list, SecondCommentItemBean.class.getClassLoader());
    }

    public static final Creator<FirstCommentItemBean> CREATOR = new Creator<FirstCommentItemBean>() {
        @Override
        public FirstCommentItemBean createFromParcel(Parcel source) {
            return new FirstCommentItemBean(source);
        }

        @Override
        public FirstCommentItemBean[] newArray(int size) {
            return new FirstCommentItemBean[size];
        }
    };
}
