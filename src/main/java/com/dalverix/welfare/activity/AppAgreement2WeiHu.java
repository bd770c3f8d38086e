/*
 * Reuses the agreement screen, overriding only the title and URL to show the privacy policy.
 */
package com.dalverix.welfare.activity;

import com.dalverix.common.api.ApiServiceHtmlPath;

/**
 * 个人信息保护与隐私政策
 */
public class AppAgreement2WeiHu extends AppAgreement1WeiHu {

    @Override
    protected String agreementTitle() {
        return "隐私政策";
    }

    @Override
    protected String agreementUrl() {
        return ApiServiceHtmlPath.appAgreement2;
    }
}
