/*
 * Holds a titled list of book entries for the finished-classics section: a title string plus a
 * list of ListBean records, each carrying one novel's descriptive and counting data. The outer
 * bean and each entry are plain holders with getter and setter pairs and no logic. Title and list
 * are null until set, and an entry's fields keep whatever values were stored last.
 */
package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 完结经典
 */

public class GetFinishClassicBean {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One novel in the list. Most values are kept as String, including counters such as
     * evaluateNum, monthTicket, weekTicket, recommendNum, sectionCount and novelTotalNum. Any code
     * that sorts or adds them must parse them first and handle null or non-numeric text.
     */
    public static class ListBean {

        private String authorName;
        /**
         * createtime, lastUpdatetime and updatetime are plain strings with no parsing here; their
         * format is whatever the stored value carries.
         */
        private String createtime;
        private String evaluateNum;
        private String genderType;
        /**
         * id, isfinish and state are the only int fields. As primitives they read 0 rather than
         * null when never set, so a stored 0 can't be told apart from a missing value.
         */
        private int id;
        /**
         * isfinish is an int while novelState is a String; the two are stored independently and
         * nothing here keeps them consistent.
         */
        private int isfinish;
        private String lastSection;
        private String lastUpdatetime;
        private String monthTicket;
        private String novelGrade;
        private String novelImg;
        private String novelIntro;
        private String novelName;
        private String novelSecondType;
        private String novelState;
        private String novelTotalNum;
        private String novelType;
        /**
         * The String novelUrlId is kept apart from the int id; the two are set separately and
         * never checked against each other.
         */
        private String novelUrlId;
        private String recommendNum;
        private String sectionCount;
        private int state;
        private String updatetime;
        private String weekTicket;

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(String evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public String getGenderType() {
            return genderType;
        }

        public void setGenderType(String genderType) {
            this.genderType = genderType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(int isfinish) {
            this.isfinish = isfinish;
        }

        public String getLastSection() {
            return lastSection;
        }

        public void setLastSection(String lastSection) {
            this.lastSection = lastSection;
        }

        public String getLastUpdatetime() {
            return lastUpdatetime;
        }

        public void setLastUpdatetime(String lastUpdatetime) {
            this.lastUpdatetime = lastUpdatetime;
        }

        public String getMonthTicket() {
            return monthTicket;
        }

        public void setMonthTicket(String monthTicket) {
            this.monthTicket = monthTicket;
        }

        public String getNovelGrade() {
            return novelGrade;
        }

        public void setNovelGrade(String novelGrade) {
            this.novelGrade = novelGrade;
        }

        public String getNovelImg() {
            return novelImg;
        }

        public void setNovelImg(String novelImg) {
            this.novelImg = novelImg;
        }

        public String getNovelIntro() {
            return novelIntro;
        }

        public void setNovelIntro(String novelIntro) {
            this.novelIntro = novelIntro;
        }

        public String getNovelName() {
            return novelName;
        }

        public void setNovelName(String novelName) {
            this.novelName = novelName;
        }

        public String getNovelSecondType() {
            return novelSecondType;
        }

        public void setNovelSecondType(String novelSecondType) {
            this.novelSecondType = novelSecondType;
        }

        public String getNovelState() {
            return novelState;
        }

        public void setNovelState(String novelState) {
            this.novelState = novelState;
        }

        public String getNovelTotalNum() {
            return novelTotalNum;
        }

        public void setNovelTotalNum(String novelTotalNum) {
            this.novelTotalNum = novelTotalNum;
        }

        public String getNovelType() {
            return novelType;
        }

        public void setNovelType(String novelType) {
            this.novelType = novelType;
        }

        public String getNovelUrlId() {
            return novelUrlId;
        }

        public void setNovelUrlId(String novelUrlId) {
            this.novelUrlId = novelUrlId;
        }

        public String getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(String recommendNum) {
            this.recommendNum = recommendNum;
        }

        public String getSectionCount() {
            return sectionCount;
        }

        public void setSectionCount(String sectionCount) {
            this.sectionCount = sectionCount;
        }

        /**
         * state is a separate int from isfinish and novelState; this class gives none of the three
         * a meaning of its own.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getWeekTicket() {
            return weekTicket;
        }

        public void setWeekTicket(String weekTicket) {
            this.weekTicket = weekTicket;
        }
    }
}
