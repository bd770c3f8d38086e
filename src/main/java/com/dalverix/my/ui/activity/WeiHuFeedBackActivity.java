/*
 * Feedback form where the user picks a type from a radio group, enters content and a phone number,
 * and taps the submit row. onWidgetClick calls upFeed, which first runs checkData to read and
 * validate the inputs into the content and phone fields. It then shows an upload popup and sends
 * the feedback request. Success posts an RxBus event and closes the screen; failure shows the
 * message and leaves the form open for another try. A text watcher keeps a character counter
 * current, and a touch override can hide the keyboard.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsKeyBoard;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLRadioGroup;

import io.reactivex.disposables.Disposable;

/**
 * 反馈页面
 */
public class WeiHuFeedBackActivity extends WeiHuBaseActivity {

    //反馈类型
    @BindView(R2.id.rg_freed_back_type)
    BLRadioGroup mRGFreedBackType;

    //内容
    @BindView(R2.id.et_freed_back_content)
    EditText etFreedBackContent;

    //内容条数
    @BindView(R2.id.tv_freed_back_content_size)
    TextView mTvContentSize;

    //反馈类型
    private String type = "寻找书籍";

    //内容
    private String content;

    /**
     * Filled by checkData from the trimmed phone input and sent with the request; reset to an
     * empty string when the number fails the mobile-number check.
     */
    private String phone;

    @BindView(R2.id.et_freed_back_phone)
    BLEditText mEtFreedBackPhone;
    /**
     * Created on the first submit by showUp and reused after that, so it is null until then;
     * hidePopup allows for this.
     */
    private WeiHuUploadingPopup uploadingPopup;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_freed_back;
    }

    @Override
    protected void initView(View rootView) {
        useTitleBar();
        mTitleBar.setMiddleTitle("我要反馈");

        initChangeListener();
    }

    /**
     * 内容与类型改变监听
     */
    private void initChangeListener() {

        //内容条数监听
        etFreedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the whole current length, e.g. 15 characters gives "15/200";
                // the watcher itself does not limit the input.
                int size = charSequence.length();
                mTvContentSize.setText(size + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRGFreedBackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Maps the checked button to the type label sent with the request. Any other id
                // keeps the previous label, which starts as the first option's label.
                if (checkedId == R.id.rb_freed_back_type_one) {
                    type = "寻找书籍";
                } else if (checkedId == R.id.rb_freed_back_type_two) {
                    type = "提现未到账";
                } else if (checkedId == R.id.rb_freed_back_type_three) {
                    type = "投诉与建议";
                }
            }
        });
    }

    /**
     * The annotation takes R2 ids while the body compares R ids, the usual ButterKnife pattern in
     * library modules, where R ids are not compile-time constants.
     */
    @OnClick({R2.id.ll_freed_back})
    @Override
    protected void onWidgetClick(View view) {

        if (view.getId() == R.id.ll_freed_back) {
            upFeed();
        }
    }

    /**
     * 提交反馈
     */
    private void upFeed() {

        // checkData also stores content and phone, so it must run before the request is built from
        // them.
        if (!checkData()) return;

        showUp();

        ApiRxMethod.feedback(content, UserInfoUtil.getUserId(), type, phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<String>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<String> result) {

                        ToastUtils.showShort("反馈成功");

                        // UP_REPLY_FEEDBACK is posted on the RxBus for any subscriber before the
                        // popup is hidden and the screen finishes.
                        RxBus.getInstance().post(ApiRxBusEnum.UP_REPLY_FEEDBACK);

                        hidePopup();
                        finish();
                    }

                    @Override
                    public void doFail(String msg) {
                        ToastUtils.showShort(msg);
                        // The screen stays open with its inputs intact, so the user can submit
                        // again.
                        hidePopup();
                    }
                });

    }

    /**
     * 校验数据
     */
    private boolean checkData() {
        // Checks run in a fixed order: content present, phone present, phone format. The first
        // failure shows a toast and returns false; e.g. empty content returns before the phone
        // field is read.
        content = etFreedBackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您要反馈的问题");
            return false;
        }

        phone = mEtFreedBackPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            // The field is reset so it no longer holds the rejected number.
            phone = "";
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }

        return true;
    }

    private void showUp() {
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(this, "上传中");
        }

        uploadingPopup.showPopupWindow();
        // Runs after every show, so the setting is applied again each time the popup is reused.
        uploadingPopup.setOutSideDismiss(false);
    }

    private void hidePopup() {
        // The null and isShowing checks let both the request callbacks and onDestroy call this
        // whether or not a popup is up.
        if (uploadingPopup != null && uploadingPopup.isShowing()) {
            uploadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup still showing when the screen is destroyed while a request is in
        // flight.
        hidePopup();
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. If ToolsKeyBoard hides the keyboard,
        // returning true consumes the event, so the touched view never receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ToolsKeyBoard.isShouldHideInput(v, ev)) {

                if (ToolsKeyBoard.hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
