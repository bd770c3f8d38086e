/*
 * One page of replies. totalNumber is read on its own and is not derived from items, so it need
 * not equal items.size().
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 二级评论（回复）列表 secondNovelCommentList.do
 */
public class SecondCommentBean {
    private int totalNumber;
    private List<SecondCommentItemBean> items;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<SecondCommentItemBean> getItems() {
        return items;
    }
}
