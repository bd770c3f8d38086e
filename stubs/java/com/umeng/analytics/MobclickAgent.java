package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng's MobclickAgent: page analytics, which record nothing here.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
