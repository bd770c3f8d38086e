package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: the My tab of the main screen, logged out and logged in, with the profile from
 * user/get_information.do, pull to refresh and the screens its entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    /** Logged out, the entries that need a user lead to the login screen; the others open. */
    @Test
    public void loggedOutEntries() {
        Activity main = myTab();
        assertTrue(shown(main, R.id.ll_my_not_logged_in));
        for (int id : new int[]{R.id.ll_my_setting, R.id.ll_my_gold, R.id.ll_my_free_ad, R.id.ll_my_gold_coin_withdrawal}) {
            click(main, id);
            AppTestSupport.expectStarted(LOGIN);
        }
        click(main, R.id.ll_my_notification);
        AppTestSupport.expectStarted(UI + "WeiHuNotificationActivity");
        click(main, R.id.ll_my_reading_record);
        AppTestSupport.expectStarted("com.dalverix.book.shelf.ui.activity.WeiHuReadingRecordListActivity");
        click(main, R.id.rl_my_wx_login);
        AppTestSupport.expectStarted(WX_LOGIN);
    }

    /** Logged in: the profile, pull to refresh, the entries and their screens, the QQ group. */
    @Test
    public void loggedInProfileAndEntries() {
        Activity main = myTab();
        int uid = loginByPhone("13900000040");
        await(main, () -> text(main, R.id.tv_my_user_name).equals("书友" + uid));
        give(1, 25000);
        refreshMyTab(main, "25000");
        assertEquals("约2.5元", text(main, R.id.tv_my_gold_yuan));
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        assertEquals("红包码：" + code, text(main, R.id.tv_my_invitation_code));
        assertEquals("25000", text(main, R.id.tv_my_today_gold));
        assertEquals("0", text(main, R.id.tv_my_today_read_time));
        assertEquals("", text(main, R.id.tv_my_vip_time));
        assertTrue(shown(main, R.id.ll_my_newcomer_welfare_withdraw));


        int[] ids = {R.id.ll_my_gold, R.id.ll_my_today_gold, R.id.ll_my_free_ad, R.id.iv_my_vip_type,
                R.id.ll_my_help_and_feedback, R.id.ll_my_setting, R.id.iv_my_answer,
                R.id.ll_my_newcomer_welfare_invite_friends, R.id.ll_my_notification};
        String[] screens = {"WeiHuMyGoldActivity", "WeiHuMyGoldActivity", "WeiHuBecomeMemberActivity",
                "WeiHuBecomeMemberActivity", "WeiHuHelpAndFeedBackActivity", "WeiHuSettingActivity",
                "WeiHuBasicInformationActivity", "WeiHuInviteFriendsActivity", "WeiHuNotificationActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            AppTestSupport.expectStarted(UI + screens[i]);
        }
        click(main, R.id.ll_my_gold_coin_withdrawal);
        assertEquals(0, AppTestSupport.expectStarted(UI + "WeiHuTakeMoneyActivity").getIntExtra("take_money_type", -1));
        click(main, R.id.tv_my_invitation_code);
        assertEquals(code, AppTestSupport.expectStarted(UI + "WeiHuRedCodeIntroductionActivity").getStringExtra("red_code_money"));

        // the newcomer entry asks the server first, then opens the withdrawal
        click(main, R.id.ll_my_newcomer_welfare_withdraw);
        AppTestSupport.waitFor(() -> {
            Intent next = AppTestSupport.nextStarted();
            return next != null && next.getComponent().getClassName().equals(UI + "WeiHuTakeMoneyActivity");
        });

        // the company QQ group, from me/company_qq.do
        click(main, R.id.ll_my_add_qq);
        AppTestSupport.waitFor(() -> {
            Intent next = AppTestSupport.nextStarted();
            return next != null && next.getData() != null && next.getDataString().contains("800012345");
        });
    }
}
