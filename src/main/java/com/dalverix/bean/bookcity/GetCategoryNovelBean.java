/*
 * Holds one page of the books in a category. list is null when the key is absent. Every item field
 * is kept as a string, including the count, and nothing here parses or checks them.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 分类下的小说（一页）
 */
public class GetCategoryNovelBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One book. book_id is numeric for novels; any other id opens as a book (is_book_fragment).
     */
    public static class ListBean {

        /**
         * Kept as a String. A non-numeric id is valid and opens as a book, so callers must not
         * assume it parses as a number.
         */
        private String book_id;
        private String novel_img;
        private String novel_name;
        private String novel_intro;
        private String author_name;
        /**
         * A count kept as text and never parsed here. Callers should handle null or non-numeric
         * values before using it as a number.
         */
        private String novel_total_num;
        private String novel_sub_category;
        private String novel_top_category;

        public String getBook_id() {
            return book_id;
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

        public String getNovel_sub_category() {
            return novel_sub_category;
        }

        public String getNovel_top_category() {
            return novel_top_category;
        }
    }
}
