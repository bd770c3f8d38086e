/*
 * Settings screen with a night-mode switch, links to basic information, account management and the
 * about screen, and a log-out action. initData reads the stored night mode, which initView applies
 * to the switch before it starts listening for changes. Log-out calls the server while a popup is
 * shown that outside taps do not close. On success it clears the WeChat login, push alias and tag,
 * the user info and local reading data, and reinitialises the OkGo headers. It then broadcasts
 * login and welfare changes, opens the phone login screen and finishes this activity.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.local.EveryDayReadDataRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.push.UmPushUtils;
import com.dalverix.umshare.UmShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.disposables.Disposable;

/**
 * 设置界面
 */
public class WeiHuSettingActivity extends WeiHuBaseActivity {

    /**
     * Created on the first log-out and reused on later attempts.
     */
    private WeiHuUploadingPopup uploadingPopup;
    private ReadSettingManager readSettingManager;

    /**
     * Night-mode value read in initData and applied to the switch in initView.
     */
    private boolean nightMode;

    @BindView(R2.id.ll_setting_basic_information)
    LinearLayout llSettingBasicInformation;
    @BindView(R2.id.ll_setting_account_management)
    LinearLayout llSettingAccountManagement;
    @BindView(R2.id.ll_setting_on)
    LinearLayout llSettingOn;

    @BindView(R2.id.sb_setting_night_mode)
    SwitchButton mSbNightMode;

    @BindView(R2.id.tv_setting_drop_out)
    TextView mTvDropOut;

    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle(R.string.set);
        initSwitchButton();
    }

    private void initSwitchButton() {
        // The listener is attached after setChecked, so applying the stored value does not write
        // it back or call setCoverLayer.
        mSbNightMode.setChecked(nightMode);
        mSbNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton sb, boolean checked) {
                readSettingManager.setNightMode(checked);
                setCoverLayer();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        readSettingManager = ReadSettingManager.getInstance();
        nightMode = readSettingManager.isNightMode();
    }

    @Override
    protected void doBusiness() {

    }

    @OnClick({R2.id.ll_setting_basic_information, R2.id.ll_setting_account_management,
            R2.id.ll_setting_on, R2.id.tv_setting_drop_out
    })
    @Override
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_setting_basic_information) {
            toBasicInformationActivity();
        } else if (id == R.id.ll_setting_account_management) {
            toAccountManagementActivity();
        } else if (id == R.id.ll_setting_on) {
            toOnActivity();

        } else if (id == R.id.tv_setting_drop_out) {
            toDropOut();
        }
    }

    private void toDropOut() {
        // The popup is shown before the request and hidden in both callbacks.
        showUp();
        ApiRxMethod.loginOut()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        hidePopup();
                        ToastUtils.showShort("退出成功");

                        // 清除微信登录

                        UmShareUtils.deleteWeChatLogin(WeiHuSettingActivity.this);
                        // 清除推送别名
                        String tag = "" + UserInfoUtil.getUserId();
                        // The alias is the user id as text, so it is removed before clearUserInfo
                        // below wipes that id.
                        UmPushUtils.removePushAlias(tag);
                        // 清除推送标签
                        UmPushUtils.deleteVipTag();

                        // The login screen is started by class name in the app package before the
                        // user data is cleared.
                        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityPhoneLoginWeiHu");
                        UserInfoUtil.clearUserInfo();
                        // Runs after clearUserInfo, so the headers are rebuilt once the user data
                        // is gone.
                        ToolsOkGo.initOkGoHeader();
                        // Rxbus 发送登录刷新广播
                        RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                        // Rxbus 发送公用福利跟随变化的刷新
                        RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);


                        // 清空阅读器全部阅读的本地数据
                        EveryDayReadDataRepository.getInstance().clearReadData();

                        // Closes only this settings screen; other open activities are not finished
                        // here.
                        ActivityUtils.finishActivity(WeiHuSettingActivity.this);

                    }

                    @Override
                    public void doFail(String msg) {
                        // The server's message is shown and the popup hidden; no user data is
                        // cleared on failure.
                        ToastUtils.showShort(msg);
                        hidePopup();
                    }
                });

    }

    private void showUp() {
        // Lazy creation keeps a single popup for repeated log-out taps.
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(this, "正在退出");
        }
        uploadingPopup.showPopupWindow();
        // Outside taps cannot close the popup while the log-out request runs.
        uploadingPopup.setOutSideDismiss(false);
    }

    private void hidePopup() {
        // The null and isShowing checks let this run when no popup was ever shown, as it does from
        // onDestroy.
        if (uploadingPopup != null && uploadingPopup.isShowing()) {
            uploadingPopup.dismiss();
        }
    }

    private void toOnActivity() {
        Intent intent = new Intent(this, WeiHuOnActivity.class);
        ActivityUtils.startActivity(intent);
    }

    private void toAccountManagementActivity() {
        Intent intent = new Intent(this, WeiHuAccountManagementActivity.class);
        ActivityUtils.startActivity(intent);
    }

    private void toBasicInformationActivity() {
        Intent intent = new Intent(this, WeiHuBasicInformationActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a popup that is still open if the activity is destroyed during log-out.
        hidePopup();
    }
}
