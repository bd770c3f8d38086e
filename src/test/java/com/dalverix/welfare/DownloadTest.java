/*
 * Runs the app-download welfare flow under Robolectric with a real download. setUp prepares the
 * local test server, drops any earlier user, then binds FileDownloader's service inside this
 * process. The test logs in, opens the list and follows the first app's button as its text goes
 * from download to install to claimable. It then claims the app and checks the event, the coins,
 * the shorter list and the deleted file.
 */
package com.dalverix.welfare;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.testing.AppTestSupport;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the app-download list from the server, a download through FileDownloader with its
 * progress, install, and the claim, offered only once the downloaded app is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        // the stand-in server runs before the app's first request
        AppTestSupport.server();
        loggedOut();
        // FileDownloader's service, bound in this process as the host would bind it
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // Registering the service's binder under its component name makes the app's bindService
        // get this in-process binder, so the download can start without a separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
    }

    /**
     * The first app's row sits at adapter position 1, and its button text is the state that every
     * step of the test waits on.
     */
    private static String button(Activity list, RecyclerView rv) {
        return rowText(list, rv, 1, R.id.tv_download_application_bt);
    }

    @Test
    public void downloadInstallAndClaim() throws Exception {
        loginByPhone("13900000501");
        Activity list = open(PN + "activity.WeiHuDownloadApplicationListActivity", null);
        RecyclerView rv = list.findViewById(R.id.rv_item_only_recycle);
        // The list comes from the server asynchronously, so the wait needs both all three items
        // and the first button bound to its text.
        await(list, () -> rv.getAdapter().getItemCount() == 3 && button(list, rv).equals("立即下载"));
        assertEquals("书友助手", rowText(list, rv, 1, R.id.tv_download_application_name));

        click(row(list, rv, 1).findViewById(R.id.tv_download_application_bt));
        await(list, () -> button(list, rv).equals("安装"));
        click(row(list, rv, 1).findViewById(R.id.tv_download_application_bt));
        // Only the action of the install start is checked, since no installer runs here.
        assertEquals(Intent.ACTION_VIEW, AppTestSupport.nextStarted().getAction());

        // not claimable before the app is installed: the file is the package of an installed app
        File apk = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/download/书友助手.apk");
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(new File(getClass().getResource("/com/android/tools/test_config.properties").toURI()))) {
            config.load(in);
        }
        // Putting the package of an app that Robolectric has installed at the download path makes
        // the file count as an installed app.
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Rebinding the rows makes the adapter check the file again; without it the button keeps
        // its earlier text.
        rv.getAdapter().notifyDataSetChanged();
        await(list, () -> button(list, rv).equals("可领取"));

        // Subscribing before the click catches the event that the claim posts.
        List<ApiRxBusEnum> events = events();
        click(row(list, rv, 1).findViewById(R.id.tv_download_application_bt));
        awaitToast("领取成功");
        assertTrue(events.contains(ApiRxBusEnum.LOGIN_CHANGE));
        assertEquals(50, coins());
        // The claimed app leaves the list, which goes from three items to two.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(apk.exists());
    }
}
