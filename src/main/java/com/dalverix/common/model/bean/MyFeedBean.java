/*
 * Carries one feedback entry together with its optional reply. It implements Parcelable so that a
 * whole entry can travel from the list to its detail screen. The read and write methods must walk
 * the fields in the same order.
 */
package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的反馈 me/feedback_list.do，列表点开详情时整条传过去
 */
public class MyFeedBean implements Parcelable {
    private String content;
    private String create_time;
    /**
     * 1 已回复
     */
    private int is_reply;
    private String reply_content;
    private String reply_create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_create_time() {
        return reply_create_time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is two strings, one int, then two strings. The Parcel constructor reads
        // values back by position alone, so this order is the format.
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeInt(this.is_reply);
        dest.writeString(this.reply_content);
        dest.writeString(this.reply_create_time);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If you reorder one side
     * without the other, every field after the change is misread, for example is_reply picking up
     * part of a string.
     */
    protected MyFeedBean(Parcel in) {
        this.content = in.readString();
        this.create_time = in.readString();
        this.is_reply = in.readInt();
        this.reply_content = in.readString();
        this.reply_create_time = in.readString();
    }

    public static final Creator<MyFeedBean> CREATOR = new Creator<MyFeedBean>() {
        @Override
        public MyFeedBean createFromParcel(Parcel source) {
            return new MyFeedBean(source);
        }

        @Override
        public MyFeedBean[] newArray(int size) {
            return new MyFeedBean[size];
        }
    };
}
