/*
 * Opens the main screen on its welfare tab and feeds the welfare page's bridge methods through js.
 * Each call is answered by an expected activity start, toast, coin balance or tab switch. The
 * first test loads the page logged out without the user's welfare JSON, then checks that
 * WELFARE_CHANGE after login reloads it with data. The second test walks the bridge methods logged
 * in. The third repeats them logged out and expects login every time except for toReadingBooks.
 */
package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.tools.RxBus;
import com.dalverix.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the welfare tab is the welfare-centre page with WelfareBridgeApi; the user's welfare data
 * goes to the page and comes again on WELFARE_CHANGE, and each bridge method leads where its code
 * leads, behind the login check.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTabTest {

    @Before
    public void setUp() {
        // the stand-in server runs before the app's first request
        AppTestSupport.server();
        loggedOut();
    }

    /**
     * Returns the intent of the expected start so the tests can check its extras.
     */
    private static Intent started(String cls) {
        return AppTestSupport.expectStarted(cls);
    }

    @Test
    public void pageDataAndReloadOnWelfareChange() {
        Activity main = welfareTab();
        assertEquals(ApiServiceHtmlPath.welfare_center, pageFinished(main));
        AppTestSupport.idle();
        // While logged out, the page loads but the user's welfare JSON is not handed to it.
        assertFalse(handlerCalls(main).contains("upLoadWelfareCentreJson"));

        loginByPhone("13900000101");
        WebView web = main.findViewById(R.id.web_bridge);
        // Blanks the WebView first, so the reload after WELFARE_CHANGE shows as a fresh finish of
        // the welfare URL.
        web.loadUrl("about:blank");
        RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
        AppTestSupport.idle();
        assertEquals(ApiServiceHtmlPath.welfare_center, pageFinished(main));
        AppTestSupport.waitFor(() -> handlerCalls(main).contains("upLoadWelfareCentreJson"));
        // lottery_num appearing in the handler calls is taken as the JSON's content reaching the
        // page.
        assertTrue(handlerCalls(main).contains("lottery_num"));
    }

    @Test
    public void bridgeMethodsLeadWhereTheirCodeLeads() {
        Activity main = welfareTab();
        loginByPhone("13900000102");
        js(main, "singIn", 1);
        // The bridge argument 1 arrives as the is_sign extra; the -1 default makes a missing extra
        // fail.
        assertEquals(1, started(PN + "activity.SingInActivityWeiHu").getIntExtra("is_sign", -1));
        js(main, "immediatelyTake", "");
        assertEquals(0, started(UI + "WeiHuTakeMoneyActivity").getIntExtra("take_money_type", -1));
        js(main, "bindUserPhone", "");
        started("com.dalverix.login.WeiHuBindingPhoneActivity");
        js(main, "inputInvitationCode", "");
        started(UI + "WeiHuInputRedEnvelopeNumberActivity");
        js(main, "toAnswerQuestions", "20");
        started(PN + "activity.SplashAnswerWeiHu");
        js(main, "inviteFriends", "");
        started(UI + "WeiHuInviteFriendsActivity");
        js(main, "upBrowserTag", "");
        started(PN + "activity.WeiHuDownloadApplicationListActivity");
        // With the first number 0, no draws are left, so a toast appears and nothing starts. "3,3"
        // opens the list and passes the whole string through as its extra.
        js(main, "startLottery", "0,3");
        assertEquals("您今天的抽奖次数已经用完了", toast());
        assertNull(AppTestSupport.nextStarted());
        js(main, "startLottery", "3,3");
        assertEquals("3,3", started(PN + "activity.GoldCoinLotteryListWeiHu").getStringExtra("toGoldCoinLotteryListWeiHu"));

        js(main, "lookAdvertisingVideo", "");
        // lookAdvertisingVideo first shows a confirm popup. The video starts only after its
        // confirm button, with the welfare flag set to true.
        clickPopup(R.id.tv_popup_common_determine);
        assertTrue(started(PN + "activity.LookAdvertisingVideo").getBooleanExtra("LookAdvertisingVideo", false));

        // the daily red packet adds the coins the page names
        js(main, "receiveRedPacket", "20");
        awaitToast("领取成功");
        assertEquals(20, coins());

        // sharing: the share sheet, and 100 coins unless the task id is 1
        List<ApiRxBusEnum> events = events();
        js(main, "showShareDialog", 1);
        started("com.dalverix.common.ui.dialog.ShareDialogWeiHu");
        js(main, "showShareDialog", 2);
        started("com.dalverix.common.ui.dialog.ShareDialogWeiHu");
        AppTestSupport.waitFor(() -> events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        // 20 from the red packet plus 100 for task id 2 gives 120; task id 1 added nothing.
        assertEquals(120, coins());

        js(main, "toReadingBooks", "");
        // toReadingBooks switches the main screen to its second tab instead of starting an
        // activity.
        assertTrue(main.findViewById(R.id.radio_button_tab2).isSelected());
    }

    /** Every action but going to read sends a logged-out user to login instead. */
    @Test
    public void loginCheckInFrontOfTheBridge() {
        Activity main = welfareTab();
        // Each row holds a bridge method name and the argument passed to it, int or String.
        Object[][] calls = {{"singIn", 0}, {"immediatelySingIn", ""}, {"immediatelyTake", ""}, {"bindUserPhone", ""},
                {"inputInvitationCode", ""}, {"toAnswerQuestions", "20"}, {"receiveRedPacket", "20"}, {"inviteFriends", ""},
                {"startLottery", "3,3"}, {"showShareDialog", 2}, {"upBrowserTag", ""}};
        for (Object[] call : calls) {
            js(main, (String) call[0], call[1]);
            started(LOGIN);
            // The method name is the assert message, so a failure names the call. A null result
            // means login was the only start.
            assertNull((String) call[0], AppTestSupport.nextStarted());
        }
        // The video's login check comes after its confirm popup, so the popup is clicked first.
        js(main, "lookAdvertisingVideo", "");
        clickPopup(R.id.tv_popup_common_determine);
        started(LOGIN);
        js(main, "toReadingBooks", "");
        // toReadingBooks needs no login: nothing starts and the tab still switches.
        assertNull(AppTestSupport.nextStarted());
        assertTrue(main.findViewById(R.id.radio_button_tab2).isSelected());
    }
}
