/*
 * Read-only balance summary. Every coin and cash figure is a string, so parse it before comparing
 * or adding, and handle blank values.
 */
package com.dalverix.common.model.bean;

/**
 * 金币和现金详情 goldcoin/detail.do
 */
public class GoldAndCashDetailBean {
    private String coin_balance;
    private String coin_today;
    private String coin_total;
    private String current_balance;
    private String current_total;

    public String getCoin_balance() {
        return coin_balance;
    }

    public String getCoin_today() {
        return coin_today;
    }

    public String getCoin_total() {
        return coin_total;
    }

    public String getCurrent_balance() {
        return current_balance;
    }

    public String getCurrent_total() {
        return current_total;
    }
}
