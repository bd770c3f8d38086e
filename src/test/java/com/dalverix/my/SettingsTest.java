package com.dalverix.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.dalverix.testing.AppTestSupport;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: settings (night mode, its screens, logout with everything it clears), about, and basic
 * information (nickname, gender, and an avatar from the camera through the picker stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        loggedOut();
    }

    @Test
    public void settingsAboutAndLogout() {
        Activity main = myTab();
        String uid = String.valueOf(loginByPhone("13900000090"));
        await(main, () -> shown(main, R.id.ll_my_head_has_logged));
        click(main, R.id.ll_my_setting);
        Activity set = follow(UI + "WeiHuSettingActivity");
        boolean night = ReadSettingManager.getInstance().isNightMode();
        click(set, R.id.sb_setting_night_mode);
        assertEquals(!night, ReadSettingManager.getInstance().isNightMode());
        click(set, R.id.ll_setting_basic_information);
        AppTestSupport.expectStarted(UI + "WeiHuBasicInformationActivity");
        click(set, R.id.ll_setting_account_management);
        AppTestSupport.expectStarted(UI + "WeiHuAccountManagementActivity");

        click(set, R.id.ll_setting_on);
        Activity about = follow(UI + "WeiHuOnActivity");
        assertEquals("版本信息：1.0.7", text(about, R.id.tv_on_version_information));
        await(about, () -> text(about, R.id.tv_on_qq).equals("官方QQ号：800012345"));
        assertEquals("官方QQ群：612345678", text(about, R.id.tv_on_qq_group));
        click(about, R.id.ll_account_management_account_id);
        assertEquals("800012345", clipboard());
        click(about, R.id.ll_account_management_account_qq_group);
        assertEquals("612345678", clipboard());
        click(about, R.id.tv_on_user_agreement);
        AppTestSupport.expectStarted("com.dalverix.welfare.activity.AppAgreement1WeiHu");
        click(about, R.id.tv_on_privacy_agreement);
        AppTestSupport.expectStarted("com.dalverix.welfare.activity.AppAgreement2WeiHu");

        // logout clears the user, the headers and the push alias, and the My tab follows
        click(set, R.id.tv_setting_drop_out);
        AppTestSupport.waitFor(() -> !UserInfoUtil.isLogin());
        AppTestSupport.expectStarted(LOGIN);
        assertTrue(set.isFinishing());
        assertEquals("", SPStaticUtils.getString("LOGIN_DATA"));
        assertFalse(uid.equals(OkGo.getInstance().getCommonHeaders().getHeadersMap().get("wid")));
        java.util.Map<String, String> aliases = field(com.umeng.message.PushAgent.getInstance(set), "aliases");
        assertFalse(aliases.containsValue(uid));
        await(main, () -> shown(main, R.id.ll_my_not_logged_in));
        assertFalse(shown(main, R.id.ll_my_head_has_logged));
    }

    @Test
    public void basicInformation() {
        Activity main = myTab();
        int uid = loginByPhone("13900000091");
        click(main, R.id.iv_my_answer);
        Activity info = follow(UI + "WeiHuBasicInformationActivity");
        assertEquals("书友" + uid, text(info, R.id.tv_basic_information_nick_name));
        assertEquals(String.valueOf(uid + 100000), text(info, R.id.tv_basic_information_account_number));
        assertEquals("男", text(info, R.id.tv_basic_information_sex));

        click(info, R.id.ll_basic_information_nick_name);
        popupType(R.id.et_popup_common_with_edit_edit, "夜读人");
        clickPopup(R.id.tv_popup_common_with_edit_confirm);
        await(info, () -> text(info, R.id.tv_basic_information_nick_name).equals("夜读人"));
        assertEquals("夜读人", UserInfoUtil.getLoginBean().getNickname());

        click(info, R.id.ll_basic_information_sex);
        clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 1);
        await(info, () -> text(info, R.id.tv_basic_information_sex).equals("女"));
        assertEquals(0, UserInfoUtil.getLoginBean().getGender());
        assertEquals(0, SPStaticUtils.getInt("USER_SELECTION_SEX"));
        assertEquals(0, ApiGlobalVariable.SexGlobalVariable.gender);

        // the avatar from the camera: picked, uploaded, saved
        click(info, R.id.ll_basic_information_face_photo);
        clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppTestSupport.waitFor(() -> UserInfoUtil.getLoginBean().getAvatar().contains("/upload/" + uid + "_"));
        await(main, () -> text(main, R.id.tv_my_user_name).equals("夜读人"));
    }
}
