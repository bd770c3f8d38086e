/*
 * A shelf book that is both a greenDAO row and a Parcelable. The stored columns cover identity,
 * display text, reading position, flags and cache state. Selection, the ad-slot flag and the
 * chapter list are @Transient and are never stored in this table. The chapter list still travels
 * in the parcel, but select and adType come back false on the other side. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 书架上的书（bookshelf/list.do 的一项），存于数据库；章节另存于 BookChapterBean 表
 */
@Entity
public class CollBookBean implements Parcelable {
    //书籍id，本地书为文件路径的MD5
    @Id
    private String bookId;
    private String title;
    private String author;
    private String shortIntro;
    //封面；本地书为文件路径
    private String cover;
    private String imageLink;
    private String updated;
    //最近阅读时间
    private String lastRead;
    //读至的章节名
    private String lastChapter;
    /**
     * Id that goes with lastChapter.
     */
    private String lastChapterId;
    //精品（图书）
    private boolean isMasterpiece;
    //已加入书架
    private boolean isCollect;
    //本地书
    private boolean isLocal;
    //缓存状态：0 无 1 下载中或中断 2 已缓存 3 出错
    private int cacheStatus;
    /**
     * View-only flag, neither stored nor parceled, so it is false after loading or unparceling.
     */
    @Transient
    private boolean select;
    /**
     * 书架上的广告、福利项
     */
    @Transient
    private boolean adType;
    /**
     * Not a column and filled only in memory, but unlike the two flags it is written to the
     * parcel.
     */
    @Transient
    private List<BookChapterBean> bookChapterList;

    /**
     * Full constructor in field order, with select, adType and chapters left at their defaults;
     * greenDAO uses it to build loaded rows.
     */
    public CollBookBean(String bookId, String title, String author, String shortIntro, String cover, String imageLink, String updated, String lastRead, String lastChapter, String lastChapterId, boolean isMasterpiece, boolean isCollect, boolean isLocal, int cacheStatus) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.imageLink = imageLink;
        this.updated = updated;
        this.lastRead = lastRead;
        this.lastChapter = lastChapter;
        this.lastChapterId = lastChapterId;
        this.isMasterpiece = isMasterpiece;
        this.isCollect = isCollect;
        this.isLocal = isLocal;
        this.cacheStatus = cacheStatus;
    }

    /**
     * Empty book to fill through setters; every flag starts false and cacheStatus starts at 0.
     */
    public CollBookBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    /**
     * Boolean accessors use the getIs/setIs form, matching the isX field names.
     */
    public boolean getIsMasterpiece() {
        return isMasterpiece;
    }

    public void setIsMasterpiece(boolean isMasterpiece) {
        this.isMasterpiece = isMasterpiece;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdType() {
        return adType;
    }

    public void setAdType(boolean adType) {
        this.adType = adType;
    }

    /**
     * 章节列表：由 setBookChapters 设入，或由 BookRepository.getCollBook 从数据库读入
     */
    public List<BookChapterBean> getBookChapters() {
        return bookChapterList;
    }

    /**
     * Returns the same list as getBookChapters without copying it, so a change through either
     * getter shows up in both.
     */
    public List<BookChapterBean> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * Stores the caller's list reference itself, so later changes made by the caller show through.
     */
    public void setBookChapters(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor reads the same ten strings,
        // three bytes, one int and the chapter list in this exact order. Any mismatch shifts every
        // field that follows.
        dest.writeString(this.bookId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.shortIntro);
        dest.writeString(this.cover);
        dest.writeString(this.imageLink);
        dest.writeString(this.updated);
        dest.writeString(this.lastRead);
        dest.writeString(this.lastChapter);
        dest.writeString(this.lastChapterId);
        // Each boolean goes out as one byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.isMasterpiece ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cacheStatus);
        // Each chapter is written with its own writeToParcel; a null list is written as a marker
        // and comes back null.
        dest.writeTypedList(this.bookChapterList);
    }

    protected CollBookBean(Parcel in) {
        this.bookId = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.shortIntro = in.readString();
        this.cover = in.readString();
        this.imageLink = in.readString();
        this.updated = in.readString();
        this.lastRead = in.readString();
        this.lastChapter = in.readString();
        this.lastChapterId = in.readString();
        this.isMasterpiece = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        this.cacheStatus = in.readInt();
        // Rebuilds chapters through BookChapterBean.CREATOR; an empty list comes back as a new
        // empty ArrayList.
        this.bookChapterList = in.createTypedArrayList(BookChapterBean.CREATOR);
    }

    /**
     * Used by Android to rebuild books from a parcel, including arrays of them.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel source) {
            return new CollBookBean(source);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
