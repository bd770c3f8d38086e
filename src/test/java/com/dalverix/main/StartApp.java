/*
 * Walks through the app's start-up once under Robolectric and prints each screen's visible texts.
 * All seven runtime permissions are granted up front. Between screens the test pushes the main
 * looper's fake clock forward so that timed handovers fire. The single test chains launch, follow
 * and idle from AppTestSupport, so each step relies on the previous screen having started the next
 * one.
 */
package com.dalverix.main;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.dalverix.testing.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): runs the stand-in server and starts the app from the
 * manifest's launcher, through the advertising page and the gender choice into the main screen,
 * printing what each screen shows. Skipped unless run with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Boolean.getBoolean reads a system property, so a plain test run reports this test as
        // skipped rather than failed.
        Assume.assumeTrue(Boolean.getBoolean("start"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Prints the port of the server returned by server(), which the app talks to during the
        // run.
        System.out.println("stand-in server on 127.0.0.1:" + server().getPort());
        show(launch());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(follow("com.dalverix.main.ActivityAdvertisingWeiHu"));
        // Seven seconds of fake time runs the advertising countdown out, by which point the gender
        // page must have been started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        Activity sex = follow("com.dalverix.main.ActivitySelectionSexWeiHu");
        show(sex);
        // Chooses boy and then confirms; idle() runs the queued main-thread work before follow
        // looks for the main screen.
        sex.findViewById(R.id.layout_selection_sex_boy).performClick();
        sex.findViewById(R.id.layout_go_to_book_city).performClick();
        idle();
        Activity main = follow("com.dalverix.main.ActivityMainWeiHu");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(main);
    }

    private static void show(Activity activity) {
        StringBuilder sb = new StringBuilder("== " + activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), sb);
        System.out.println(sb);
    }

    /**
     * Walks the view tree depth first and appends each non-empty TextView text in brackets, button
     * labels included, since Button extends TextView. An invisible or gone view cuts off its whole
     * subtree. For example, a visible layout holding TextView "A" and an invisible TextView "B"
     * adds only " [A]".
     */
    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
