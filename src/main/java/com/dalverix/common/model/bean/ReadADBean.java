/*
 * The reading-page ad response is split into two lists. The two nested classes have the same
 * fields, an image and a target URL, yet stay separate types, so one cannot be passed where the
 * other is expected.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 阅读页广告 bookshelf/ad_read_list.do：翻页广告和底部广告
 */
public class ReadADBean {
    /**
     * Shown between pages while reading, as opposed to bottom_ad below.
     */
    private List<PageAdBean> page_ad;
    private List<BottomAdBean> bottom_ad;

    public List<PageAdBean> getPage_ad() {
        return page_ad;
    }

    public List<BottomAdBean> getBottom_ad() {
        return bottom_ad;
    }

    public static class PageAdBean {
        private String ad_img;
        private String ad_url;

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_url() {
            return ad_url;
        }
    }

    public static class BottomAdBean {
        private String ad_img;
        private String ad_url;

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_url() {
            return ad_url;
        }
    }
}
