/*
 * Screen where the user types a code and submits it. A tap on the receiving button trims the input
 * and rejects an empty value with a hint toast. Otherwise it sends the code, together with the
 * current user id, through ApiRxMethod.putRedCode. A progress popup is shown during the request
 * and hidden on both success and failure. On success with returned data, the screen posts a
 * welfare-change event, opens WeiHuEarnBonusActivity with that data and closes itself; a failure
 * toasts the returned message and leaves the screen open.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * @desc 输入领取红包界面
 */
public class WeiHuInputRedEnvelopeNumberActivity extends WeiHuBaseActivity {
    /**
     * Assigned directly by the view binding class, so these fields cannot be private.
     */
    @BindView(R2.id.et_input_red_envelope_number_input)
    EditText mEtInput;
    @BindView(R2.id.tv_input_red_envelope_number_receiving)
    TextView mTvReceiving;
    private WeiHuUploadingPopup uploadingPopup;

    @Override
    protected int bindLayout() {
        return R.layout.activity_input_red_envelope_number;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle(R.string.input_receiving_red_envelope);
    }

    @Override
    protected void doBusiness() {

    }

    @OnClick(R2.id.tv_input_red_envelope_number_receiving)
    @Override
    protected void onWidgetClick(View view) {
        // Example: "  A1B2 " is sent as "A1B2". An input of only spaces trims to empty and shows
        // the hint without making any request.
        String mCashWithdrawal = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(mCashWithdrawal)){
            ToastUtils.showShort(R.string.hint_receiving_red_envelope);
        }else {
            toUpRedCode(mCashWithdrawal);
        }
    }

    private void toUpRedCode(String code) {
        showUp();
        ApiRxMethod.putRedCode(UserInfoUtil.getUserId(), code)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<String>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable from the base activity, so it is
                        // tracked with the screen's other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<String> result) {
                        // Hidden first, so the popup is gone whether or not navigation follows.
                        hidePopup();

                        ToastUtils.showShort("领取成功");
                        // Empty data stops here: the success toast has already shown, but no event
                        // is posted and the screen stays open.
                        if (TextUtils.isEmpty(result.getData())){
                            return;
                        }
                        Intent intent = new Intent(WeiHuInputRedEnvelopeNumberActivity.this, WeiHuEarnBonusActivity.class);
                        intent.putExtra("red_code_money", result.getData());
                        // The welfare-change event goes out only on this path. It is posted before
                        // the next screen starts and before this one finishes.
                        RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                        ActivityUtils.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void doFail(String info) {
                        ToastUtils.showShort(info);
                        hidePopup();
                    }
                });
    }

    private void showUp() {
        // Created on the first submission and reused for later ones.
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(this, "提交中");
        }
        uploadingPopup.showPopupWindow();
        uploadingPopup.setOutSideDismiss(false);
    }

    private void hidePopup() {
        // The isShowing check lets success, failure and onDestroy all call this without dismissing
        // a popup that is not on screen.
        if (uploadingPopup != null && uploadingPopup.isShowing()) {
            uploadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup if the activity is torn down while a request is still pending.
        hidePopup();
    }
}
