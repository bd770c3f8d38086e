/*
 * Update-check data: a numeric version, a version label, release notes, two download targets (a
 * file URL and a page) and a force flag. In the force flag, 0 means forced, which is the reverse
 * of the usual 0-as-false.
 */
package com.dalverix.common.model.bean;

/**
 * 版本信息 user/app_info.do
 */
public class VersionBean {
    private int version_num;
    /**
     * 版本名
     */
    private String version_code;
    private String update_content;
    private String download_url;
    private String download_html;
    /**
     * 0 强制更新
     */
    private int is_force;

    public int getVersion_num() {
        return version_num;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDownload_html() {
        return download_html;
    }

    public int getIs_force() {
        return is_force;
    }
}
