/*
 * Pairs each reader background with its text color as color resource ids. The UI resolves these to
 * real colors. ReadSettingManager stores the ordinal of the chosen constant, so the position of
 * each constant is part of the saved setting.
 */
package com.dalverix.common.whutils.readutil;

import android.support.annotation.ColorRes;

import com.dalverix.common.R;

/**
 * 阅读背景，依次对应阅读设置里的六个背景按钮；颜色都是颜色资源 id
 */
public enum PageStyle {
    /**
     * Keep the order aligned with the six buttons and with saved ordinals. Inserting or moving a
     * constant remaps existing users' choices.
     */
    BG_0(R.color.page_style_bg_0, R.color.page_style_font_0),
    BG_1(R.color.page_style_bg_1, R.color.page_style_font_1),
    BG_2(R.color.page_style_bg_2, R.color.page_style_font_2),
    BG_3(R.color.page_style_bg_3, R.color.page_style_font_3),
    BG_4(R.color.page_style_bg_4, R.color.page_style_font_4),
    BG_5(R.color.page_style_bg_5, R.color.page_style_font_5);

    private final int bgColor;
    private final int fontColor;

    PageStyle(@ColorRes int bgColor, @ColorRes int fontColor) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
    }

    @ColorRes
    public int getBgColor() {
        return bgColor;
    }

    @ColorRes
    public int getFontColor() {
        return fontColor;
    }
}
