/*
 * Holds the message list response: a list of entries, each with a content text and a creation time
 * string, and both are read only through getters.
 */
package com.dalverix.common.model.bean;

import java.util.List;

/**
 * 消息列表 me/push_message.do
 */
public class MessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
