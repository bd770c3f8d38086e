package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for AndroidUtilCode's Utils: only the members this app calls, written from its callers.
 * Keeps the application and, through lifecycle callbacks, the stack of live activities (last = top)
 * that ActivityUtils and PermissionUtils work with.
 */
public final class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app) {
            return;
        }
        sApp = app;
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    /** The application given to init, or the running one when init has not been called yet. */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Utils.init(Application) was not called", e);
        }
    }

    /** Live activities, bottom first. */
    static List<Activity> getActivityList() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    /** The topmost activity that is not finishing, or null. */
    static Activity getTopActivity() {
        List<Activity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinishing()) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Runs now when on the main thread, otherwise posts to it. */
    static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
