/*
 * Read-only record page: list keeps entries in the order received, each with a time, a description
 * and an amount, all as strings.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 金币和现金记录 goldcoin/record.do
 */
public class GoldAndCashRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private String content;
        private String amount;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getAmount() {
            return amount;
        }
    }
}
