/*
 * Holds one quiz question (its title and answer options) together with the user's answer state,
 * which callers set through the setters.
 */
package com.dalverix.bean.answer;

import java.util.List;

/**
 * 有奖课堂的一道题，答题状态也记在这里
 */
public class AnswerBean {
    private String answerTitle;
    private List<AnswerArrayBean> answerArray;
    /**
     * select, selectOk and selectIndex are changed by separate setters, and nothing here keeps
     * them consistent. A fresh question starts as false, false and -1.
     */
    private boolean select;
    private boolean selectOk;
    /**
     * 所选答案的位置，-1为未选
     */
    private int selectIndex = -1;

    public String getAnswerTitle() {
        return answerTitle;
    }

    public List<AnswerArrayBean> getAnswerArray() {
        return answerArray;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelectOk() {
        return selectOk;
    }

    public void setSelectOk(boolean selectOk) {
        this.selectOk = selectOk;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * 一个答案
     */
    public static class AnswerArrayBean {
        private String answerText;
        /**
         * Read through getIsCorrect. It stays false unless it is populated.
         */
        private boolean isCorrect;

        public String getAnswerText() {
            return answerText;
        }

        public boolean getIsCorrect() {
            return isCorrect;
        }
    }
}
