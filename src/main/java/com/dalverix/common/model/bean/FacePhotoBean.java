/*
 * Parsed upload result carrying only the new image url, read-only.
 */
package com.dalverix.common.model.bean;

/**
 * 头像上传结果 user/upload.do
 */
public class FacePhotoBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
