/*
 * Shows a bonus amount passed in under red_code_money and offers one button that opens the
 * invite-friends screen and closes this one.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ActivityUtils;

public class WeiHuEarnBonusActivity extends WeiHuBaseActivity {
    @BindView(R2.id.tv_earn_bonus)
    TextView mTvEarnBonus;
    @BindView(R2.id.tv_earn_bonus_look)
    TextView mTvLook;
    private String money;
    @Override
    protected int bindLayout() {
        return R.layout.activity_earn_bonus;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("获得奖金");
        mTvEarnBonus.setText(money);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no bundle, money stays null and the label shows no text.
        if (savedInstanceState==null){
            return;
        }
        money = savedInstanceState.getString("red_code_money");
    }

    /**
     * Only the look button is bound, so no id check is needed.
     */
    @OnClick(R2.id.tv_earn_bonus_look)
    protected void onWidgetClick(View view) {
        ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.my.ui.activity.WeiHuInviteFriendsActivity");
        // Finishing removes this screen from the back stack, so pressing back from the invite
        // screen skips it.
        finish();
    }
}
