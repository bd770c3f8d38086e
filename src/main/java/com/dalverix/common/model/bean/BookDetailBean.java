/*
 * Data holder for one book's detail screen. The book's own fields and the everyone_is_watching
 * list are read-only here. ad and firstCommentBeanList are the only two fields with setters, so
 * other results can be attached to the same object after it is parsed.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 书籍详情 bookcity/get_book_detail.do；ad 和 firstCommentBeanList 由详情页合并另两个接口填入
 */
public class BookDetailBean {
    private String novel_name;
    private String author_name;
    private String image_link;
    private String novel_intro;
    private String novel_state;
    /**
     * Totals, counts and ids are kept as strings; parse them before doing arithmetic, and expect a
     * parse failure on an empty or missing value.
     */
    private String novel_total_num;
    private String novel_type;
    /**
     * ranking is the one numeric field typed as int, so it stays 0 when never set.
     */
    private int ranking;
    private String evalute_num;
    private String last_section;
    private String last_sectionid;
    private String section_num;
    private String last_update_time;
    private String recommend_num;
    private String keyword;
    private List<EveryoneIsWatchingBean> everyone_is_watching;
    /**
     * null until setAd fills it, so readers must handle a missing ad.
     */
    private AdBean ad;
    /**
     * A single FirstCommentBean carrying the total count and the items, null until its setter is
     * called.
     */
    private FirstCommentBean firstCommentBeanList;

    public String getNovel_name() {
        return novel_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getNovel_intro() {
        return novel_intro;
    }

    public String getNovel_state() {
        return novel_state;
    }

    public String getNovel_total_num() {
        return novel_total_num;
    }

    public String getNovel_type() {
        return novel_type;
    }

    public int getRanking() {
        return ranking;
    }

    public String getEvalute_num() {
        return evalute_num;
    }

    public String getLast_section() {
        return last_section;
    }

    public String getLast_sectionid() {
        return last_sectionid;
    }

    public String getSection_num() {
        return section_num;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getRecommend_num() {
        return recommend_num;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<EveryoneIsWatchingBean> getEveryone_is_watching() {
        return everyone_is_watching;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public FirstCommentBean getFirstCommentBeanList() {
        return firstCommentBeanList;
    }

    public void setFirstCommentBeanList(FirstCommentBean firstCommentBeanList) {
        this.firstCommentBeanList = firstCommentBeanList;
    }

    /**
     * One entry of everyone_is_watching. Its keys are camelCase, unlike the outer object, and
     * every value, word count included, is a string.
     */
    public static class EveryoneIsWatchingBean {
        private String bookId;
        private String title;
        private String author;
        private String description;
        private String wordNumber;
        private String subCategory;
        private String topCategory;
        private String imageLink;

        public String getBookId() {
            return bookId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDescription() {
            return description;
        }

        public String getWordNumber() {
            return wordNumber;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public String getTopCategory() {
            return topCategory;
        }

        public String getImageLink() {
            return imageLink;
        }
    }
}
