package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.dalverix.common.model.bean.MyFeedBean;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.testing.AppTestSupport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 7 and 8: help and feedback (questions, problem pages, feedback with its phone check, my
 * feedback and a replied item's detail), and the notifications, also opened by a push click.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndNotificationTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    @Test
    public void helpAndFeedback() {
        Activity main = myTab();
        loginByPhone("13900000070");
        click(main, R.id.ll_my_help_and_feedback);
        Activity help = follow(UI + "WeiHuHelpAndFeedBackActivity");
        assertFalse(shown(help, R.id.tv_help_and_freed_back_gold_coin_problem_two));
        click(help, R.id.ll_help_and_freed_back_gold_coin_problem_two);
        assertTrue(shown(help, R.id.tv_help_and_freed_back_gold_coin_problem_two));
        click(help, R.id.ll_help_and_freed_back_gold_coin_problem_two);
        assertFalse(shown(help, R.id.tv_help_and_freed_back_gold_coin_problem_two));
        click(help, R.id.ll_help_and_freed_back_read_problem_pic);
        Activity problem = follow(UI + "WeiHuProblemDetailActivity");
        assertEquals(1, ((LinearLayout) problem.findViewById(R.id.ll_problem_detail)).getChildCount());
        click(help, R.id.ll_help_and_freed_back_invite_friends_problem_pic);
        assertEquals(0, AppTestSupport.expectStarted(UI + "WeiHuProblemDetailActivity").getIntExtra("problem_type", -1));

        // feedback: content and a mobile number are required, the number is checked
        click(help, R.id.ll_help_and_freed_back);
        Activity feedback = follow(UI + "WeiHuFeedBackActivity");
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入您要反馈的问题", toast());
        type(feedback, R.id.et_freed_back_content, "提现三天了还没有到账");
        assertEquals("10/200", text(feedback, R.id.tv_freed_back_content_size));
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入手机号码", toast());
        type(feedback, R.id.et_freed_back_phone, "1234567890");
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(feedback.isFinishing());
        click(feedback, R.id.rb_freed_back_type_two);
        type(feedback, R.id.et_freed_back_phone, "13900000070");
        click(feedback, R.id.ll_freed_back);
        awaitToast("反馈成功");
        assertTrue(feedback.isFinishing());

        // my feedback, from the title's right text
        clickText(help, "反馈记录");
        Activity mine = follow(UI + "WeiHuMyFeedBackListActivity");
        RecyclerView rv = mine.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        await(mine, () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("提现三天了还没有到账", rowText(mine, rv, 0, R.id.tv_my_feed_back_content));
        assertEquals("待回复", rowText(mine, rv, 0, R.id.tv_my_freed_back_content_is_back));
        click(row(mine, rv, 0));
        assertEquals(null, AppTestSupport.nextStarted());

        // a replied item, as the list hands it on, opens its detail
        MyFeedBean replied = new Gson().fromJson("{\"content\":\"找不到书\",\"create_time\":\"2025-01-01\","
                + "\"is_reply\":1,\"reply_content\":\"已为您上架\",\"reply_create_time\":\"2025-01-02\"}", MyFeedBean.class);
        Activity detail = open(UI + "WeiHuMyFeedBackDetailActivity", new Intent().putExtra("data", replied));
        assertEquals("已为您上架", text(detail, R.id.tv_freed_back_detail_back));
        assertEquals("书友" + com.dalverix.common.whutils.UserInfoUtil.getUserId(), text(detail, R.id.civ_freed_back_detail_use_name));
        click(detail, R.id.ll_freed_back_detail_bt);
        AppTestSupport.expectStarted(UI + "WeiHuFeedBackActivity");
    }

    @Test
    public void notifications() {
        Activity main = myTab();
        click(main, R.id.ll_my_notification);
        Activity note = follow(UI + "WeiHuNotificationActivity");
        RecyclerView rv = note.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        await(note, () -> rv.getAdapter().getItemCount() > 0);
        int broadcast = rv.getAdapter().getItemCount();

        loginByPhone("13900000071");
        WeiHuUMUtils.notificationClickHandler.launchApp(RuntimeEnvironment.getApplication(), null);
        Activity pushed = follow(UI + "WeiHuNotificationActivity");
        RecyclerView list = pushed.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        await(pushed, () -> list.getAdapter().getItemCount() == broadcast + 1);
        assertEquals("欢迎来到书城，每日签到可以领取金币。",
                rowText(pushed, list, broadcast, R.id.tv_item_notification_content));
    }
}
