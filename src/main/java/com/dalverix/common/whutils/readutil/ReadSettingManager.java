/*
 * Holds every reader preference in the default SharedPreferences through SPStaticUtils, exposed as
 * a lazily created singleton. The class itself keeps no state: each getter reads the stored value
 * with a built-in default, and each setter writes immediately. Enum settings are stored as
 * ordinals and read back through values(), so the enum order has to stay stable.
 */
package com.dalverix.common.whutils.readutil;

import com.dalverix.common.R;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 阅读设置：保存在 SharedPreferences 中
 */
public class ReadSettingManager {
    /**
     * Keys are the persistent identity of each setting. Renaming one drops users' saved values.
     */
    private static final String SHARED_READ_NIGHT_MODE = "shared_read_night_mode";
    private static final String SHARED_READ_EYE_PROTECTION = "shared_read_eye_protection";
    private static final String SHARED_READ_STATUS_BAR = "shared_read_status_bar";
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_BRIGHTNESS_AUTO = "shared_read_brightness_auto";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_page_mode";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_TEXT_SET_TYPE = "shared_read_text_set_type";
    private static final String SHARED_READ_SCREEN_OFF_TIME = "shared_read_screen_off_time";
    /**
     * 默认字号（px），阅读设置里可在 20..120 之间调整
     */
    private static final int DEFAULT_TEXT_SIZE = 48;
    private static final int DEFAULT_BRIGHTNESS = 120;

    /**
     * volatile together with the double check in getInstance ensures only one instance is
     * published, and that other threads see it fully constructed.
     */
    private static volatile ReadSettingManager sInstance;

    private ReadSettingManager() {
    }

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNightMode() {
        return SPStaticUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        SPStaticUtils.put(SHARED_READ_NIGHT_MODE, isNight);
    }

    public boolean isEyeProtectionMode() {
        return SPStaticUtils.getBoolean(SHARED_READ_EYE_PROTECTION, false);
    }

    public void setEyeProtectionMode(boolean isEyeProtection) {
        SPStaticUtils.put(SHARED_READ_EYE_PROTECTION, isEyeProtection);
    }

    public boolean haveStatusBar() {
        return SPStaticUtils.getBoolean(SHARED_READ_STATUS_BAR, true);
    }

    public void setHaveStatusBar(boolean haveStatusBar) {
        SPStaticUtils.put(SHARED_READ_STATUS_BAR, haveStatusBar);
    }

    public PageStyle getPageStyle() {
        // The stored ordinal indexes values() directly. A missing value gives BG_0, and stored 2
        // gives BG_2.
        return PageStyle.values()[SPStaticUtils.getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle pageStyle) {
        SPStaticUtils.put(SHARED_READ_BG, pageStyle.ordinal());
    }

    public boolean isBrightnessAuto() {
        // Auto brightness is on by default, so getBrightness is only consulted after the user
        // turns it off.
        return SPStaticUtils.getBoolean(SHARED_READ_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean isAuto) {
        SPStaticUtils.put(SHARED_READ_BRIGHTNESS_AUTO, isAuto);
    }

    /**
     * @return 亮度，0..255
     */
    public int getBrightness() {
        // The default of 120 is used until setBrightness is first called.
        return SPStaticUtils.getInt(SHARED_READ_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setBrightness(int progress) {
        SPStaticUtils.put(SHARED_READ_BRIGHTNESS, progress);
    }

    public boolean isVolumeTurnPage() {
        return SPStaticUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean isTurn) {
        SPStaticUtils.put(SHARED_READ_VOLUME_TURN_PAGE, isTurn);
    }

    public PageMode getPageMode() {
        // New users start with the SIMULATION page-turn mode.
        return PageMode.values()[SPStaticUtils.getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        SPStaticUtils.put(SHARED_READ_PAGE_MODE, mode.ordinal());
    }

    public int getTextSize() {
        // Without a saved value the text size is 48 px.
        return SPStaticUtils.getInt(SHARED_READ_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        SPStaticUtils.put(SHARED_READ_TEXT_SIZE, textSize);
    }

    public PageSettingType getTextSetType() {
        // The default is SETTING_TYPE_1, the second-smallest spacing (ratio 0.5).
        return PageSettingType.values()[SPStaticUtils.getInt(SHARED_READ_TEXT_SET_TYPE, PageSettingType.SETTING_TYPE_1.ordinal())];
    }

    public void setTextSetType(PageSettingType type) {
        SPStaticUtils.put(SHARED_READ_TEXT_SET_TYPE, type.ordinal());
    }

    /**
     * @return 屏幕关闭时间的显示文字，默认“跟随系统”（R.string.system）
     */
    public String getScreenOfTime() {
        // The stored value is display text, not milliseconds. The default is read from resources
        // in the current locale on every call.
        return SPStaticUtils.getString(SHARED_READ_SCREEN_OFF_TIME, Utils.getApp().getString(R.string.system));
    }

    public void setSharedScreenOfTime(String screenOfTime) {
        SPStaticUtils.put(SHARED_READ_SCREEN_OFF_TIME, screenOfTime);
    }
}
