/*
 * Sign-in result whose coin_balance is an int, unlike the string coin_balance in LoginBean.
 */
package com.dalverix.common.model.bean;

/**
 * 签到结果 goldcoin/sign.do
 */
public class GoldcoinSignBean {
    private int coin_balance;

    public int getCoin_balance() {
        return coin_balance;
    }
}
