package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

//书签中的章节记录
@Entity
public class BookChapterMarkBean implements Parcelable {
    @NotNull
    @Id
    private String id;
    private String bookId;
    private String addBookMarkTime;
    private String Content;
    private String title;
    private int pos;


    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getAddBookMarkTime() {
        return this.addBookMarkTime;
    }

    public void setAddBookMarkTime(String addBookMarkTime) {
        this.addBookMarkTime = addBookMarkTime;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.bookId);
        dest.writeString(this.addBookMarkTime);
        dest.writeString(this.Content);
        dest.writeString(this.title);
        dest.writeInt(this.pos);
    }

    public BookChapterMarkBean() {
    }

    protected BookChapterMarkBean(Parcel in) {
        this.id = in.readString();
        this.bookId = in.readString();
        this.addBookMarkTime = in.readString();
        this.Content = in.readString();
        this.title = in.readString();
        this.pos = in.readInt();
    }

    public static final Parcelable.Creator<BookChapterMarkBean> CREATOR = new Parcelable.Creator<BookChapterMarkBean>() {
        @Override
        public BookChapterMarkBean createFromParcel(Parcel source) {
            return new BookChapterMarkBean(source);
        }

        @Override
        public BookChapterMarkBean[] newArray(int size) {
            return new BookChapterMarkBean[size];
        }
    };

    @Generated(hash = 1119834638)
    public BookChapterMarkBean(@NotNull String id, String bookId, String addBookMarkTime, String Content, String title, int pos) {
        this.id = id;
        this.bookId = bookId;
        this.addBookMarkTime = addBookMarkTime;
        this.Content = Content;
        this.title = title;
        this.pos = pos;
    }

    @Override
    public String toString() {
        return "BookChapterMarkBean{" +
                "id='" + id + '\'' +
                ", bookId='" + bookId + '\'' +
                ", addBookMarkTime='" + addBookMarkTime + '\'' +
                ", Content='" + Content + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
