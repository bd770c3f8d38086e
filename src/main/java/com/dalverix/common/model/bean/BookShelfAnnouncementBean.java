/*
 * greenDAO entity for one shelf notice. The all-argument constructor builds rows read from the
 * table, and the no-argument constructor plus setters build new notices.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书架公告 bookshelf/notice.do，缓存于数据库。type 为"广告"时 detail 是广告地址，否则打开 bookId
 */
@Entity
public class BookShelfAnnouncementBean {
    /**
     * Boxed Long, so a null id lets the database assign the next number on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String content;
    private String type;
    private String detail;
    private String bookId;

    /**
     * Parameter order follows field order: id, content, type, detail, bookId.
     */
    public BookShelfAnnouncementBean(Long id, String content, String type, String detail, String bookId) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.detail = detail;
        this.bookId = bookId;
    }

    public BookShelfAnnouncementBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
