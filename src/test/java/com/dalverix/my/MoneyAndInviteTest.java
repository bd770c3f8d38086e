/*
 * Exercises the coin and cash screens of the My tab and the invite flow under Robolectric, driving
 * clicks, popups and the H5 page's JavaScript bridge methods. Each test starts logged out and logs
 * in through the MyTests helpers. Balances come from give, a posted lottery draw or a friend's
 * code, and every withdrawal goes through the shared withdraw helper. Tests follow the chain of
 * started activities and assert on texts, toasts, popups, list rows and the clipboard. They use
 * await or waitFor wherever the server's reply arrives later.
 */
package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverix.common.bridge.WelfareBridgeApi;
import com.dalverix.common.whutils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.testing.AppTestSupport.expectStarted;
import static com.dalverix.testing.AppTestSupport.start;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 5 and 6: coins and cash, the withdrawal with its balance checks, the withdrawal and winning
 * records; inviting friends through the H5 page and its bridge, the red-packet code shown, copied
 * and entered by another user, the bonus page and the friend list. The tests earn the coins through
 * the welfare page's red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndInviteTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    /**
     * Waits until the list has an adapter with at least one row, so that row lookups right
     * afterwards never hit an unset or empty list.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        await(activity, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The withdrawal popup of a tier: name and account are required, then cash.do is sent. */
    private static void withdraw(Activity take, int tier, boolean alipay) {
        // Opens the popup from the tier's row; confirming with empty fields must toast and leave
        // the popup up for typing.
        click(row(take, take.findViewById(R.id.rv_take_money), tier));
        clickPopup(R.id.tv_popup_take_money_determine);
        assertEquals("请输入姓名和微信号或支付宝账号", toast());
        popupType(R.id.et_popup_take_money_name, "张三");
        popupType(R.id.et_popup_take_money_num, "zhangsan001");
        // Only the cash test passes true, and its record is then checked for 支付宝.
        if (alipay) {
            clickPopup(R.id.rb_popup_take_money_zfb);
        }
        clickPopup(R.id.tv_popup_take_money_determine);
        // The reply comes after the request, so the helper waits for a toast that begins with
        // 提现成功.
        waitFor(() -> toast() != null && toast().startsWith("提现成功"));
    }

    /** My coins, its intro and records, then a coin withdrawal behind the balance check. */
    @Test
    public void goldAndCoinWithdrawal() {
        Activity main = myTab();
        loginByPhone("13900000050");
        // 15000 coins covers tier 0 (10000 coins for 1 yuan) but not tier 1.
        give(15000);
        click(main, R.id.ll_my_gold);
        Activity gold = follow(UI + "WeiHuMyGoldActivity");
        await(gold, () -> text(gold, R.id.tv_my_gold_remaining_gold).equals("15000"));
        RecyclerView records = list(gold, R.id.rv_my_gold);
        assertEquals("天天领金币", rowText(gold, records, 0, R.id.item_my_gold_or_cash_title));
        assertEquals("+15000金币", rowText(gold, records, 0, R.id.item_my_gold_or_cash_num));
        click(gold, R.id.tv_my_gold_intro);
        assertEquals("什么金币？", popupText(R.id.tv_popup_common_title));

        click(gold, R.id.tv_my_gold_withdraw_bt);
        Activity take = follow(UI + "WeiHuTakeMoneyActivity");
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("15000"));
        RecyclerView tiers = list(take, R.id.rv_take_money);
        // Six tiers are offered; rows 0 and 1 are used below.
        assertEquals(6, tiers.getAdapter().getItemCount());
        // 10 yuan needs 100000 coins: the balance check offers earning instead
        click(row(take, tiers, 1));
        // A coin shortage shows a popup, whereas the cash shortage in the other test only toasts.
        assertTrue(popupText(R.id.tv_popup_common_content).contains("金币余额不足"));
        clickPopup(R.id.tv_popup_common_cancel);

        withdraw(take, 0, false);
        // 15000 − 10000 = 5000: tier 0 costs 10000 coins, and its record reads 1 yuan.
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("5000"));
        click(take, R.id.tv_take_money_to_list);
        Activity list = follow(UI + "WeiHuMyTakeMoneyRecordActivity");
        RecyclerView rows = list(list, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("金币提现1元", rowText(list, rows, 0, R.id.item_my_gold_or_cash_title));
        // LOGIN_CHANGE: the My tab shows the new balance
        await(main, () -> text(main, R.id.tv_my_gold).equals("5000"));
    }

    /** Winning records (from the lottery page); withdrawal refusing a logged-out user. */
    @Test
    public void winningRecordsAndLoggedOutGuard() {
        Activity main = myTab();
        // Opened while logged out, the withdrawal screen finishes at once.
        Activity take = open(UI + "WeiHuTakeMoneyActivity", new Intent().putExtra("take_money_type", 0));
        assertTrue(take.isFinishing());

        loginByPhone("13900000052");
        // A lottery draw is posted straight to the server as this user; prize 2 shows in the
        // record as 50 coins.
        post("goldcoin/draw_lottery.do", "prize_id=2");
        // The lottery page's bridge is called with a null argument to open the winning records.
        new com.dalverix.common.bridge.GoldCoinLotteryBridgeApi(main).toWinningRecord(null);
        Activity winning = follow(UI + "WeiHuWinningRecordActivity");
        RecyclerView rows = list(winning, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("50金币", rowText(winning, rows, 0, R.id.item_my_gold_or_cash_title));
    }

    /** The invite page gets the server's data; each bridge method leads where it leads. */
    @Test
    public void invitePageAndItsBridge() {
        Activity main = myTab();
        loginByPhone("13900000060");
        // The user's own red-packet code is read from the stored login bean and must reach the
        // page.
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        click(main, R.id.ll_my_newcomer_welfare_invite_friends);
        Activity invite = follow(UI + "WeiHuInviteFriendsActivity");
        assertEquals("邀请好友", text(invite, R.id.text_title));
        assertTrue(pageFinished(invite).endsWith("/noverHtml5/invite_friends.html"));
        // Once the page has loaded, its handler calls include the upload of the invite data, and
        // that data carries the code.
        waitFor(() -> handlerCalls(invite).contains("upLoadInviteFriendsJson"));
        assertTrue(handlerCalls(invite).contains(code));

        js(invite, "immediatelyTake", null);
        // immediatelyTake opens the withdrawal screen with take_money_type 1, whereas the
        // logged-out test used 0.
        assertEquals(1, expectStarted(UI + "WeiHuTakeMoneyActivity").getIntExtra("take_money_type", -1));
        js(invite, "redCode", code);
        Intent red = expectStarted(UI + "WeiHuRedCodeIntroductionActivity");
        // Each pair is a bridge method and the activity it must start; the loop calls each method
        // with a null argument.
        String[][] leads = {{"toCash", UI + "WeiHuMyCashActivity"}, {"lookFriend", UI + "WeiHuMyFriendsListActivity"},
                {"inviteFriendsHint", "com.dalverix.welfare.activity.InviteFriendsHintWeiHu"},
                {"showShareDialog", "com.dalverix.common.ui.dialog.ShareDialogWeiHu"},
                {"appShare", "com.dalverix.common.ui.activity.FaceToFaceActivity"}};
        for (String[] lead : leads) {
            js(invite, lead[0], null);
            expectStarted(lead[1]);
        }
        // the rules screen opens with "dates,amount", as the page hands them
        js(invite, "inviteFriendsRegulation", "长期有效,1.00");
        follow("com.dalverix.welfare.dialog.RegulationHintWeiHu");
        // appCopy puts its argument on the clipboard as it is.
        js(invite, "appCopy", "http://example.invalid/x");
        assertEquals("http://example.invalid/x", clipboard());

        // the red-packet code, shown and copied
        Activity intro = start(red);
        assertEquals(code, text(intro, R.id.tv_red_code_intro_code));
        click(intro, R.id.tv_red_code_intro_copy);
        assertEquals(code, clipboard());
        assertEquals("复制成功", toast());
    }

    /** A friend enters the code: the bonus, the friend list, the cash earned withdrawn. */
    @Test
    public void friendsCodeBonusAndCash() {
        Activity main = myTab();
        // The first account's id and code are kept, and the second account then enters that code.
        int first = loginByPhone("13900000061");
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        loginByPhone("13900000062");

        new WelfareBridgeApi(main).inputInvitationCode(null);
        Activity input = follow(UI + "WeiHuInputRedEnvelopeNumberActivity");
        click(input, R.id.tv_input_red_envelope_number_receiving);
        // Empty input toasts at once, while an unknown code toasts only after the reply, hence
        // awaitToast.
        assertEquals("请输入好友的红包码", toast());
        type(input, R.id.et_input_red_envelope_number_input, "R000000");
        click(input, R.id.tv_input_red_envelope_number_receiving);
        awaitToast("红包码不存在");
        type(input, R.id.et_input_red_envelope_number_input, code);
        click(input, R.id.tv_input_red_envelope_number_receiving);
        // A valid code closes the input screen and opens the bonus page, which shows 500 coins.
        waitFor(input::isFinishing);
        Activity earn = follow(UI + "WeiHuEarnBonusActivity");
        assertEquals("500金币", text(earn, R.id.tv_earn_bonus));
        click(earn, R.id.tv_earn_bonus_look);
        expectStarted(UI + "WeiHuInviteFriendsActivity");
        assertTrue(earn.isFinishing());

        Activity friends = open(UI + "WeiHuMyFriendsListActivity", null);
        RecyclerView rv = friends.findViewById(R.id.rv_my_friends_invite);
        await(friends, () -> rv.getAdapter().getItemCount() == 1);
        // The second user's friend list holds the first user, named 书友 plus the id.
        assertEquals("书友" + first, rowText(friends, rv, 0, R.id.tv_item_my_friends_name));
        click(friends, R.id.tv_my_friends_invite);
        expectStarted("com.dalverix.common.ui.dialog.ShareDialogWeiHu");

        // the cash the code earned, withdrawn
        loginByPhone("13900000061");
        // Back as the first user, whose code earned 1.00 in cash, reached through the invite
        // bridge's toCash.
        new com.dalverix.common.bridge.InviteFriendsBridgeApi(main).toCash(null);
        Activity cash = follow(UI + "WeiHuMyCashActivity");
        await(cash, () -> text(cash, R.id.tv_my_cash_remaining_gold).equals("1.00"));
        assertEquals("1.00元", rowText(cash, list(cash, R.id.rv_my_cash), 0, R.id.item_my_gold_or_cash_num));

        click(cash, R.id.tv_my_cash_withdraw_bt);
        Activity take = follow(UI + "WeiHuTakeMoneyActivity");
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("1.00"));
        // Tier 1 is beyond 1.00 and is refused with a toast only.
        click(row(take, list(take, R.id.rv_take_money), 1));
        assertEquals("现金余额不足", toast());
        withdraw(take, 0, true);
        // 1.00 − 1.00 = 0.00: tier 0 is 1 yuan in cash, and the record names 支付宝 as chosen in
        // withdraw.
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("0.00"));
        click(take, R.id.tv_take_money_to_list);
        Activity list = follow(UI + "WeiHuMyTakeMoneyRecordActivity");
        RecyclerView rows = list(list, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("现金提现1元", rowText(list, rows, 0, R.id.item_my_gold_or_cash_title));
        assertTrue(rowText(list, rows, 0, R.id.item_my_gold_or_cash_num).contains("支付宝"));
    }
}
