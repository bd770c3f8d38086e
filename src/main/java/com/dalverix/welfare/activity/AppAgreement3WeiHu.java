/*
 * Overrides the two hooks of AppAgreement1WeiHu so that the inherited agreement screen uses the
 * 会员服务协议 title and the appAgreement3 page path.
 */
package com.dalverix.welfare.activity;

import com.dalverix.common.api.ApiServiceHtmlPath;

/**
 * 会员服务协议
 */
public class AppAgreement3WeiHu extends AppAgreement1WeiHu {

    @Override
    protected String agreementTitle() {
        return "会员服务协议";
    }

    @Override
    protected String agreementUrl() {
        return ApiServiceHtmlPath.appAgreement3;
    }
}
