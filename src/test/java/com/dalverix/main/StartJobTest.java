/*
 * Checks the start-up flow under Robolectric. The splash stores an ad in SPStaticUtils and hands
 * over to the advertising page. That page's countdown leads to the gender choice, which stores the
 * choice and starts the main screen. Tests grant the runtime permissions first unless the
 * permission path itself is under test. They advance the main looper's fake clock with idleFor so
 * timed handovers fire, and they read the started activities through the AppTestSupport helpers.
 * One test preloads the stored ad and gender to start partway through the flow.
 */
package com.dalverix.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalverix.bean.bookshelf.GetAdvertisingBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.dalverix.testing.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: launcher splash, stored ad, advertising page, gender choice, main screen's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Granted together by grant(); the permission test leaves them ungranted to reach the denial
     * path.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String MAIN = "com.dalverix.main.";

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launcherThroughAdvertisingAndGenderToMain() {
        grant();
        Activity splash = launch();
        assertTrue(splash instanceof ActivitySplashWeiHu);
        // The preference key ends in a space and must be matched exactly; the test waits until the
        // splash has written the ad JSON there.
        waitFor(() -> !SPStaticUtils.getString("ADVERTISING ").isEmpty());
        GetAdvertisingBean ad = GsonUtils.fromJson(SPStaticUtils.getString("ADVERTISING "), GetAdvertisingBean.class);
        assertFalse(ad.getAd_picture().isEmpty());

        idleFor(1000);
        assertTrue(splash.isFinishing());
        Activity adPage = follow(MAIN + "ActivityAdvertisingWeiHu");
        TextView skip = adPage.findViewById(R.id.text_advertising_skip);
        // The countdown reads 5 or 6 seconds, depending on whether its first tick has run. After 4
        // s it reads 2 or 1 (6−4 or 5−4), and nothing has been started yet.
        assertTrue(skip.getText().toString().matches("跳过[56]s"));
        idleFor(4000);
        assertTrue(skip.getText().toString().matches("跳过[12]s"));
        assertNull(nextStarted());
        // Another 2.1 s, 6.1 s in all, carries the countdown past zero, so the gender page gets
        // started.
        idleFor(2100);

        ActivitySelectionSexWeiHu sex = follow(MAIN + "ActivitySelectionSexWeiHu");
        sex.findViewById(R.id.layout_selection_sex_girl).performClick();
        assertTrue(sex.findViewById(R.id.image_selection_sex_girl).isSelected());
        assertFalse(sex.findViewById(R.id.image_selection_sex_boy).isSelected());
        sex.findViewById(R.id.layout_go_to_book_city).performClick();
        idle();
        // The girl choice is stored as 0; -1 is only the default for a missing key.
        assertEquals(0, SPStaticUtils.getInt("USER_SELECTION_SEX", -1));
        Intent main = expectStarted(MAIN + "ActivityMainWeiHu");
        assertTrue(main.getBooleanExtra("is_from_select_sex", false));
        assertTrue(sex.isFinishing());
    }

    @Test
    public void splashSkipStartsTheAdvertisingPageOnce() {
        grant();
        Activity splash = launch();
        splash.findViewById(R.id.text_splash_skip).performClick();
        idle();
        expectStarted(MAIN + "ActivityAdvertisingWeiHu");
        idleFor(3000);
        // Three more seconds with nothing started shows that the splash's own timer does not start
        // the advertising page a second time after the skip.
        assertNull(nextStarted());
    }

    @Test
    public void advertisingPictureOpensTheAdAndGoesToMainWhenGenderIsStored() {
        // Preloads an ad and a stored gender of 1 so the advertising page can be started directly,
        // without the splash. With a gender already stored, the click leads to the main screen
        // rather than to the gender page.
        SPStaticUtils.put("ADVERTISING ", "{\"ad_picture\":\"http://203.0.113.10:8080/static/ad.png\","
                + "\"ad_url\":\"http://203.0.113.10:8080/static/ad.html\"}");
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity adPage = start(new Intent(RuntimeEnvironment.getApplication(), ActivityAdvertisingWeiHu.class));
        adPage.findViewById(R.id.image_advertising_bg).performClick();
        idle();
        Intent show = expectStarted("com.dalverix.common.ui.activity.ShowAdvertisingWeiHu");
        expectStarted(MAIN + "ActivityMainWeiHu");
        // The ad's link travels as the ADVERTISING extra, which has no trailing space, unlike the
        // preference key.
        assertEquals("http://203.0.113.10:8080/static/ad.html", show.getStringExtra("ADVERTISING"));
        WebView web = start(show).findViewById(R.id.web_show_advertising);
        assertEquals("http://203.0.113.10:8080/static/ad.html", shadowOf(web).getLastLoadedUrl());
        idleFor(7000);
        // Seven seconds with nothing further started: after the picture click, the page's
        // countdown starts nothing more.
        assertNull(nextStarted());
    }

    @Test
    public void splashWaitsForDeniedPermissionsFromTheSettingsPage() {
        // No grant() here, so the splash requests the permissions at launch; the test answers that
        // request with every permission denied.
        Activity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        // After the denial, the app's details settings page is started first, followed by a
        // permission request intent.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        idleFor(2000);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        // While permissions are missing, the splash neither finishes nor stores an ad.
        assertEquals("", SPStaticUtils.getString("ADVERTISING "));

        // back from the settings page with the permissions granted there, the splash goes on
        grant();
        // callActivityOnRestart replays the return from the settings page; one second later the
        // splash has finished and started the advertising page.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(splash);
        idleFor(1000);
        assertTrue(splash.isFinishing());
        expectStarted(MAIN + "ActivityAdvertisingWeiHu");
    }
}
