/*
 * One book-city banner: an image plus a type that picks whether the target is the url or the
 * bookId.
 */
package com.dalverix.bean.bookcity;

/**
 * 书城banner：type 为 1 时打开广告页 url，其余打开书籍 bookId 的详情
 */
public class BannerBean {

    private String pic;
    private int type;
    private String url;
    private String bookId;

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getBookId() {
        return bookId;
    }
}
