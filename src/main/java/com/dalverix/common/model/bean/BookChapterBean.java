/*
 * A chapter record that is both a greenDAO entity keyed by the string section_id and a Parcelable,
 * so the same object can be stored and passed between components. bookId links the chapter to its
 * book. Writing to a Parcel and reading it back both go through the nine fields in one fixed
 * order, and the two sides must stay in step.
 */
package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BookChapterBean implements Parcelable {
    /**
     * The primary key is a String rather than a long, so each chapter row is identified by its
     * section id text.
     */
    @Id
    private String section_id;
    private String link;
    private String section_name;
    private String words_num;
    private String taskName;
    private boolean unreadble;
    private String bookId;//章节所属书籍id
    private long start;
    private long end;

    /**
     * Sets every persisted field in declaration order, so it can serve as the all-fields
     * constructor for entity creation.
     */
    public BookChapterBean(String section_id, String link, String section_name, String words_num, String taskName, boolean unreadble, String bookId, long start, long end) {
        this.section_id = section_id;
        this.link = link;
        this.section_name = section_name;
        this.words_num = words_num;
        this.taskName = taskName;
        this.unreadble = unreadble;
        this.bookId = bookId;
        this.start = start;
        this.end = end;
    }

    public BookChapterBean() {
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getWords_num() {
        return words_num;
    }

    public void setWords_num(String words_num) {
        this.words_num = words_num;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean getUnreadble() {
        return unreadble;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.section_id);
        dest.writeString(this.link);
        dest.writeString(this.section_name);
        dest.writeString(this.words_num);
        dest.writeString(this.taskName);
        // The boolean is written as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        dest.writeByte(this.unreadble ? (byte) 1 : (byte) 0);
        dest.writeString(this.bookId);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping the reads of two
     * strings would silently swap those fields.
     */
    protected BookChapterBean(Parcel in) {
        this.section_id = in.readString();
        this.link = in.readString();
        this.section_name = in.readString();
        this.words_num = in.readString();
        this.taskName = in.readString();
        this.unreadble = in.readByte() != 0;
        this.bookId = in.readString();
        this.start = in.readLong();
        this.end = in.readLong();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild the object.
     * newArray only allocates an array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<BookChapterBean> CREATOR = new Parcelable.Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            return new BookChapterBean[size];
        }
    };
}
