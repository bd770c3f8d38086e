package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.main.ActivityMainWeiHu;
import com.dalverix.my.MyTests;
import com.dalverix.testing.AppTestSupport;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Helpers for the welfare tests: the main screen on its welfare tab, the RxBus events the screens
 * post, and the logged-in user's coins as the stand-in server holds them.
 */
public final class WelfareTests {
    public static final String PN = "com.dalverix.welfare.";

    private WelfareTests() {
    }

    /** The main screen, after the gender choice, switched to its third (welfare) tab. */
    public static Activity welfareTab() {
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity main = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ActivityMainWeiHu.class));
        MyTests.click(main, R.id.radio_button_tab3);
        MyTests.layout(main);
        MyTests.clearStarted();
        return main;
    }

    /** The RxBus events posted from now on. */
    public static List<ApiRxBusEnum> events() {
        List<ApiRxBusEnum> events = new CopyOnWriteArrayList<>();
        RxBus.getInstance().toObservable(ApiRxBusEnum.class).subscribe(events::add);
        return events;
    }

    /** The coin balance of the logged-in user on the stand-in server (goldcoin/detail.do). */
    public static int coins() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppTestSupport.server().getPort()
                    + "/goldcoin/detail.do").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("wid", String.valueOf(UserInfoUtil.getUserId()));
            c.setRequestProperty("token", UserInfoUtil.getLoginBean().getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(new byte[0]);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return new JSONObject(body.toString("UTF-8")).getJSONObject("data").getInt("coin_balance");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
