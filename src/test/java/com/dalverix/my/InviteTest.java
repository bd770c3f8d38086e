package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverix.common.bridge.WelfareBridgeApi;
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
 * Job 6: inviting friends through the H5 page and its bridge, the red-packet code shown, copied
 * and entered by another user, the bonus page and the friend list.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    /** The invite page gets the server's invite data and each bridge method leads where it leads. */
    @Test
    public void invitePageAndItsBridge() {
        Activity main = myTab();
        loginByPhone("13900000060");
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        click(main, R.id.ll_my_newcomer_welfare_invite_friends);
        Activity invite = follow(UI + "WeiHuInviteFriendsActivity");
        assertEquals("邀请好友", text(invite, R.id.text_title));
        assertTrue(pageFinished(invite).endsWith("/noverHtml5/invite_friends.html"));
        AppTestSupport.waitFor(() -> handlerCalls(invite).contains("upLoadInviteFriendsJson"));
        assertTrue(handlerCalls(invite).contains(code));

        js(invite, "immediatelyTake", null);
        assertEquals(1, AppTestSupport.expectStarted(UI + "WeiHuTakeMoneyActivity").getIntExtra("take_money_type", -1));
        js(invite, "redCode", code);
        Intent red = AppTestSupport.expectStarted(UI + "WeiHuRedCodeIntroductionActivity");
        String[][] leads = {{"toCash", UI + "WeiHuMyCashActivity"}, {"lookFriend", UI + "WeiHuMyFriendsListActivity"},
                {"inviteFriendsHint", "com.dalverix.welfare.activity.InviteFriendsHintWeiHu"},
                {"showShareDialog", "com.dalverix.common.ui.dialog.ShareDialogWeiHu"},
                {"appShare", "com.dalverix.common.ui.activity.FaceToFaceActivity"},
                {"inviteFriendsRegulation", "com.dalverix.welfare.dialog.RegulationHintWeiHu"}};
        for (String[] lead : leads) {
            js(invite, lead[0], "2025-01-01,1000");
            AppTestSupport.expectStarted(lead[1]);
        }
        js(invite, "appCopy", "http://example.invalid/x");
        assertEquals("http://example.invalid/x", clipboard());

        // the red-packet code, shown and copied
        Activity intro = AppTestSupport.start(red);
        assertEquals(code, text(intro, R.id.tv_red_code_intro_code));
        click(intro, R.id.tv_red_code_intro_copy);
        assertEquals(code, clipboard());
        assertEquals("复制成功", toast());
    }

    /** Another user enters the code: the bonus page, its link to inviting, and both friend lists. */
    @Test
    public void enterCodeBonusAndFriends() {
        Activity main = myTab();
        int first = loginByPhone("13900000061");
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        loginByPhone("13900000062");

        new WelfareBridgeApi(main).inputInvitationCode(null);
        Activity input = follow(UI + "WeiHuInputRedEnvelopeNumberActivity");
        click(input, R.id.tv_input_red_envelope_number_receiving);
        assertEquals("请输入好友的红包码", toast());
        type(input, R.id.et_input_red_envelope_number_input, "R000000");
        click(input, R.id.tv_input_red_envelope_number_receiving);
        awaitToast("红包码不存在");
        type(input, R.id.et_input_red_envelope_number_input, code);
        click(input, R.id.tv_input_red_envelope_number_receiving);
        AppTestSupport.waitFor(input::isFinishing);
        Intent bonus = AppTestSupport.expectStarted(UI + "WeiHuEarnBonusActivity");
        Activity earn = AppTestSupport.start(bonus);
        assertEquals("500金币", text(earn, R.id.tv_earn_bonus));
        click(earn, R.id.tv_earn_bonus_look);
        AppTestSupport.expectStarted(UI + "WeiHuInviteFriendsActivity");
        assertTrue(earn.isFinishing());

        Activity friends = open(UI + "WeiHuMyFriendsListActivity", null);
        RecyclerView rv = friends.findViewById(R.id.rv_my_friends_invite);
        await(friends, () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("01", rowText(friends, rv, 0, R.id.tv_item_my_friends_num));
        assertEquals("书友" + first, rowText(friends, rv, 0, R.id.tv_item_my_friends_name));
        click(friends, R.id.tv_my_friends_invite);
        AppTestSupport.expectStarted("com.dalverix.common.ui.dialog.ShareDialogWeiHu");
    }
}
