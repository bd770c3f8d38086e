/*
 * greenDAO entity for one app in the coin-earning list. It holds the app's display data, its url
 * and path, and whether it was already installed. The same object serves as the parsed list item
 * and as the stored download record.
 */
package com.dalverix.common.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载应用赚金币 me/app_list.do 的一项；下载任务存于数据库，id 为 FileDownloader 的任务 id
 */
@Entity
public class DownloadApplicationBean {
    /**
     * Stored as text even though it holds a task id, so compare it as a string.
     */
    @Id
    private String id;
    private String name;
    private String url;
    private String path;
    private String desc;
    /**
     * size and coin are display strings; parse coin before using it in arithmetic.
     */
    private String size;
    private String coin;
    private String icon;
    /**
     * 1 已安装过
     */
    private int install_status;

    /**
     * Argument order follows field order, with install_status last.
     */
    public DownloadApplicationBean(String id, String name, String url, String path, String desc, String size,
                                   String coin, String icon, int install_status) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.path = path;
        this.desc = desc;
        this.size = size;
        this.coin = coin;
        this.icon = icon;
        this.install_status = install_status;
    }

    /**
     * Starts with every string null and install_status at 0 until setters fill them.
     */
    public DownloadApplicationBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getInstall_status() {
        return install_status;
    }

    public void setInstall_status(int install_status) {
        this.install_status = install_status;
    }
}
