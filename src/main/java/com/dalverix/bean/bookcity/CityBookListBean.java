package com.dalverix.bean.bookcity;

import java.util.List;

/**
 * 书城的一个分区：分区名、"更多"的跳转类型与二级类型、分区内的书
 */
public class CityBookListBean {

    /**
     * jump_type 0 shows no "more" link; odd values are the male channel, even the female one.
     */
    private String type_name;
    private int jump_type;
    private String sub_type;
    private List<CommonBookListBean> list_data;

    public String getType_name() {
        return type_name;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public List<CommonBookListBean> getList_data() {
        return list_data;
    }
}
