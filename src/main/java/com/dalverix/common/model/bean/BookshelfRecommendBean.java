/*
 * greenDAO entity caching one recommended book for the shelf. Loaded rows come through the full
 * constructor; new ones start empty and are filled through setters.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书架推荐书 bookshelf/get_bookshelf_recommend.do，缓存于数据库
 */
@Entity
public class BookshelfRecommendBean {
    /**
     * Autoincrement surrogate key. The book itself is named by book_id, which has no unique
     * constraint here, so the same book can appear in two rows.
     */
    @Id(autoincrement = true)
    private Long id;
    private String book_id;
    private String book_title;
    private String description;
    private String image_link;

    /**
     * Passing a null id leaves the key to be assigned on insert.
     */
    public BookshelfRecommendBean(Long id, String book_id, String book_title, String description, String image_link) {
        this.id = id;
        this.book_id = book_id;
        this.book_title = book_title;
        this.description = description;
        this.image_link = image_link;
    }

    public BookshelfRecommendBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_link() {
        return image_link;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }
}
