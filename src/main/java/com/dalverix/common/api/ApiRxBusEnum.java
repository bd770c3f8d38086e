package com.dalverix.common.api;

/**
 * Each constant is an event tag. A rename or removal must be applied wherever the constant is
 * posted or observed.
 */
public enum  ApiRxBusEnum {
    /**
     * 去阅读
     */
    TO_READING_BOOKS,
    /**
     * 删除历史记录
     */
    DELETE_HISTORY,
    /**
     * 登录状态改变 1 登录 0为未登录
     */
    LOGIN_CHANGE,

    /**
     * 登录成功
     */
    LOGIN_SUCCESS,
    /**
     * 修改絮叨明细已领取金币  去刷新状态
     */
    WELFARE_CHANGE,

    /**
     * 金币福利去刷新抽奖结果
     */
    WinningPrizeHint,
    /**
     * 更新书架
     */
    UP_BOOK_SHELF,

    /**
     * 刷新会员信息
     */
    UP_VIP_INFO,

    /**
     * 评论详情
     *刷新评论
     */
    UP_BOOK_COMMENT,
    /**
     * 回复数据
     */
    UP_REPLY_COMMENT,
    /**
     *  是否有回复反馈
     */
    UP_REPLY_FEEDBACK

}
