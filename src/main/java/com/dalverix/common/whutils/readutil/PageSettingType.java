/*
 * Lists the four line-spacing presets. Each preset carries a ratio of line spacing to font size.
 * ReadSettingManager saves the ordinal, so reordering the constants changes which preset a saved
 * value selects.
 */
package com.dalverix.common.whutils.readutil;

/**
 * 排版设置，依次对应阅读设置里的四个排版按钮（行距由小到大）
 */
public enum PageSettingType {
    /**
     * With the default 48 px text and SETTING_TYPE_1, spacing is 48 × 0.5 = 24 px.
     */
    SETTING_TYPE_0(0.3f), SETTING_TYPE_1(0.5f), SETTING_TYPE_2(0.8f), SETTING_TYPE_3(1.1f);

    /**
     * 行间距与字号的比例
     */
    private final float lineSpaceRatio;

    PageSettingType(float lineSpaceRatio) {
        this.lineSpaceRatio = lineSpaceRatio;
    }

    public float getLineSpaceRatio() {
        return lineSpaceRatio;
    }
}
