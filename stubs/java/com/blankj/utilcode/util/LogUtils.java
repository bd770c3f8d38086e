package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Stand-in for AndroidUtilCode's LogUtils: only the members this app calls, written from its
 * callers. Writes to android.util.Log under the tag "LogUtils" while the switch is on.
 */
public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    public static void a(Object... contents) {
        log(Log.ASSERT, contents);
    }

    private static void log(int priority, Object... contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (Object content : contents) {
                sb.append(sb.length() == 0 ? "" : " ").append(content);
            }
        }
        Log.println(priority, "LogUtils", sb.toString());
    }

    public static final class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
