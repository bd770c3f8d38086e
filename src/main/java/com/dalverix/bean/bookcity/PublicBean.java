package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 旧版书库页（public.do）：banner、大家都在看、好评
 */
public class PublicBean {

    /**
     * everyone_is_watching is shortened by its reader (remove(0)), which Gson's ArrayList allows.
     */
    private List<BannerBean> banner;
    private List<EveryoneIsWatchingBean> everyone_is_watching;
    private List<GoodReviewsBean> good_reviews;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<EveryoneIsWatchingBean> getEveryone_is_watching() {
        return everyone_is_watching;
    }

    public List<GoodReviewsBean> getGood_reviews() {
        return good_reviews;
    }

    /**
     * Banner of the old library page: the same keys as the old pick page's banner.
     */
    public static class BannerBean extends PickBean.BannerBean {
    }

    public static class EveryoneIsWatchingBean {
        private String bookId;
        private String imageLink;
        private String title;
        private String novel_intro;
        private String author_name;

        public String getBookId() {
            return bookId;
        }

        public String getImageLink() {
            return imageLink;
        }

        public String getTitle() {
            return title;
        }

        public String getNovel_intro() {
            return novel_intro;
        }

        public String getAuthor_name() {
            return author_name;
        }
    }

    /**
     * Same keys as an everyone-is-watching item.
     */
    public static class GoodReviewsBean extends EveryoneIsWatchingBean {
    }
}
