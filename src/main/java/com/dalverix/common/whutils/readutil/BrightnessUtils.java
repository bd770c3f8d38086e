/*
 * Reads system screen settings and applies per-window brightness for the reader. Brightness
 * changes touch only the current Activity's window attributes, while the screen-off timeout is
 * read and written as a global system setting through the application context.
 */
package com.dalverix.common.whutils.readutil;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

/**
 * 亮度与屏幕关闭时间
 */
public class BrightnessUtils {

    /**
     * 系统是否开启自动亮度
     */
    public static boolean isAutoBrightness(Activity activity) {
        // If the setting cannot be read, manual mode is assumed, so the method returns false.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * @return 系统屏幕亮度，0..255
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 125 when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 设置当前 Activity 的亮度，0..255
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..255 and scaled to 0..1. Input 0 gives 1/255 ≈ 0.004 rather
        // than a fully dark window, and input 300 gives 1.0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 当前 Activity 的亮度跟随系统
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the per-window override, so the system brightness
        // applies again.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * @return 系统屏幕关闭时间（毫秒）
     */
    public static int getDormant() {
        // Defaults to 60000 ms (one minute) when the setting is missing.
        return Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000);
    }

    /**
     * 设置系统屏幕关闭时间（毫秒），需要修改系统设置权限
     */
    public static void setDormant(int time) {
        Settings.System.putInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
    }
}
