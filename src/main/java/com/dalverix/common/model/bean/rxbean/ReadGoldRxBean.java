/*
 * An immutable RxBus event that pairs the coins earned by reading with the reading duration. Both
 * values are set once in the constructor.
 */
package com.dalverix.common.model.bean.rxbean;

/**
 * 阅读得到的金币和阅读时长（分钟）事件
 */
public class ReadGoldRxBean {
    private int addGoldNum;
    private long readTime;

    public ReadGoldRxBean(int addGoldNum, long readTime) {
        this.addGoldNum = addGoldNum;
        this.readTime = readTime;
    }

    public int getAddGoldNum() {
        return addGoldNum;
    }

    public long getReadTime() {
        return readTime;
    }
}
