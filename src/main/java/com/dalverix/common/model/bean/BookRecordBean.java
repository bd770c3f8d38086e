/*
 * A greenDAO entity that stores one reading record per book, keyed by bookId. It holds the last
 * chapter text, save time, cover link, book name, a masterpiece flag, a chapter index and a page
 * position. isSelect is marked @Transient, so it is list-selection state that is never stored.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

//用户阅读记录 一本书回到的章节pos
@Entity
public class BookRecordBean {
    @Id
    private String bookId;
    /**
     * The capitalised field name differs from the constructor parameter lastChapter, which is why
     * assignments to it omit the this. prefix.
     */
    private String LastChapter;
    private String saveTime;
    private String imageLink;
    private String bookName;
    /**
     * This defaults to false for any record created with the no-argument constructor.
     */
    private boolean isMasterpiece = false;
    /**
     * The saved chapter index and the page position within that chapter together locate where
     * reading resumes.
     */
    private int chapter;
    private int pagePos;
    /**
     * Not a column, so it is never saved or loaded. A record built by either constructor starts
     * with it false.
     */
    @Transient
    private boolean isSelect = false;

    public BookRecordBean() {
    }

    /**
     * This constructor covers every persisted field but not isSelect, which is left at its default
     * of false.
     */
    public BookRecordBean(String bookId, String lastChapter, String saveTime, String imageLink, String bookName, boolean isMasterpiece, int chapter, int pagePos) {
        this.bookId = bookId;
        LastChapter = lastChapter;
        this.saveTime = saveTime;
        this.imageLink = imageLink;
        this.bookName = bookName;
        this.isMasterpiece = isMasterpiece;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }


    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getLastChapter() {
        return LastChapter;
    }

    public void setLastChapter(String lastChapter) {
        LastChapter = lastChapter;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * The getIsMasterpiece/setIsMasterpiece names follow greenDAO's accessor convention for the
     * boolean property isMasterpiece.
     */
    public boolean getIsMasterpiece() {
        return isMasterpiece;
    }

    public void setIsMasterpiece(boolean masterpiece) {
        isMasterpiece = masterpiece;
    }
}
