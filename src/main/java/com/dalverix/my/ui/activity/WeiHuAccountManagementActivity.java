/*
 * Shows the signed-in user's account id, bound phone number and bound WeChat name, and opens a
 * binding screen from the phone or WeChat row only while that value is missing. The login bean is
 * read from UserInfoUtil in initData and read again in every onResume, so a binding finished on
 * another screen shows up when the user returns. The phone and wechatName fields cache the values
 * last shown and decide whether a row click does anything.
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
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ActivityUtils;

public class WeiHuAccountManagementActivity extends WeiHuBaseActivity {
    @BindView(R2.id.tv_account_management_account_id)
    TextView mTvAccountId;
    @BindView(R2.id.tv_account_management_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_account_management_wei_xin)
    TextView mTvWeiXin;
    private LoginBean loginBean;
    /**
     * Each holds the last non-empty value from the login bean; null means not bound, which is what
     * lets the matching row open its binding screen.
     */
    private String wechatName;
    private String phone;

    @Override
    protected int bindLayout() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("账号管理");
        // Null when no user info is stored; the labels then keep their layout text and both cached
        // values stay null.
        if (loginBean == null) {
            return;
        }
        // When getUid returns a number it is summed with 100000 before the empty string turns it
        // into text, so uid 42 shows as 100042.
        mTvAccountId.setText(loginBean.getUid() + 100000 + "");
        if (!TextUtils.isEmpty(loginBean.getPhone())) {
            mTvPhone.setText(loginBean.getPhone());
            phone = loginBean.getPhone();
        } else {
            mTvPhone.setText("立刻绑定");
        }
        if (!TextUtils.isEmpty(loginBean.getWechatName())) {
            wechatName = loginBean.getWechatName();
            mTvWeiXin.setText(wechatName);
        } else {
            mTvWeiXin.setText("立刻绑定");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so that a phone or WeChat binding done on another screen appears
        // without recreating this one.
        loginBean = UserInfoUtil.getLoginBean();
        if (loginBean == null) {
            return;
        }
        // Only non-empty values overwrite a label and its cache; an empty value leaves whatever
        // initView set.
        if (!TextUtils.isEmpty(loginBean.getPhone())) {
            mTvPhone.setText(loginBean.getPhone());
            phone = loginBean.getPhone();
        }
        if (!TextUtils.isEmpty(loginBean.getWechatName())) {
            mTvWeiXin.setText(loginBean.getWechatName());
            wechatName = loginBean.getWechatName();
        }
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        loginBean = UserInfoUtil.getLoginBean();
    }

    @OnClick({R2.id.ll_account_management_phone, R2.id.ll_account_management_wei_xin})
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_account_management_phone) {
            // A cached phone number makes this row do nothing; only a missing number opens the
            // binding screen.
            if (TextUtils.isEmpty(phone)) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.WeiHuBindingPhoneActivity");
            }

        } else if (id == R.id.ll_account_management_wei_xin) {
            if (TextUtils.isEmpty(wechatName)) {
                Bundle bundle = new Bundle();
                // The WeChat screen receives is_bind_wx as true, and it is started only while no
                // WeChat name is cached.
                bundle.putBoolean("is_bind_wx", true);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.login.ActivityWeChatLoginWeiHu");
            }

        }
    }
}
