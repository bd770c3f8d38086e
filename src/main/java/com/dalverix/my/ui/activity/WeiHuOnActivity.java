/*
 * About screen that shows the app version and, once fetched, the official QQ number and QQ group,
 * with links to the two agreement screens. initData reads the version name, which initView then
 * writes into its label. doBusiness requests the QQ details; a success stores them in data and
 * fills the labels. onWidgetClick copies from data, so the copy rows do nothing until a load has
 * succeeded.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.QQNumberBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.ToolsCommon;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * 关于完美小说
 */
public class WeiHuOnActivity extends WeiHuBaseActivity {

    private String appVersionName;
    /**
     * Null until getQQNumber succeeds; onWidgetClick checks it before copying.
     */
    private QQNumberBean data;


    @Override
    protected int bindLayout() {
        return R.layout.activity_on;
    }

    @Override
    protected void doBusiness() {
            loadData();
    }

    private void loadData() {
        ApiRxMethod.getQQNumber()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<QQNumberBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<QQNumberBean> result) {
                        // Kept in a field so later clicks can copy the values.
                        data = result.getData();

                        // TextUtils.isEmpty covers null as well as the empty string, so a missing
                        // value leaves the label's layout text in place.
                        if (!TextUtils.isEmpty(data.getQq())){
                            tvOnQq.setText("官方QQ号："+data.getQq());
                        }

                        if (!TextUtils.isEmpty(data.getQq_group())){
                            tvOnQqGroup.setText("官方QQ群："+data.getQq_group());
                        }

                    }

                    // A failure is ignored: the labels keep their layout text and data stays null.
                    @Override
                    public void doFail(String msg) {
                    }
                });
    }

    @BindView(R2.id.tv_on_version_information)
    TextView mTvVersionInformation;

    @BindView(R2.id.tv_on_qq)
    TextView tvOnQq;
    @BindView(R2.id.tv_on_qq_group)
    TextView tvOnQqGroup;

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("关于完美小说");
        // appVersionName only holds a version here if initData has run before initView.
        mTvVersionInformation.setText("版本信息：" + appVersionName);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        appVersionName = AppUtils.getAppVersionName();

    }

    @OnClick({R2.id.tv_on_privacy_agreement, R2.id.tv_on_user_agreement,
            R2.id.ll_account_management_account_id, R2.id.ll_account_management_account_qq_group})
    @Override
    protected void onWidgetClick(View view) {
        int id = view.getId();
        // The agreement links are handled first because they do not need the fetched data.
        if (id == R.id.tv_on_privacy_agreement) {
            startActivity("com.dalverix.welfare.activity.AppAgreement2WeiHu");
            return;
        }

        if (id == R.id.tv_on_user_agreement) {
            startActivity("com.dalverix.welfare.activity.AppAgreement1WeiHu");
            return;
        }

        // Taps on the copy rows before a successful load return here without doing anything.
        if (data == null) {
            return;

        }

        if (id == R.id.ll_account_management_account_id) {
                ToolsCommon.copyString(data.getQq(), this);
                return;
            }

            if (id == R.id.ll_account_management_account_qq_group) {
                ToolsCommon.copyString(data.getQq_group(), this);
                return;
            }

    }

    private void startActivity(String path){
        // Starts a screen in the app package by its class name string; the two agreement screens
        // are opened this way.
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, path);
    }

}
