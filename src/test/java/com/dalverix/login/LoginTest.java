/*
 * Drives the login screens from the My tab: phone login with a verification code, WeChat login and
 * binding, and phone binding. Each test starts logged out. Helpers from MyTests and AppTestSupport
 * open screens, type, click and wait for asynchronous results. The real code is read back from the
 * app, so each test types a wrong code before the right one.
 */
package com.dalverix.login;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalverix.testing.AppTestSupport.expectStarted;
import static com.dalverix.testing.AppTestSupport.start;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1 to 3 of the My area: phone login with its code check, WeChat login and binding, and
 * binding a phone, each reached from the app's own screens and run against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The binding screen's class name, matched both by follow and by expectStarted.
     */
    private static final String BIND_PHONE = "com.dalverix.login.WeiHuBindingPhoneActivity";

    @Before
    public void setUp() {
        loggedOut();
    }

    /** Job 1: the links; the code asked for, counted down and checked; the user stored. */
    @Test
    public void phoneLoginChecksTheCodeAndStoresTheUser() {
        Activity main = myTab();
        assertTrue(shown(main, R.id.ll_my_not_logged_in));
        click(main, R.id.tv_my_phone_login);
        Activity login = follow(LOGIN);
        click(login, R.id.tv_login_user_agreement);
        expectStarted("com.dalverix.welfare.activity.AppAgreement1WeiHu");
        click(login, R.id.tv_login_privacy_agreement);
        expectStarted("com.dalverix.welfare.activity.AppAgreement2WeiHu");
        click(login, R.id.layout_wx_login);
        expectStarted(WX_LOGIN);

        click(login, R.id.text_get_message);
        assertEquals("请输入正确的手机号!", toast());
        // A number too short to be a phone number gets the same toast as an empty field.
        type(login, R.id.input_phone, "1380000");
        click(login, R.id.text_get_message);
        assertEquals("请输入正确的手机号!", toast());
        // requestCode returns the code that was sent. The button then shows a countdown in place
        // of its label.
        String code = requestCode(login, "13900000001");
        assertTrue(text(login, R.id.text_get_message).endsWith("秒后重新获取"));

        // no code typed: the login button is off
        assertFalse(login.findViewById(R.id.text_login).isSelected());
        click(login, R.id.text_login);
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // else 000000.
        type(login, R.id.input_message, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.text_login);
        assertEquals("验证码错误", toast());
        assertFalse(UserInfoUtil.isLogin());

        type(login, R.id.input_message, code);
        click(login, R.id.text_login);
        // Login finishes asynchronously, so the test waits for the stored user before reading its
        // id.
        waitFor(UserInfoUtil::isLogin);
        String uid = String.valueOf(UserInfoUtil.getUserId());
        assertTrue(login.isFinishing());
        assertEquals("13900000001", UserInfoUtil.getLoginBean().getPhone());
        // After login the user id is set as the wid common header on OkGo and registered as a push
        // alias.
        assertEquals(uid, OkGo.getInstance().getCommonHeaders().getHeadersMap().get("wid"));
        assertTrue(pushAliases().containsValue(uid));
        // LOGIN_CHANGE: the My tab draws the user from the server
        await(main, () -> text(main, R.id.tv_my_user_name).equals("书友" + uid));
        assertFalse(shown(main, R.id.ll_my_not_logged_in));
    }

    /** Job 2: login with this device's WeChat identity, and binding it to a phone user. */
    @Test
    public void weChatLoginAndBinding() {
        Activity main = myTab();
        // Sets the identity the WeChat login receives, which then becomes the stored username.
        weChatIdentity("wx-login-2");
        click(main, R.id.rl_my_wx_login);
        Activity wx = follow(WX_LOGIN);
        waitFor(UserInfoUtil::isLogin);
        assertTrue(wx.isFinishing());
        assertEquals("wx-login-2", UserInfoUtil.getLoginBean().getUsername());
        await(main, () -> shown(main, R.id.ll_my_head_has_logged) && !text(main, R.id.tv_my_user_name).isEmpty());

        int uid = loginByPhone("13900000002");
        Activity account = open(UI + "WeiHuAccountManagementActivity", null);
        // The account id shown is the user id plus 100000. For example, uid 7 is shown as 100007.
        assertEquals(String.valueOf(uid + 100000), text(account, R.id.tv_account_management_account_id));
        assertEquals("立刻绑定", text(account, R.id.tv_account_management_wei_xin));
        weChatIdentity("wx-bind-2");
        click(account, R.id.ll_account_management_wei_xin);
        Intent bind = expectStarted(WX_LOGIN);
        // Binding reuses the WeChat login screen, marked by the is_bind_wx extra.
        assertTrue(bind.getBooleanExtra("is_bind_wx", false));
        Activity binding = start(bind);
        waitFor(binding::isFinishing);
        // Binding attaches the WeChat identity without switching the logged-in user.
        assertEquals(uid, UserInfoUtil.getUserId());
        Activity bound = open(UI + "WeiHuAccountManagementActivity", null);
        assertTrue(text(bound, R.id.tv_account_management_wei_xin).startsWith("微信用户"));
        // the bound WeChat now signs in to the same user
        assertEquals(uid, loginByWeChat("wx-bind-2"));
    }

    /** Job 3: binding a phone from account management (and the welfare page's entry). */
    @Test
    public void bindPhone() {
        Activity main = myTab();
        loginByWeChat("wx-phone-3");
        Activity account = open(UI + "WeiHuAccountManagementActivity", null);
        assertEquals("立刻绑定", text(account, R.id.tv_account_management_phone));
        click(account, R.id.ll_account_management_phone);
        Activity bind = follow(BIND_PHONE);

        type(bind, R.id.et_binding_input_phone, "12345");
        click(bind, R.id.tv_binding_get_message);
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.et_binding_input_phone, "13900000003");
        click(bind, R.id.tv_binding_get_message);
        // The code is kept in the activity's private field only after the request is answered, so
        // the test waits for it to appear.
        waitFor(() -> field(bind, "verificationCode") != null);
        String code = field(bind, "verificationCode");
        type(bind, R.id.et_binding_input_message, "000000".equals(code) ? "111111" : "000000");
        click(bind, R.id.tv_binding_to_binding);
        assertEquals("验证码错误", toast());
        type(bind, R.id.et_binding_input_message, code);
        click(bind, R.id.tv_binding_to_binding);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("13900000003", UserInfoUtil.getLoginBean().getPhone());

        // The welfare page's bridge reaches the same binding screen; a null argument is enough to
        // start it.
        new com.dalverix.common.bridge.WelfareBridgeApi(main).bindUserPhone(null);
        expectStarted(BIND_PHONE);
    }
}
