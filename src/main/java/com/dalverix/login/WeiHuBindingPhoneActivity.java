/*
 * Binds a phone number to the account in two steps: the user types a phone and asks for an SMS
 * code, and the server's returned code is kept in verificationCode. The bind request is sent only
 * when the typed code equals that stored value. Text watchers keep the selected and clickable
 * state of both buttons in step with the input. After a successful send, a 60-second countdown
 * blocks resending. Request disposables go to the base class through addDisposable, and the
 * countdown is cancelled in onDestroy.
 */
package com.dalverix.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.ToolsDownTimer;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class WeiHuBindingPhoneActivity extends WeiHuBaseActivity {

    /**
     * These fields are assigned by WeiHuBindingPhoneActivity_ViewBinding, so they must stay
     * non-private.
     */
    @BindView(R2.id.et_binding_input_message)
    EditText mEtMessage;
    @BindView(R2.id.et_binding_input_phone)
    EditText mEtPhone;
    @BindView(R2.id.tv_binding_get_message)
    TextView mTvGetMessage;
    @BindView(R2.id.tv_binding_to_binding)
    TextView mTvBinding;

    /**
     * Null until a send succeeds, so any bind attempt before that fails the comparison in
     * bindingPhone.
     */
    private String verificationCode;//验证码
    private int TO_MILLIS = 1000;
    /**
     * 60 × 1000 = 60000 ms, the length of the resend countdown.
     */
    private int GET_MESSAGE_TIME = TO_MILLIS * 60;//60秒
    private int PHONE_LENGTH = 11;//手机号长度
    private ToolsDownTimer toolsDownTimer;


    @Override
    protected int bindLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("绑定手机");
        initEdit();
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * 初始化输入框监听
     */
    private void initEdit() {
        mEtPhone.addTextChangedListener(new AbstractInputChangeEvent() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                setButtonLoginState();
                // Only the look of the send button follows the length: exactly 11 characters makes
                // it selected. The real format check happens later in sendMessage.
                mTvGetMessage.setSelected(charSequence.length() == PHONE_LENGTH);
            }
        });
        mEtMessage.addTextChangedListener(new AbstractInputChangeEvent() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                setButtonLoginState();
            }
        });
    }

    /**
     * 点击监听
     *
     * @param view 点击事件
     */
    @Override
    @SuppressLint("SetTextI18n,NonConstantResourceId")
    @OnClick({R2.id.tv_binding_get_message, R2.id.tv_binding_to_binding})
    protected void onWidgetClick(View view) {
        int id = view.getId();
        // One handler serves both buttons and tells them apart by view id.
        if (id == R.id.tv_binding_get_message) {
            sendMessage();
        } else if (id == R.id.tv_binding_to_binding) {
            bindingPhone();
        }
    }

    /**
     * 绑定手机号
     */
    private void bindingPhone() {
        String verification = mEtMessage.getText().toString().trim();
        String inputPhoneStr = mEtPhone.getText().toString().trim();
        // verification is never null after trim, so calling equals on it is safe even when no code
        // has been stored yet.
        if (!verification.equals(verificationCode)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("验证码错误");
            return;
        }
        // The popup is hidden in both doSuccess and doFail.
        showLoadingPopup("绑定中");
        ApiRxMethod.bindPhone(inputPhoneStr)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<String>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<String> bean) {
                        hideLoadingPopup();
                        ToastUtils.showShort("绑定成功");
                        // The phone is cached locally only after the server confirms, and then the
                        // screen closes.
                        UserInfoUtil.setPhone(inputPhoneStr);
                        finish();
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 发送验证码
     */
    @SuppressLint("SetTextI18n")
    private void sendMessage() {
        String inputPhoneStr = mEtPhone.getText().toString().trim();
        // The exact mobile pattern rejects bad input before any request is made or any timer
        // starts.
        if (!RegexUtils.isMobileExact(inputPhoneStr)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        showLoadingPopup("发送中");
        // The timer is only built here and started in doSuccess, so a failed send leaves the
        // button usable.
        toolsDownTimer = new ToolsDownTimer(GET_MESSAGE_TIME, TO_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows "59秒后重新获取".
                mTvGetMessage.setText(millisUntilFinished / TO_MILLIS + "秒后重新获取");
                mTvGetMessage.setClickable(false);
                mTvGetMessage.setSelected(false);
            }

            @Override
            public void onFinish() {
                // Clickability and the selected look come back once the countdown ends.
                mTvGetMessage.setClickable(true);
                mTvGetMessage.setText("重新发送");
                mTvGetMessage.setSelected(true);
            }
        };

        ApiRxMethod.sendVerification(inputPhoneStr)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<String>>() {

                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<String> bean) {
                        hideLoadingPopup();
                        ToastUtils.showShort("验证码发送成功");
                        // The code the server returns is stored for the comparison in
                        // bindingPhone.
                        verificationCode = bean.getData();
                        toolsDownTimer.start();
                    }

                    @Override
                    public void doFail(String msg) {
                        hideLoadingPopup();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 设置登录按钮状态
     */
    private void setButtonLoginState() {
        String phoneEdit = mEtPhone.getText().toString().trim();
        String messageEdit = mEtMessage.getText().toString().trim();
        // Both trimmed fields must be non-empty to enable the button; if either is empty, both
        // selected and clickable are cleared.
        if (StringUtils.isEmpty(phoneEdit) || StringUtils.isEmpty(messageEdit)) {
            mTvBinding.setSelected(false);
            mTvBinding.setClickable(false);
        } else {
            mTvBinding.setClickable(true);
            mTvBinding.setSelected(true);
        }
    }

    /**
     * Adapts TextWatcher so subclasses implement only a one-argument onTextChanged; before and
     * after callbacks do nothing.
     */
    private abstract class AbstractInputChangeEvent implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Forwards to the abstract one-argument overload, which is chosen by arity.
            onTextChanged(charSequence);
        }

        public abstract void onTextChanged(CharSequence charSequence);

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested; cancelling stops ticks from touching
        // views after destroy.
        if (toolsDownTimer != null) {
            toolsDownTimer.cancel();
        }
    }
}
