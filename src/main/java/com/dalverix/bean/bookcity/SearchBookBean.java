/*
 * Holds one page of search results. Each item's novel_flag separates a real hit from a
 * recommendation shown when nothing matched exactly.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 搜索结果（一页）
 */
public class SearchBookBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * novel_flag 1 marks a book (is_book_fragment); 2 marks a "no exact hit" recommendation.
     */
    public static class ListBean {

        private String book_id;
        /**
         * An int, so a missing key reads as 0, which is neither of the two known values, 1 or 2.
         */
        private int novel_flag;
        private String novel_img;
        private String novel_name;
        private String novel_intro;
        private String author_name;
        private String novel_total_num;

        public String getBook_id() {
            return book_id;
        }

        public int getNovel_flag() {
            return novel_flag;
        }

        public String getNovel_img() {
            return novel_img;
        }

        public String getNovel_name() {
            return novel_name;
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
