/*
 * Mutable holder for a loading-state view. Both colours are resource ids, so pass them through
 * something like ContextCompat.getColor before painting; the raw int is not a colour.
 */
package com.dalverix.common.model.bean;

/**
 * 阅读页加载状态的背景，颜色为颜色资源id
 */
public class BookReadBgBean {
    private int bgColor;
    private int fontColor;
    private String msg;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
