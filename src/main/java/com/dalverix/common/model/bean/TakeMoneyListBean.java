/*
 * One withdrawal tier that pairs a display amount with its coin cost. Both values are strings with
 * setters, so tiers can be built in code as well as parsed.
 */
package com.dalverix.common.model.bean;

/**
 * 提现档位：title 元，needMoney 金币
 */
public class TakeMoneyListBean {
    private String title;
    private String needMoney;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }
}
