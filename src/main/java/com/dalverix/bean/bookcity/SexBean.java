package com.dalverix.bean.bookcity;

/**
 * 旧版男生/女生页的书籍条目
 */
public class SexBean {

    /**
     * Both carry the same keys as a book-city book.
     */
    public static class FinishClassicBean extends CommonBookListBean {
    }

    public static class GoodReviewsBean extends CommonBookListBean {
    }
}
