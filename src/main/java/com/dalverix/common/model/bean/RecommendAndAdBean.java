/*
 * Groups the bookshelf header data: an ad and a welfare entry, which share the AdBean type, a
 * recommendation part and an announcement list. It has setters, so callers can fill each part
 * separately. ToolsCacheBookShelf turns the whole object into JSON as the offline copy.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 书架头部：广告、福利 (bookshelf/get_bookshelf_recommend_and_ad.do)，加上另取的推荐书和公告
 */
public class RecommendAndAdBean {
    private AdBean ad;
    private AdBean welfare;
    private BookshelfRecommendBean bookshelf_recommend;
    /**
     * Saved in the cache along with the other fields, since the cache serializes the entire bean.
     * Renaming this field drops its value from caches already on disk.
     */
    private List<BookShelfAnnouncementBean> announcementBeanList;

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public AdBean getWelfare() {
        return welfare;
    }

    public void setWelfare(AdBean welfare) {
        this.welfare = welfare;
    }

    public BookshelfRecommendBean getBookshelf_recommend() {
        return bookshelf_recommend;
    }

    public void setBookshelf_recommend(BookshelfRecommendBean bookshelf_recommend) {
        this.bookshelf_recommend = bookshelf_recommend;
    }

    public List<BookShelfAnnouncementBean> getAnnouncementBeanList() {
        return announcementBeanList;
    }

    public void setAnnouncementBeanList(List<BookShelfAnnouncementBean> announcementBeanList) {
        this.announcementBeanList = announcementBeanList;
    }
}
