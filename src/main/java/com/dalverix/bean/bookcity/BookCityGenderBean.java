/*
 * Holds the content of one gender channel of the book city: a list of banners and five book lists,
 * each read and replaced through its own getter and setter pair. No field is initialised, so every
 * getter returns null until its setter has run. Each setter keeps the caller's list reference, so
 * later changes made through that reference show up here.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 书城男女频
 */

public class BookCityGenderBean {

    private List<BannerBean> banner;
    private List<CommonBookListBean> everyone_is_watching;
    /**
     * Unlike the other fields, this one starts with a capital E, while its accessors are named
     * getEditor_recommend and setEditor_recommend. Any code that finds the value by field name
     * must use this exact spelling.
     */
    private List<CommonBookListBean> Editor_recommend;
    private List<CommonBookListBean> good_reviews;
    private List<CommonBookListBean> finish_classic;
    private List<CommonBookListBean> new_book_first;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CommonBookListBean> getEveryone_is_watching() {
        return everyone_is_watching;
    }

    public void setEveryone_is_watching(List<CommonBookListBean> everyone_is_watching) {
        this.everyone_is_watching = everyone_is_watching;
    }

    public List<CommonBookListBean> getEditor_recommend() {
        return Editor_recommend;
    }

    public void setEditor_recommend(List<CommonBookListBean> Editor_recommend) {
        this.Editor_recommend = Editor_recommend;
    }

    public List<CommonBookListBean> getGood_reviews() {
        return good_reviews;
    }

    public void setGood_reviews(List<CommonBookListBean> good_reviews) {
        this.good_reviews = good_reviews;
    }

    public List<CommonBookListBean> getFinish_classic() {
        return finish_classic;
    }

    public void setFinish_classic(List<CommonBookListBean> finish_classic) {
        this.finish_classic = finish_classic;
    }

    public List<CommonBookListBean> getNew_book_first() {
        return new_book_first;
    }

    public void setNew_book_first(List<CommonBookListBean> new_book_first) {
        this.new_book_first = new_book_first;
    }

}
