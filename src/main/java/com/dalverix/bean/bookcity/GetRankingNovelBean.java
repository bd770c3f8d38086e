/*
 * Holds one page of a ranking. Position in list is the rank, so the order must be kept wherever
 * the list is shown or merged.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 排行榜（一页），列表顺序即名次
 */
public class GetRankingNovelBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked book; score is numeric text or empty.
     */
    public static class ListBean {

        private String bookId;
        private String imageLink;
        private String title;
        /**
         * Numeric text, or empty when there is no score. Parsing empty text throws
         * NumberFormatException, so check for empty first.
         */
        private String score;
        private String novel_intro;
        private String author_name;
        private String novel_total_num;

        public String getBookId() {
            return bookId;
        }

        public String getImageLink() {
            return imageLink;
        }

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }

        public String getNovel_intro() {
            return novel_intro;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getNovel_total_num() {
            return novel_total_num;
        }
    }
}
