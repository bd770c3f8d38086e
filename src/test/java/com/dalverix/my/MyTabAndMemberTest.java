package com.dalverix.my;

import android.app.Activity;
import android.os.Bundle;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.whutils.UserInfoUtil;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.testing.AppTestSupport.expectStarted;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4 and 10: the My tab of the main screen, logged out and logged in (the profile from
 * user/get_information.do, pull to refresh, the entries and their screens), and becoming a member
 * through the H5 page and its bridge, bought with coins behind the app's own balance check, from
 * the My tab and from the reader. The tests earn the coins through the welfare page's red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabAndMemberTest {
    private static final String MEMBER = UI + "WeiHuBecomeMemberActivity";

    @Before
    public void setUp() {
        loggedOut();
    }

    private static Collection<String> pushTags(Activity activity) {
        return field(PushAgent.getInstance(activity).getTagManager(), "tags");
    }

    /** Logged out, the entries that need a user lead to the login screen; the others open. */
    @Test
    public void loggedOutEntries() {
        Activity main = myTab();
        assertTrue(shown(main, R.id.ll_my_not_logged_in));
        for (int id : new int[]{R.id.ll_my_setting, R.id.ll_my_gold, R.id.ll_my_free_ad, R.id.ll_my_gold_coin_withdrawal}) {
            click(main, id);
            expectStarted(LOGIN);
        }
        click(main, R.id.ll_my_notification);
        expectStarted(UI + "WeiHuNotificationActivity");
        click(main, R.id.ll_my_reading_record);
        expectStarted("com.dalverix.book.shelf.ui.activity.WeiHuReadingRecordListActivity");
        click(main, R.id.rl_my_wx_login);
        expectStarted(WX_LOGIN);
    }

    /** Logged in: the profile, pull to refresh, the entries and their screens, the QQ group. */
    @Test
    public void loggedInProfileAndEntries() {
        Activity main = myTab();
        int uid = loginByPhone("13900000040");
        await(main, () -> text(main, R.id.tv_my_user_name).equals("书友" + uid));
        give(25000);
        refreshMyTab(main, "25000");
        assertEquals("约2.5元", text(main, R.id.tv_my_gold_yuan));
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        assertEquals("红包码：" + code, text(main, R.id.tv_my_invitation_code));
        assertEquals("25000", text(main, R.id.tv_my_today_gold));
        assertEquals("0", text(main, R.id.tv_my_today_read_time));
        assertTrue(shown(main, R.id.ll_my_newcomer_welfare_withdraw));

        int[] ids = {R.id.ll_my_today_gold, R.id.iv_my_vip_type, R.id.ll_my_help_and_feedback, R.id.ll_my_setting,
                R.id.iv_my_answer, R.id.ll_my_newcomer_welfare_invite_friends, R.id.ll_my_notification};
        String[] screens = {"WeiHuMyGoldActivity", "WeiHuBecomeMemberActivity", "WeiHuHelpAndFeedBackActivity",
                "WeiHuSettingActivity", "WeiHuBasicInformationActivity", "WeiHuInviteFriendsActivity",
                "WeiHuNotificationActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            expectStarted(UI + screens[i]);
        }
        click(main, R.id.ll_my_gold_coin_withdrawal);
        assertEquals(0, expectStarted(UI + "WeiHuTakeMoneyActivity").getIntExtra("take_money_type", -1));
        click(main, R.id.tv_my_invitation_code);
        assertEquals(code, expectStarted(UI + "WeiHuRedCodeIntroductionActivity").getStringExtra("red_code_money"));

        // the newcomer entry asks the server, then opens the withdrawal
        click(main, R.id.ll_my_newcomer_welfare_withdraw);
        awaitStart(UI + "WeiHuTakeMoneyActivity");

        // the company QQ group
        click(main, R.id.ll_my_add_qq);
        awaitStart("800012345");
    }

    @Test
    public void becomeMemberFromMyTab() {
        Activity main = myTab();
        loginByPhone("13900000100");
        await(main, () -> shown(main, R.id.ll_my_head_has_logged));
        click(main, R.id.ll_my_free_ad);
        Activity member = follow(MEMBER);
        assertTrue(pageFinished(member).endsWith("/noverHtml5/advertising_free_membership.html"));
        assertTrue(handlerCalls(member).contains("uploadUserDetails"));
        String[][] leads = {{"yongHuXieYi", "com.dalverix.welfare.activity.AppAgreement1WeiHu"},
                {"yinSiXieYi", "com.dalverix.welfare.activity.AppAgreement2WeiHu"},
                {"huiYuanFuWuXieYi", "com.dalverix.welfare.activity.AppAgreement3WeiHu"},
                {"toAppHelper", UI + "WeiHuHelpAndFeedBackActivity"}};
        for (String[] lead : leads) {
            js(member, lead[0], null);
            expectStarted(lead[1]);
        }

        // the balance check: no coins, no purchase
        js(member, "openImmediately", "6000金币,1个月");
        assertEquals("您的金币余额不足...", toast());
        // coins from the welfare page's red packet reach the My tab and the stored user, no pull-down
        js(main, "receiveRedPacket", "6500");
        await(main, () -> text(main, R.id.tv_my_gold).equals("6500"));
        js(member, "openImmediately", "6000金币,1个月");
        waitFor(() -> !pushTags(member).isEmpty());
        assertTrue(popupText(R.id.tv_popup_common_content).contains("您已成功开通免广告会员"));
        clickPopup(R.id.tv_popup_common_determine);
        assertTrue(member.isFinishing());
        await(main, () -> text(main, R.id.tv_my_vip_time).endsWith("到期"));
        assertEquals("500", text(main, R.id.tv_my_gold));
    }

    /** From the reader (behind its login gate): the member flag and UP_VIP_INFO hide the ads. */
    @Test
    public void becomeMemberFromReader() {
        Activity main = myTab();
        Bundle fromRead = new Bundle();
        fromRead.putBoolean("is_from_read", true);
        assertFalse(ToolsLogin.isStartLogin(fromRead, MEMBER));
        expectStarted(LOGIN);

        loginByPhone("13900000101");
        give(300);
        refreshMyTab(main, "300");
        List<ApiRxBusEnum> events = new ArrayList<>();
        RxBus.getInstance().toObservable(ApiRxBusEnum.class).subscribe(events::add);
        assertTrue(ToolsLogin.isStartLogin(fromRead, MEMBER));
        Activity member = follow(MEMBER);
        js(member, "openImmediately", "300金币,1天");
        waitFor(() -> !pushTags(member).isEmpty());
        clickPopup(R.id.tv_popup_common_determine);
        assertEquals(1, UserInfoUtil.getLoginBean().getVipType());
        assertTrue(events.contains(ApiRxBusEnum.UP_VIP_INFO));
    }
}
