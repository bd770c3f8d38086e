package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for AndroidUtilCode's ActivityUtils: only the members this app calls, written from its
 * callers. Starts go through the top activity (or the application with a new task) and may be
 * called from any thread; they run on the main thread.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        start(null, intent);
    }

    public static void startActivity(String pkg, String cls) {
        start(null, new Intent().setClassName(pkg, cls));
    }

    public static void startActivity(Bundle extras, String pkg, String cls) {
        Intent intent = new Intent().setClassName(pkg, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(null, intent);
    }

    public static void startActivity(Class<? extends Activity> clz) {
        start(null, new Intent(Utils.getApp(), clz));
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        start(activity, new Intent(activity, clz));
    }

    public static void startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Unlike AndroidUtilCode, which first checks that the intent resolves and only logs when it
     * does not, this stub starts it unchecked, so an intent nothing handles throws
     * ActivityNotFoundException on the main thread.
     */
    private static void start(final Activity from, final Intent intent) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = from != null ? from : Utils.getTopActivity();
                if (context == null) {
                    context = Utils.getApp();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    public static void finishActivity(final Activity activity) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /** Finishes every live instance of the class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivityList()) {
            if (activity.getClass().equals(clz)) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAllActivities() {
        List<Activity> list = Utils.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            finishActivity(list.get(i));
        }
    }
}
