package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
 * Job 5: coins and cash, the withdrawal with its balance checks, and the withdrawal and winning
 * records. Coins and cash are given to the test's user on the stand-in server by the tests alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        await(activity, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The withdrawal popup of a tier: name and account are required, then cash.do is sent. */
    private static void withdraw(Activity take, int tier, boolean alipay) {
        click(row(take, take.findViewById(R.id.rv_take_money), tier));
        clickPopup(R.id.tv_popup_take_money_determine);
        assertEquals("请输入姓名和微信号或支付宝账号", toast());
        popupType(R.id.et_popup_take_money_name, "张三");
        popupType(R.id.et_popup_take_money_num, "zhangsan001");
        if (alipay) {
            clickPopup(R.id.rb_popup_take_money_zfb);
        }
        clickPopup(R.id.tv_popup_take_money_determine);
        AppTestSupport.waitFor(() -> toast() != null && toast().startsWith("提现成功"));
    }

    /** My coins, its intro and records, then a coin withdrawal behind the balance check. */
    @Test
    public void goldAndCoinWithdrawal() {
        Activity main = myTab();
        loginByPhone("13900000050");
        give(1, 15000);
        click(main, R.id.ll_my_gold);
        Activity gold = follow(UI + "WeiHuMyGoldActivity");
        await(gold, () -> text(gold, R.id.tv_my_gold_remaining_gold).equals("15000"));
        assertEquals("约1.5元", text(gold, R.id.tv_my_gold_cash));
        assertEquals("15000", text(gold, R.id.tv_my_gold_all_gold));
        RecyclerView records = list(gold, R.id.rv_my_gold);
        assertEquals("测试", rowText(gold, records, 0, R.id.item_my_gold_or_cash_title));
        assertEquals("+15000金币", rowText(gold, records, 0, R.id.item_my_gold_or_cash_num));
        click(gold, R.id.tv_my_gold_intro);
        assertEquals("什么金币？", popupText(R.id.tv_popup_common_title));

        click(gold, R.id.tv_my_gold_withdraw_bt);
        Intent intent = AppTestSupport.expectStarted(UI + "WeiHuTakeMoneyActivity");
        assertEquals(0, intent.getIntExtra("take_money_type", -1));
        Activity take = AppTestSupport.start(intent);
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("15000"));
        RecyclerView tiers = list(take, R.id.rv_take_money);
        assertEquals(6, tiers.getAdapter().getItemCount());
        assertEquals("需100000金币", rowText(take, tiers, 1, R.id.tv_item_take_money_need_gold));
        // 10 yuan needs 100000 coins: the balance check offers to earn coins instead
        click(row(take, tiers, 1));
        assertTrue(popupText(R.id.tv_popup_common_content).contains("金币余额不足"));
        clickPopup(R.id.tv_popup_common_cancel);

        withdraw(take, 0, false);
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("5000"));
        click(take, R.id.tv_take_money_to_list);
        Activity list = follow(UI + "WeiHuMyTakeMoneyRecordActivity");
        RecyclerView rows = list(list, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("金币提现1元", rowText(list, rows, 0, R.id.item_my_gold_or_cash_title));
        // LOGIN_CHANGE: the My tab shows the new balance
        await(main, () -> text(main, R.id.tv_my_gold).equals("5000"));
    }

    /** My cash (from the invite page, earned by a friend's code), a cash withdrawal behind its balance check. */
    @Test
    public void cashWithdrawalAndRecords() {
        Activity main = myTab();
        loginByPhone("13900000051");
        String code = UserInfoUtil.getLoginBean().getRed_package_code();
        loginByPhone("13900000053");
        post("me/input_red_packet_code.do", "red_code=" + code);
        loginByPhone("13900000051");
        new com.dalverix.common.bridge.InviteFriendsBridgeApi(main).toCash(null);
        Activity cash = follow(UI + "WeiHuMyCashActivity");
        await(cash, () -> text(cash, R.id.tv_my_cash_remaining_gold).equals("1.00"));
        assertEquals("1.00", text(cash, R.id.tv_my_cash_earn_cash));
        assertEquals("1.00元", rowText(cash, list(cash, R.id.rv_my_cash), 0, R.id.item_my_gold_or_cash_num));

        click(cash, R.id.tv_my_cash_withdraw_bt);
        Intent intent = AppTestSupport.expectStarted(UI + "WeiHuTakeMoneyActivity");
        assertEquals(1, intent.getIntExtra("take_money_type", -1));
        Activity take = AppTestSupport.start(intent);
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("1.00"));
        click(row(take, list(take, R.id.rv_take_money), 1));
        assertEquals("现金余额不足", toast());
        withdraw(take, 0, true);
        await(take, () -> text(take, R.id.tv_take_money_gold_num).equals("0.00"));
        click(take, R.id.tv_take_money_to_list);
        Activity list = AppTestSupport.start(AppTestSupport.expectStarted(UI + "WeiHuMyTakeMoneyRecordActivity"));
        RecyclerView rows = list(list, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("现金提现1元", rowText(list, rows, 0, R.id.item_my_gold_or_cash_title));
        assertTrue(rowText(list, rows, 0, R.id.item_my_gold_or_cash_num).contains("支付宝"));
    }

    /** Winning records (from the lottery page), and the money screens refusing a logged-out user. */
    @Test
    public void winningRecordsAndLoggedOutGuard() {
        Activity main = myTab();
        Activity take = open(UI + "WeiHuTakeMoneyActivity", new Intent().putExtra("take_money_type", 0));
        assertTrue(take.isFinishing());
        assertTrue(open(UI + "WeiHuMyGoldActivity", null).isFinishing());

        loginByPhone("13900000052");
        post("goldcoin/draw_lottery.do", "prize_id=2");
        new com.dalverix.common.bridge.GoldCoinLotteryBridgeApi(main).toWinningRecord(null);
        Activity winning = follow(UI + "WeiHuWinningRecordActivity");
        RecyclerView rows = list(winning, R.id.rv_common_recycle_with_swipe_refresh);
        assertEquals("50金币", rowText(winning, rows, 0, R.id.item_my_gold_or_cash_title));
    }
}
