/*
 * greenDAO entity holding one flag per day, so checking today's cap means loading the row with
 * today's key.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 每日阅读数据，一天一条，以当天零点时间戳为主键
 */
@Entity
public class EveryDayReadDataBean {
    /**
     * Primitive long with no autoincrement, so the caller must supply the day key; records for the
     * same day share that key.
     */
    @Id
    private long dayTime;
    /**
     * 今日阅读金币是否已达上限
     */
    private boolean getEnoughGold;

    public EveryDayReadDataBean(long dayTime, boolean getEnoughGold) {
        this.dayTime = dayTime;
        this.getEnoughGold = getEnoughGold;
    }

    public EveryDayReadDataBean() {
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean getGetEnoughGold() {
        return getEnoughGold;
    }

    public void setGetEnoughGold(boolean getEnoughGold) {
        this.getEnoughGold = getEnoughGold;
    }
}
