/*
 * Drives the My tab's help, notification, settings and profile screens end to end under
 * Robolectric. Each test starts logged out, opens the My tab with myTab(), usually logs in with
 * its own phone number, and then clicks views. It uses follow or expectStarted to pick up the next
 * started activity. Results are checked on screen texts, toasts, the clipboard, SPStaticUtils
 * preferences, the stored login bean and OkGo's common headers. await and waitFor cover the
 * replies that arrive asynchronously.
 */
package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.testing.AppTestSupport.expectStarted;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 to 9: help and feedback (with the phone check), my feedback and its reply's detail;
 * the notifications, also opened by a push click; settings, about, logout with everything it
 * clears, and basic information (nickname, gender, an avatar from the camera).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingsTest {

    @Before
    public void setUp() {
        // Runs before each test; the notification count and the logout checks both depend on
        // starting from a logged-out state.
        loggedOut();
    }

    @Test
    public void helpAndFeedback() {
        Activity main = myTab();
        loginByPhone("13900000070");
        click(main, R.id.ll_my_help_and_feedback);
        Activity help = follow(UI + "WeiHuHelpAndFeedBackActivity");
        // The gold-coin answer toggles: the first click shows it and a second click hides it
        // again.
        click(help, R.id.ll_help_and_freed_back_gold_coin_problem_two);
        assertTrue(shown(help, R.id.tv_help_and_freed_back_gold_coin_problem_two));
        click(help, R.id.ll_help_and_freed_back_gold_coin_problem_two);
        assertFalse(shown(help, R.id.tv_help_and_freed_back_gold_coin_problem_two));
        click(help, R.id.ll_help_and_freed_back_read_problem_pic);
        Activity problem = follow(UI + "WeiHuProblemDetailActivity");
        // The reading-problem detail is built with exactly one child row.
        assertEquals(1, ((LinearLayout) problem.findViewById(R.id.ll_problem_detail)).getChildCount());
        click(help, R.id.ll_help_and_freed_back_invite_friends_problem_pic);
        // The invite-friends problem opens the same detail screen, with problem_type 0.
        assertEquals(0, expectStarted(UI + "WeiHuProblemDetailActivity").getIntExtra("problem_type", -1));

        // feedback: content and a mobile number are required, the number is checked
        click(help, R.id.ll_help_and_freed_back);
        Activity feedback = follow(UI + "WeiHuFeedBackActivity");
        // Validation runs in a fixed order: empty content, then an empty phone, then a wrong
        // number. Each failure toasts and keeps the page open. The 10-digit 1234567890 fails,
        // while the 11-digit 13900000070 passes.
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入您要反馈的问题", toast());
        type(feedback, R.id.et_freed_back_content, "提现三天了还没有到账");
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入手机号码", toast());
        type(feedback, R.id.et_freed_back_phone, "1234567890");
        click(feedback, R.id.ll_freed_back);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(feedback.isFinishing());
        // Picks the second feedback type; the reply checked later names this type.
        click(feedback, R.id.rb_freed_back_type_two);
        type(feedback, R.id.et_freed_back_phone, "13900000070");
        click(feedback, R.id.ll_freed_back);
        awaitToast("反馈成功");
        assertTrue(feedback.isFinishing());

        // my feedback, from the title's right text
        click(help, R.id.tv_title_bar_right);
        Activity mine = follow(UI + "WeiHuMyFeedBackListActivity");
        RecyclerView rv = mine.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        // The list loads asynchronously; its single row is the feedback just sent, already marked
        // as replied.
        await(mine, () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("提现三天了还没有到账", rowText(mine, rv, 0, R.id.tv_my_feed_back_content));
        assertEquals("已回复", rowText(mine, rv, 0, R.id.tv_my_freed_back_content_is_back));

        // the replied item opens its detail: the reply names the type and quotes the feedback
        click(row(mine, rv, 0));
        Activity detail = follow(UI + "WeiHuMyFeedBackDetailActivity");
        assertEquals("您的提现未到账反馈“提现三天了还没有到账”已收到，我们会尽快处理。", text(detail, R.id.tv_freed_back_detail_back));
        // With no nickname set, the name shown is 书友 followed by the user id.
        assertEquals("书友" + com.dalverix.common.whutils.UserInfoUtil.getUserId(), text(detail, R.id.civ_freed_back_detail_use_name));
        click(detail, R.id.ll_freed_back_detail_bt);
        // The detail's button leads back to the feedback form.
        expectStarted(UI + "WeiHuFeedBackActivity");
    }

    @Test
    public void notifications() {
        Activity main = myTab();
        click(main, R.id.ll_my_notification);
        Activity note = follow(UI + "WeiHuNotificationActivity");
        RecyclerView rv = note.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        // The count taken before login becomes the baseline for the logged-in list.
        await(note, () -> rv.getAdapter().getItemCount() > 0);
        int broadcast = rv.getAdapter().getItemCount();

        loginByPhone("13900000071");
        // Simulates a push click with no message; it opens the notification screen again.
        WeiHuUMUtils.notificationClickHandler.launchApp(RuntimeEnvironment.getApplication(), null);
        Activity pushed = follow(UI + "WeiHuNotificationActivity");
        RecyclerView list = pushed.findViewById(R.id.rv_common_recycle_with_swipe_refresh);
        // Logged in, the list has exactly one extra item, placed last at index broadcast, and that
        // item is a welcome. For example, with 3 baseline items, the welcome is row 3 of 4.
        await(pushed, () -> list.getAdapter().getItemCount() == broadcast + 1);
        assertTrue(rowText(pushed, list, broadcast, R.id.tv_item_notification_content).startsWith("欢迎"));
    }

    @Test
    public void settingsAboutAndLogout() {
        Activity main = myTab();
        // The id is kept as text so it can be compared with the wid header and the push aliases
        // after logout.
        String uid = String.valueOf(loginByPhone("13900000090"));
        await(main, () -> shown(main, R.id.ll_my_head_has_logged));
        click(main, R.id.ll_my_setting);
        Activity set = follow(UI + "WeiHuSettingActivity");
        // Night mode is read first so the test works whichever way the setting starts; one click
        // must flip it.
        boolean night = ReadSettingManager.getInstance().isNightMode();
        click(set, R.id.sb_setting_night_mode);
        assertEquals(!night, ReadSettingManager.getInstance().isNightMode());
        click(set, R.id.ll_setting_basic_information);
        expectStarted(UI + "WeiHuBasicInformationActivity");
        click(set, R.id.ll_setting_account_management);
        expectStarted(UI + "WeiHuAccountManagementActivity");

        click(set, R.id.ll_setting_on);
        Activity about = follow(UI + "WeiHuOnActivity");
        assertEquals("版本信息：1.0.7", text(about, R.id.tv_on_version_information));
        // The version text is fixed, but the QQ number arrives later; the group number is checked
        // only after the QQ number has appeared.
        await(about, () -> text(about, R.id.tv_on_qq).equals("官方QQ号：800012345"));
        assertEquals("官方QQ群：612345678", text(about, R.id.tv_on_qq_group));
        // Each row copies its bare number, without the label, to the clipboard.
        click(about, R.id.ll_account_management_account_id);
        assertEquals("800012345", clipboard());
        click(about, R.id.ll_account_management_account_qq_group);
        assertEquals("612345678", clipboard());
        click(about, R.id.tv_on_user_agreement);
        expectStarted("com.dalverix.welfare.activity.AppAgreement1WeiHu");

        // logout clears the user, headers and push alias; the My tab follows
        click(set, R.id.tv_setting_drop_out);
        waitFor(() -> !UserInfoUtil.isLogin());
        expectStarted(LOGIN);
        assertTrue(set.isFinishing());
        assertEquals("", SPStaticUtils.getString("LOGIN_DATA"));
        // The wid header may be absent or changed; either way it must no longer hold the old id.
        assertFalse(uid.equals(OkGo.getInstance().getCommonHeaders().getHeadersMap().get("wid")));
        assertFalse(pushAliases().containsValue(uid));
        await(main, () -> shown(main, R.id.ll_my_not_logged_in));
    }

    @Test
    public void basicInformation() {
        Activity main = myTab();
        int uid = loginByPhone("13900000091");
        click(main, R.id.iv_my_answer);
        Activity info = follow(UI + "WeiHuBasicInformationActivity");
        // A fresh account shows the default nickname, 书友 plus the id, and the gender 男.
        assertEquals("书友" + uid, text(info, R.id.tv_basic_information_nick_name));
        assertEquals("男", text(info, R.id.tv_basic_information_sex));

        click(info, R.id.ll_basic_information_nick_name);
        popupType(R.id.et_popup_common_with_edit_edit, "夜读人");
        clickPopup(R.id.tv_popup_common_with_edit_confirm);
        await(info, () -> text(info, R.id.tv_basic_information_nick_name).equals("夜读人"));
        assertEquals("夜读人", UserInfoUtil.getLoginBean().getNickname());

        click(info, R.id.ll_basic_information_sex);
        // Row 1 of the gender popup is female. It is saved as 0 in the login bean, the
        // USER_SELECTION_SEX preference and the global variable alike, the same 0 the gender page
        // stores for girl.
        clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 1);
        await(info, () -> text(info, R.id.tv_basic_information_sex).equals("女"));
        assertEquals(0, UserInfoUtil.getLoginBean().getGender());
        assertEquals(0, SPStaticUtils.getInt("USER_SELECTION_SEX"));
        assertEquals(0, ApiGlobalVariable.SexGlobalVariable.gender);

        // the avatar from the camera: picked, uploaded, saved
        click(info, R.id.ll_basic_information_face_photo);
        clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 0);
        // Popup row 0 is the camera: the screen starts an image-capture intent for a result rather
        // than as a plain start.
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A 40x30 bitmap is returned as the camera's result, in the data extra where a capture
        // intent without an output file returns its thumbnail.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload is complete once the avatar URL contains /upload/<uid>_; the My tab then
        // shows the nickname set above.
        waitFor(() -> UserInfoUtil.getLoginBean().getAvatar().contains("/upload/" + uid + "_"));
        await(main, () -> text(main, R.id.tv_my_user_name).equals("夜读人"));
    }
}
