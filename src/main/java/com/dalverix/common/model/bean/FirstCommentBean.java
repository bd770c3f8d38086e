/*
 * Read-only comment page; totalNumber is taken as sent and is not computed from items.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 一级评论列表 novelCommentList.do
 */
public class FirstCommentBean {
    private int totalNumber;
    private List<FirstCommentItemBean> items;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<FirstCommentItemBean> getItems() {
        return items;
    }
}
