/*
 * Holds two strings, the official QQ number and the QQ group, which are read only.
 */
package com.dalverix.common.model.bean;

/**
 * 官方QQ me/company_qq.do
 */
public class QQNumberBean {
    private String qq;
    private String qq_group;

    public String getQq() {
        return qq;
    }

    public String getQq_group() {
        return qq_group;
    }
}
