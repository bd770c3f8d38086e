/*
 * Drives the sign-in screen through Robolectric's ActivityController so the test can pause and
 * resume it. With is_sign 0, the screen is expected to sign in on its own, post WELFARE_CHANGE and
 * start the coin dialog carrying the balance. A pause and resume must then neither reload the page
 * nor start anything. A make-up sign-in for three days ago goes through its own dialog and raises
 * the balance to 20. With is_sign 1, nothing starts until the page's own sign-in call.
 */
package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.testing.AppTestSupport;
import com.dalverix.welfare.activity.SingInActivityWeiHu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the sign-in page signs the day in once, shows the coins it brought, and takes a make-up
 * sign-in; WELFARE_CHANGE follows each.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        // the stand-in server runs before the app's first request
        AppTestSupport.server();
        loggedOut();
    }

    @Test
    public void signInOnceThenMakeUpSignIn() {
        loginByPhone("13900000201");
        List<ApiRxBusEnum> events = events();
        // Built by hand rather than with open, so the controller is kept for the pause and resume
        // later on.
        ActivityController<SingInActivityWeiHu> controller = Robolectric.buildActivity(SingInActivityWeiHu.class,
                new Intent(RuntimeEnvironment.getApplication(), SingInActivityWeiHu.class).putExtra("is_sign", 0)).setup();
        Activity signIn = controller.get();
        assertEquals("签到", text(signIn, R.id.text_title));
        assertEquals("http://203.0.113.10:8080/noverHtml5/sign_in.html", pageFinished(signIn));
        assertTrue(handlerCalls(signIn).contains("uploadGoldCoinSign"));

        AppTestSupport.waitFor(() -> events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        Intent dialog = AppTestSupport.expectStarted(PN + "dialog.GoldCoinSignWeiHu");
        // The -1 default makes a missing extra fail the comparison with 10.
        assertEquals(10, dialog.getIntExtra("coinBalance", -1));
        Activity coins = AppTestSupport.start(dialog);
        assertEquals("10金币", text(coins, R.id.text_gold_coin_balance));
        click(coins, R.id.image_close);
        assertTrue(coins.isFinishing());

        // back from its dialog the screen neither reloads nor signs in again
        WebView web = signIn.findViewById(R.id.web_bridge);
        // about:blank marks the WebView: if resume reloaded the page, the last loaded URL would no
        // longer be about:blank.
        web.loadUrl("about:blank");
        controller.pause().resume();
        AppTestSupport.idle();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // A null result asserts that no further start, such as a second coin dialog, is pending.
        assertNull(AppTestSupport.nextStarted());

        // the make-up sign-in of a past day
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        // The argument is "date,label"; the label is what the make-up dialog shows.
        js(signIn, "complementSign", day + ",补签3天前");
        Activity makeUp = follow(PN + "dialog.ComplementSignWeiHu");
        assertEquals("补签3天前", text(makeUp, R.id.text_complement_set));
        // Cleared so that the WELFARE_CHANGE from the first sign-in cannot satisfy the check after
        // the make-up.
        events.clear();
        click(makeUp, R.id.button_complement_sign);
        awaitToast("补签成功...");
        assertTrue(events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        assertTrue(makeUp.isFinishing());
        // The balance was 10 after the day's sign-in, so the make-up is expected to add 10.
        assertEquals(20, coins());
    }

    /** The page's own sign-in button signs the day in when the screen was opened already signed. */
    @Test
    public void pageSignInButton() {
        loginByPhone("13900000202");
        // is_sign 1 means already signed, so letting the screen idle must start nothing.
        Activity signIn = open(PN + "activity.SingInActivityWeiHu", new Intent().putExtra("is_sign", 1));
        AppTestSupport.idle();
        assertNull(AppTestSupport.nextStarted());
        // Recording starts only after the open, so the event checked below comes from the page's
        // sign-in call.
        List<ApiRxBusEnum> events = events();
        js(signIn, "goldcoinSign", "");
        AppTestSupport.waitFor(() -> events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        assertEquals(10, AppTestSupport.expectStarted(PN + "dialog.GoldCoinSignWeiHu").getIntExtra("coinBalance", -1));
    }
}
