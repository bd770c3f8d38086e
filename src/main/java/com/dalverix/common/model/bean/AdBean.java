/*
 * A greenDAO entity for one ad record, holding a title, description, picture, URL and an ad flag
 * under a primitive long id. It has no behaviour beyond its constructors and accessors.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO generates a table and a DAO for this class from this annotation.
 */
@Entity
public class AdBean {
    @Id
    private long id;
    private String ad_title;
    private String ad_description;
    private String ad_picture;
    private String ad_url;
    private boolean isAd;

    /**
     * The parameter order matches the field declaration order, which is the order greenDAO's
     * generated code uses when building entities from rows.
     */
    public AdBean(long id, String ad_title, String ad_description, String ad_picture, String ad_url,boolean isAd) {
        this.id = id;
        this.ad_title = ad_title;
        this.ad_description = ad_description;
        this.ad_picture = ad_picture;
        this.ad_url = ad_url;
        this.isAd = isAd;
    }

    public AdBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_description() {
        return ad_description;
    }

    public void setAd_description(String ad_description) {
        this.ad_description = ad_description;
    }

    public String getAd_picture() {
        return ad_picture;
    }

    public void setAd_picture(String ad_picture) {
        this.ad_picture = ad_picture;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    /**
     * The getIsAd/setIsAd names follow greenDAO's convention of prefixing the capitalised property
     * name, which is how it finds accessors for the boolean field isAd.
     */
    public boolean getIsAd() {
        return isAd;
    }

    public void setIsAd(boolean ad) {
        isAd = ad;
    }
}
