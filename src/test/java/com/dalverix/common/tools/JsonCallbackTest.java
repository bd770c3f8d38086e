/*
 * Passes response bodies straight into JsonCallback.onSuccess and records what reaches the
 * subclass's onSuccess(String). It checks the toasts shown, the logout and bus events on status
 * 10, and the screen started afterwards. answer idles the main looper after each call so toasts
 * and started activities are visible to the asserts.
 */
package com.dalverix.common.tools;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.whutils.UserInfoUtil;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dalverix.testing.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * JsonCallback's status branches, with and without data.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    private final List<String> delivered = new ArrayList<>();

    private void answer(String body) {
        new JsonCallback() {
            @Override
            public void onSuccess(String dataJson) {
                delivered.add(dataJson);
            }
        }.onSuccess(Response.success(false, body, null, null));
        idle();
    }

    @Test
    public void statusesWithData() {
        answer("{\"status\":0,\"msg\":\"ok\",\"data\":{\"a\":1}}");
        // With data present, status 1 delivers the message text rather than the data.
        answer("{\"status\":1,\"msg\":\"已达上限\",\"data\":{\"a\":1}}");
        answer("{\"status\":2,\"msg\":\"请先登录\",\"data\":{\"a\":1}}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        answer("{\"status\":7,\"msg\":\"其他\",\"data\":{\"a\":1}}");
        assertEquals("其他\nStatus：7", ShadowToast.getTextOfLatestToast());
        // An unparsable body delivers nothing, so only status 0 and status 1 add entries: 2 in
        // total.
        answer("not json");
        assertEquals(2, delivered.size());
        assertEquals("{\"a\":1}", delivered.get(0));
        assertEquals("已达上限", delivered.get(1));
    }

    @Test
    public void statusesWithoutData() {
        answer("{\"status\":0,\"msg\":\"提交成功\"}");
        // Status 1 with an empty data string toasts the message instead of delivering it.
        answer("{\"status\":1,\"msg\":\"失败\",\"data\":\"\"}");
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        answer("{\"status\":9,\"msg\":\"错误\"}");
        // Without data, an unknown status shows a different code label from the one used when data
        // is present.
        assertEquals("错误\n错误码：9", ShadowToast.getTextOfLatestToast());
        assertEquals(1, delivered.size());
        assertEquals("提交成功", delivered.get(0));
    }

    @Test
    public void status10EndsTheSession() {
        UserInfoUtil.upDataUserInfo("{\"uid\":5,\"token\":\"abc\"}");
        List<Object> events = new ArrayList<>();
        // Subscribes before the answer so that events posted during the logout are caught.
        RxBus.getInstance().toObservable(ApiRxBusEnum.class).subscribe(events::add);
        answer("{\"status\":10,\"msg\":\"登录已失效\",\"data\":\"\"}");
        assertFalse(UserInfoUtil.isLogin());
        assertEquals(-1, UserInfoUtil.getUserId());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(ApiRxBusEnum.LOGIN_CHANGE));
        assertTrue(events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        expectStarted("com.dalverix.main.ActivityMainWeiHu");
        // Status 10 logs out, posts LOGIN_CHANGE and WELFARE_CHANGE, and restarts the main screen,
        // but never delivers to onSuccess.
        assertTrue(delivered.isEmpty());
    }
}
