package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 旧版精选页（pick.do）：banner 与各推荐区
 */
public class PickBean {

    /**
     * Each section is null when the server leaves it out; picked_recommend is shortened by its
     * reader (remove(0)), which Gson's ArrayList allows.
     */
    private List<BannerBean> banner;
    private List<GuessYouLikeBean> guess_you_like;
    private List<WindowsRecommendBean> windows_recommend;
    private List<PickedRecommendBean> picked_recommend;
    private List<FinishedBoutiqueBean> finished_boutique;
    private List<NewBookFirstBean> new_book_first;
    private List<PopularRecommendBean> popular_recommend;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<GuessYouLikeBean> getGuess_you_like() {
        return guess_you_like;
    }

    public List<WindowsRecommendBean> getWindows_recommend() {
        return windows_recommend;
    }

    public List<PickedRecommendBean> getPicked_recommend() {
        return picked_recommend;
    }

    public List<FinishedBoutiqueBean> getFinished_boutique() {
        return finished_boutique;
    }

    public List<NewBookFirstBean> getNew_book_first() {
        return new_book_first;
    }

    public List<PopularRecommendBean> getPopular_recommend() {
        return popular_recommend;
    }

    /**
     * Banner of the old pick page: it always opens the book.
     */
    public static class BannerBean {
        private String pic;
        private String bookId;

        public String getPic() {
            return pic;
        }

        public String getBookId() {
            return bookId;
        }
    }

    /**
     * The section items carry the same keys as a book-city book.
     */
    public static class GuessYouLikeBean extends CommonBookListBean {
    }

    public static class WindowsRecommendBean extends CommonBookListBean {
    }

    public static class PickedRecommendBean extends CommonBookListBean {
    }

    public static class FinishedBoutiqueBean extends CommonBookListBean {
    }

    public static class NewBookFirstBean extends CommonBookListBean {
    }

    public static class PopularRecommendBean extends CommonBookListBean {
    }
}
