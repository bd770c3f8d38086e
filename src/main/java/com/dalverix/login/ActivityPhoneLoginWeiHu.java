/*
 * Runs a phone-number login screen: the user requests a verification code from the server, then
 * submits the login. initView routes every clickable view to the single viewClickEvent dispatcher.
 * It also installs text watchers that toggle the clear icons and the selected look of the send and
 * login buttons. A send tap checks for an 11-character number and posts it. On success it keeps
 * the returned string in verificationCode and starts a 60-second countdown that blocks resending.
 * A login tap compares the typed code with that string before posting the login. Success updates
 * user info and push settings, posts RxBus events and closes the screen. A LOGIN_SUCCESS bus event
 * also closes it, and onDestroy disposes the subscription and cancels the timer.
 */
package com.dalverix.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsDownTimer;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.push.UmPushUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ActivityPhoneLoginWeiHu extends WeiHuBaseActivity {

    private EditText inputMessage;
    private EditText inputPhone;
    /**
     * Body returned by the send-code request; null until a send succeeds.
     */
    private String verificationCode;
    private View imagePhoneDelete;
    private View imageMessageDelete;
    private TextView textGetMessage;
    /**
     * Exact trimmed length getVerificationCode requires, and the untrimmed length that makes the
     * send button look selected.
     */
    private int PHONE_LENGTH = 11;
    private int TO_MILLIS = 1000;
    /**
     * 60 * 1000 = 60000 ms countdown, ticking every TO_MILLIS ms.
     */
    private int GET_MESSAGE_TIME = 60 * TO_MILLIS;
    private Disposable subscribe;
    /**
     * A new timer is created on each send request; only the most recent one is cancelled in
     * onDestroy.
     */
    private ToolsDownTimer toolsDownTimer;

    @Override
    protected int bindLayout() {
        return R.layout.activity_login_wei_hu;
    }

    @Override
    protected void initView(View view) {
        // Every click goes through viewClickEvent, which dispatches on view id.
        findViewById(R.id.layout_wx_login).setOnClickListener(viewClickEvent);
        findViewById(R.id.tv_login_privacy_agreement).setOnClickListener(viewClickEvent);
        findViewById(R.id.tv_login_user_agreement).setOnClickListener(viewClickEvent);
        textGetMessage = findViewById(R.id.text_get_message);
        textGetMessage.setOnClickListener(viewClickEvent);
        inputMessage = findViewById(R.id.input_message);
        inputPhone = findViewById(R.id.input_phone);
        // Must run after inputMessage, inputPhone and textGetMessage are assigned, because the
        // watchers it installs use all three.
        setImageDeleteIconState();
        useTitleBar();
        mTitleBar.setMiddleTitle("登录");
        initRxBus();
    }

    private void initRxBus() {
        subscribe = RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum arbe) throws Exception {
                        // Any other event on the bus is ignored.
                        if (arbe != ApiRxBusEnum.LOGIN_SUCCESS) return;
                        ActivityUtils.finishActivity(ActivityPhoneLoginWeiHu.this);
                    }
                });
    }

    /**
     * Runs on every text change. The login button gets a listener and the selected look only when
     * both trimmed fields are non-empty, so whitespace-only input keeps it inert.
     */
    private void setButtonLoginState() {
        String messageString = inputMessage.getText().toString().trim();
        String phoneString = inputPhone.getText().toString().trim();
        TextView textLogin = findViewById(R.id.text_login);
        if (StringUtils.isEmpty(phoneString) || StringUtils.isEmpty(messageString)) {
            textLogin.setOnClickListener(null);
            textLogin.setSelected(false);
        } else {
            textLogin.setOnClickListener(viewClickEvent);
            textLogin.setSelected(true);
        }
    }

    private void setImageDeleteIconState() {
        imageMessageDelete = findViewById(R.id.image_message_delete);
        imagePhoneDelete = findViewById(R.id.image_phone_delete);
        imageMessageDelete.setOnClickListener(viewClickEvent);
        imagePhoneDelete.setOnClickListener(viewClickEvent);
        // Tapping a field hides the other field's clear icon; see viewClickEvent.
        inputMessage.setOnClickListener(viewClickEvent);
        inputPhone.setOnClickListener(viewClickEvent);
        inputMessage.addTextChangedListener(new AbstractInputChangeEvent() {
            @Override
            public void onTextChanged(CharSequence s) {
                imageMessageDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setButtonLoginState();
            }
        });

        inputPhone.addTextChangedListener(new AbstractInputChangeEvent() {
            @Override
            public void onTextChanged(CharSequence s) {
                imagePhoneDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Untrimmed length here: 11 digits plus a trailing space is 12, so the button is
                // not selected, yet a tap still passes the trimmed check in getVerificationCode.
                textGetMessage.setSelected(s.length() == PHONE_LENGTH);
                setButtonLoginState();
            }
        });
    }

    private void getVerificationCode() {
        // The send button stays clickable whatever its selected state, so the length is checked
        // again here.
        if (inputPhone.getText().toString().trim().length() != PHONE_LENGTH) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请输入正确的手机号!");
            return;
        }
        // The timer is built before the request but only started in onSuccess, so a failed send
        // leaves the button clickable.
        toolsDownTimer = new ToolsDownTimer(GET_MESSAGE_TIME, TO_MILLIS) {
            @Override public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 59500 ms / 1000 shows 59 before the suffix.
                String text = millisUntilFinished / TO_MILLIS + "秒后重新获取";
                textGetMessage.setText(text);
                // Removing the listener on each tick blocks new requests until onFinish restores
                // it.
                textGetMessage.setOnClickListener(null);
                textGetMessage.setSelected(false);
            }

            @Override public void onFinish() {
                textGetMessage.setOnClickListener(viewClickEvent);
                textGetMessage.setText("重新发送");
                textGetMessage.setSelected(true);
            }
        };
        showLoadingPopup("发送中");
        HttpParams params = new HttpParams();
        params.put("phone", inputPhone.getText().toString().trim());
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/user/get_verification_code.do", params, new JsonCallback() {
            @Override public void onSuccess(String s) {
                hideLoadingPopup();
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("验证码发送成功");
                // This response body becomes the value startPhoneLogin compares the typed code
                // against.
                verificationCode = s;
                toolsDownTimer.start();
            }

            @Override public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("发送失败");
                hideLoadingPopup();
            }
        });
    }

    /**
     * Adapts TextWatcher so subclasses implement only the one-argument onTextChanged; the before
     * and after callbacks do nothing.
     */
    private abstract class AbstractInputChangeEvent implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextChanged(s);
        }

        public abstract void onTextChanged(CharSequence s);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Single dispatcher for every click registered on this screen, switching on view id; ids not
     * listed do nothing.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(View v) {
            if (v.getId() == R.id.image_phone_delete) {
                imagePhoneDelete.setVisibility(View.GONE);
                // setText fires the phone watcher, which also updates the send and login buttons.
                inputPhone.setText("");
            } else if (v.getId() == R.id.image_message_delete) {
                imageMessageDelete.setVisibility(View.GONE);
                inputMessage.setText("");
            } else if (v.getId() == R.id.input_message) {
                // Hidden icons come back only through a later text change in their own field.
                imagePhoneDelete.setVisibility(View.GONE);
            } else if (v.getId() == R.id.input_phone) {
                imageMessageDelete.setVisibility(View.GONE);
            } else if (v.getId() == R.id.text_get_message) {
                getVerificationCode();
            } else if (v.getId() == R.id.layout_wx_login) {
                // Opens another login activity, by class name, inside the app package.
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityWeChatLoginWeiHu");
            } else if (v.getId() == R.id.text_login) {
                startPhoneLogin();
            } else if (v.getId() == R.id.tv_login_privacy_agreement) {
                startActivity("com.dalverix.welfare.activity.AppAgreement2WeiHu");
            } else if (v.getId() == R.id.tv_login_user_agreement) {
                startActivity("com.dalverix.welfare.activity.AppAgreement1WeiHu");
            }
        }
    };

    private void startPhoneLogin() {
        String messageString = inputMessage.getText().toString().trim();
        String phoneString = inputPhone.getText().toString().trim();
        // verificationCode is null before any successful send, and equals(null) is false, so login
        // is refused with the error toast.
        if (!messageString.equals(verificationCode)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("验证码错误");
            return;
        }
        HttpParams params = new HttpParams();
        // Stored selection 0 sends gender 0. Value 1, or any other value including the -1 default
        // when nothing is stored, sends gender 1. Every branch sends the trimmed phone number as
        // both username and phone, with login_type 1.
        switch (SPStaticUtils.getInt("USER_SELECTION_SEX", -1)) {
            case 0:
                params.put("username", phoneString);
                params.put("phone", phoneString);
                params.put("login_type", 1);
                params.put("gender", 0);
                break;
            case 1:
                params.put("username", phoneString);
                params.put("phone", phoneString);
                params.put("login_type", 1);
                params.put("gender", 1);
                break;
            default:
                params.put("username", phoneString);
                params.put("phone", phoneString);
                params.put("login_type", 1);
                params.put("gender", 1);
                break;
        }
        showLoadingPopup("登录中");
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/user/login.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // Stores the response first, because the user id and VIP type read just below come
                // from this update.
                UserInfoUtil.upDataUserInfo(s);
                int userId = UserInfoUtil.getUserId();
                hideLoadingPopup();
                if (UserInfoUtil.getLoginBean().getVipType() == 1) {
                    // Only VIP type 1 adds the push tag.
                    UmPushUtils.addVipTag();
                }
                // The numeric id becomes a string alias, e.g. 42 becomes "42".
                UmPushUtils.setPushAlias(userId + "");
                ToolsOkGo.initOkGoHeader();
                // Both events go out before this screen finishes; LOGIN_SUCCESS, the event
                // initRxBus listens for, is not one of them.
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.finishActivity(ActivityPhoneLoginWeiHu.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoadingPopup();
                ToastUtils.showShort("登录失败");
            }
        });
    }

    /**
     * Starts an activity in the app package by fully qualified class name; used for the two
     * agreement screens.
     */
    private void startActivity(String path) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, path);
    }

    @Override
    protected void doBusiness() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Required by the base class and left empty, since clicks on this screen are routed through
     * viewClickEvent.
     */
    @Override
    protected void onWidgetClick(View view) {
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the bus callback after destroy, and cancelling stops ticks that would
        // otherwise keep updating textGetMessage.
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        if (toolsDownTimer != null) toolsDownTimer.cancel();
    }
}
