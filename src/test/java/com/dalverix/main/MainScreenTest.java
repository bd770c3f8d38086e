/*
 * Starts ActivityMainWeiHu under Robolectric and checks tab switching, the shelf's bottom edit
 * bar, the back key and the version check. open sets the is_from_select_sex extra, which decides
 * the starting tab: the shelf when true, the book city when false. shown finds the one visible tab
 * fragment, and tab clicks a tab button and checks both its selected state and that fragment.
 * Steps that depend on timing advance the paused main looper with idleFor.
 */
package com.dalverix.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalverix.book.city.fragment.BookCityFragmentWeiHu;
import com.dalverix.book.shelf.WeiHuCommonBookShelfFragment;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.my.MyTests;
import com.dalverix.my.WeiHuCommonMyFragment;
import com.dalverix.welfare.WeiHuWelfareFragment;
import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static com.dalverix.testing.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (issue 11): tabs, the shelf's edit bar, back twice and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static ActivityMainWeiHu open(boolean fromSelectSex) {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainWeiHu.class);
        return start(intent.putExtra("is_from_select_sex", fromSelectSex));
    }

    /**
     * Scans the fragment manager and fails if more than one of the four tab fragments is not
     * hidden. Returns null if none is shown.
     */
    private static Fragment shown(ActivityMainWeiHu main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            boolean tabFragment = f instanceof BookCityFragmentWeiHu || f instanceof WeiHuCommonBookShelfFragment
                    || f instanceof WeiHuWelfareFragment || f instanceof WeiHuCommonMyFragment;
            if (tabFragment && !f.isHidden()) {
                assertNull("one fragment shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    private static void tab(ActivityMainWeiHu main, int id, Class<?> fragment) {
        main.findViewById(id).performClick();
        idle();
        assertTrue(main.findViewById(id).isSelected());
        assertTrue(fragment.isInstance(shown(main)));
    }

    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tabsAndReadingBooks() {
        ActivityMainWeiHu main = open(true);
        assertTrue(main.findViewById(R.id.radio_button_tab1).isSelected());
        assertTrue(shown(main) instanceof WeiHuCommonBookShelfFragment);
        tab(main, R.id.radio_button_tab3, WeiHuWelfareFragment.class);
        tab(main, R.id.radio_button_tab4, WeiHuCommonMyFragment.class);
        assertFalse(main.findViewById(R.id.radio_button_tab1).isSelected());
        // A TO_READING_BOOKS event on the bus switches to the book city tab without any click.
        RxBus.getInstance().post(ApiRxBusEnum.TO_READING_BOOKS);
        idle();
        assertTrue(main.findViewById(R.id.radio_button_tab2).isSelected());
        assertTrue(shown(main) instanceof BookCityFragmentWeiHu);
        tab(main, R.id.radio_button_tab1, WeiHuCommonBookShelfFragment.class);

        // Opened with false, a new main screen starts on the book city tab instead of the shelf.
        ActivityMainWeiHu again = open(false);
        assertTrue(again.findViewById(R.id.radio_button_tab2).isSelected());
        assertTrue(shown(again) instanceof BookCityFragmentWeiHu);
    }

    @Test
    public void shelfEditBarAndBackTwice() {
        ActivityMainWeiHu main = open(true);
        // While hidden, the bar rests translated down by the dp_60 dimension; shown, its
        // translation is 0.
        float hidden = main.getResources().getDimension(com.dalverix.common.R.dimen.dp_60);
        android.view.View bar = main.findViewById(R.id.ll_book_shelf_bottom);
        TextView all = main.findViewById(R.id.tv_book_shelf_bottom_all);
        assertEquals(hidden, bar.getTranslationY(), 0.1);
        WeiHuCommonBookShelfFragment shelf = (WeiHuCommonBookShelfFragment) shown(main);
        // The shelf's private list is read by reflection, and the wait ensures select-all has
        // entries to count.
        List<?> books = MyTests.field(shelf, "collBookBeanLists");
        waitFor(() -> !books.isEmpty());
        try {
            // showSelectManagement is private, so it is invoked reflectively. Reflection failures
            // are turned into an AssertionError so the test fails plainly.
            java.lang.reflect.Method manage = shelf.getClass().getDeclaredMethod("showSelectManagement");
            manage.setAccessible(true);
            manage.invoke(shelf);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // 600 ms of virtual time lets the bar's slide finish.
        idleFor(600);
        assertEquals(0, bar.getTranslationY(), 0.1);
        all.performClick();
        idle();
        assertEquals("(" + books.size() + ")", ((TextView) main.findViewById(R.id.tv_book_shelf_bottom_del_num)).getText().toString());
        assertEquals(main.getString(R.string.cancel_select), all.getText().toString());

        // The first back press while editing returns false. It closes edit mode and slides the bar
        // away, and the activity stays open.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleFor(600);
        assertEquals(hidden, bar.getTranslationY(), 0.1);
        assertFalse(main.isFinishing());

        // With edit mode closed, back returns true and only shows the press-again toast. The next
        // press finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionCheckStoresTheDownloadPageAndAsksOnlyWhenNewer() throws Exception {
        open(false);
        // Waits until the version answer has stored the download page address in
        // SharedPreferences.
        waitFor(() -> !SPStaticUtils.getString("LOAD_URL ").isEmpty());
        assertTrue(SPStaticUtils.getString("LOAD_URL ").endsWith("/noverHtml5/download.html"));
        idleFor(1000);
        // The installed version is not older than the server's, so no upgrade dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the newest version is the server data's V line with the highest number
        String[] newest = Files.readAllLines(Paths.get("stubs/server/data/catalogue.txt")).stream().filter(l -> l.startsWith("V|"))
                .map(l -> l.split("\\|")).max(Comparator.comparingInt(v -> Integer.parseInt(v[1]))).get();
        // Setting the installed versionCode one below the newest makes the server's version newer,
        // so a new main screen asks to upgrade.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode
                = Integer.parseInt(newest[1]) - 1;
        open(false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("是否升级到" + newest[2] + "版本？", dialog.getTitle().toString());
        assertEquals(newest[3], dialog.getMessage().toString());
    }

    @Test
    public void versionCheckOfflineAsksOnceUntilTheNextResume() throws Exception {
        server();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AtomicInteger asked = new AtomicInteger();
        // Port 0 picks a free port. The thread accepts connections, counts those whose first line
        // names app_info.do, and closes each one without answering.
        ServerSocket dead = new ServerSocket(0);
        Thread answer = new Thread(() -> {
            while (!dead.isClosed()) {
                try (Socket socket = dead.accept()) {
                    if (new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().contains("app_info.do")) {
                        asked.incrementAndGet();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        answer.start();
        String port = System.getProperty("http.proxyPort");
        // HTTP traffic that follows the JVM proxy properties goes to this socket. The old port is
        // restored in the finally block.
        System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
        try {
            open(false);
            // The request runs off the main thread, so the test idles the looper repeatedly for
            // two seconds of wall-clock time.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
        } finally {
            System.setProperty("http.proxyPort", port);
            dead.close();
        }
        // Accepts one to three version requests in the window: at least one must be made, and a
        // steady stream of repeats would fail.
        assertTrue("asked " + asked.get(), asked.get() >= 1 && asked.get() <= 3);
    }
}
