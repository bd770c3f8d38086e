/*
 * Holds the splash ad's picture and target URL, as stored by the launch page for later display.
 */
package com.dalverix.bean.bookshelf;

/**
 * 开屏广告，启动页存下的 bookshelf/get_ad.do 的 data
 */
public class GetAdvertisingBean {
    private String ad_picture;
    private String ad_url;

    public String getAd_picture() {
        return ad_picture;
    }

    public String getAd_url() {
        return ad_url;
    }
}
