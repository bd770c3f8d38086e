/*
 * Wraps one section's books as a row of a multi-type list adapter. The item type, fixed at
 * construction, picks the row's layout, and dataList stays null until setDataList is called.
 */
package com.dalverix.bean.bookcity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 书城列表的一行：条目类型决定布局，数据为该分区的书
 */
public class CityBooksListBeanMultiItemEntity implements MultiItemEntity {

    private final int itemType;
    private List<CommonBookListBean> dataList;

    public CityBooksListBeanMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<CommonBookListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CommonBookListBean> dataList) {
        this.dataList = dataList;
    }
}
