/*
 * Holds a smaller book-city page made of a banner list and two book lists, everyone_is_watching
 * and good_reviews, using the same element types as BookCityGenderBean. Each list is null until
 * its setter is called, and the setter keeps the caller's list reference.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 书城频导
 */

public class CityBooksListBean {

    private List<BannerBean> banner;
    private List<CommonBookListBean> everyone_is_watching;
    private List<CommonBookListBean> good_reviews;


    public List<CommonBookListBean> getEveryone_is_watching() {
        return everyone_is_watching;
    }

    public void setEveryone_is_watching(List<CommonBookListBean> everyone_is_watching) {
        this.everyone_is_watching = everyone_is_watching;
    }

    public List<CommonBookListBean> getGood_reviews() {
        return good_reviews;
    }

    public void setGood_reviews(List<CommonBookListBean> good_reviews) {
        this.good_reviews = good_reviews;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

}
