/*
 * Read-only hot-search entry with id and name strings and an int novel_flag that is 0 when never
 * set.
 */
package com.dalverix.common.model.bean;

/**
 * 热门搜索 bookcity/hot_search.do
 */
public class HostBookBean {
    private String novel_id;
    private String novel_name;
    /**
     * 1 图书
     */
    private int novel_flag;

    public String getNovel_id() {
        return novel_id;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public int getNovel_flag() {
        return novel_flag;
    }
}
