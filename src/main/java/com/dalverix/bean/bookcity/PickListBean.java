package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 书城精选/男生/女生/书库页：头部banner与按顺序排列的分区
 */
public class PickListBean {

    /**
     * Either list is null when the server leaves it out.
     */
    private List<BannerBean> banner;
    private List<CityBookListBean> list;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CityBookListBean> getList() {
        return list;
    }
}
