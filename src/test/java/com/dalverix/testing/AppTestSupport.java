package com.dalverix.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the stand-in backend once per test JVM and points the app's HTTP at it through the
 * JVM's standard proxy setting, starts the app the way its host does (the manifest's launcher intent),
 * follows the activities that the app starts, and waits for server answers while idling the main looper.
 */
public final class AppTestSupport {

    private static StandInServer server;

    private AppTestSupport() {
    }

    /** The stand-in server, started on a free port of 127.0.0.1 on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            System.setProperty("http.nonProxyHosts", "");
        }
        return server;
    }

    /** Resolves the manifest's launcher intent through the PackageManager and starts that activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return start(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Creates, starts and resumes the activity that the intent names, as the host would, with the stand-in server up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        server();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity that the app asked to start, failing when there is none. */
    public static Intent expectStarted(String className) {
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null || !className.equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + className + " but got " + intent);
        }
        return intent;
    }

    /** Follows the next started activity: checks its class and starts it. */
    public static <T extends Activity> T follow(String className) {
        return start(expectStarted(className));
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers come on other threads), for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
