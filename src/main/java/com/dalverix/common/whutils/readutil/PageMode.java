/*
 * Lists the page-turn animations; ReadSettingManager persists the ordinal, so order matters.
 */
package com.dalverix.common.whutils.readutil;

/**
 * 翻页模式：覆盖、仿真、平移（设置页的“覆盖”“仿真”“平滑”）
 */
public enum PageMode {
    COVER, SIMULATION, SLIDE
}
