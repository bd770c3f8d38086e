/*
 * An immutable event carrying a chapter's new comment count. RxBus subscribers pick it up by its
 * class.
 */
package com.dalverix.common.model.bean.rxbean;

/**
 * 章节评论数变化事件
 */
public class ChapterCommentBean {
    private int size;

    public ChapterCommentBean(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
