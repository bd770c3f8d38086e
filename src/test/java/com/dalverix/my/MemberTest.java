package com.dalverix.my;

import android.app.Activity;
import android.os.Bundle;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsLogin;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.testing.AppTestSupport;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: becoming a member through the H5 page and its bridge, bought with coins behind the
 * app's own balance check, from the My tab and from the reader. The tests give the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private static final String MEMBER = UI + "WeiHuBecomeMemberActivity";

    @Before
    public void setUp() {
        loggedOut();
    }

    private static Collection<String> pushTags(Activity activity) {
        return field(PushAgent.getInstance(activity).getTagManager(), "tags");
    }

    @Test
    public void becomeMemberFromMyTab() {
        Activity main = myTab();
        int uid = loginByPhone("13900000100");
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
            AppTestSupport.expectStarted(lead[1]);
        }

        // the balance check: no coins, no purchase
        js(member, "openImmediately", "6000金币,1个月");
        assertEquals("您的金币余额不足...", toast());
        give(1, 6500);
        refreshMyTab(main, "6500");
        js(member, "openImmediately", "6000金币,1个月");
        AppTestSupport.waitFor(() -> !pushTags(member).isEmpty());
        assertTrue(popupText(R.id.tv_popup_common_content).contains("您已成功开通免广告会员"));
        clickPopup(R.id.tv_popup_common_determine);
        assertTrue(member.isFinishing());
        await(main, () -> text(main, R.id.tv_my_vip_time).endsWith("到期"));
        assertEquals("500", text(main, R.id.tv_my_gold));
        assertEquals(1, UserInfoUtil.getLoginBean().getVipType());
    }

    /** From the reader (through its login gate): the local member flag and UP_VIP_INFO hide the ads. */
    @Test
    public void becomeMemberFromReader() {
        Activity main = myTab();
        Bundle fromRead = new Bundle();
        fromRead.putBoolean("is_from_read", true);
        assertFalse(ToolsLogin.isStartLogin(fromRead, MEMBER));
        AppTestSupport.expectStarted(LOGIN);

        int uid = loginByPhone("13900000101");
        give(1, 300);
        refreshMyTab(main, "300");
        List<ApiRxBusEnum> events = new ArrayList<>();
        RxBus.getInstance().toObservable(ApiRxBusEnum.class).subscribe(events::add);
        assertTrue(ToolsLogin.isStartLogin(fromRead, MEMBER));
        Activity member = follow(MEMBER);
        js(member, "openImmediately", "300金币,1天");
        AppTestSupport.waitFor(() -> !pushTags(member).isEmpty());
        clickPopup(R.id.tv_popup_common_determine);
        assertEquals(1, UserInfoUtil.getLoginBean().getVipType());
        assertTrue(events.contains(ApiRxBusEnum.UP_VIP_INFO));
    }
}
