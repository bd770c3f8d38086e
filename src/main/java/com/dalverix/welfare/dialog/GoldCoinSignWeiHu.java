/*
 * Shows a dialog-styled screen with the coin difference between a balance passed in the intent and
 * the logged-in user's stored balance. createView computes the gap once and shows it with a "金币"
 * suffix. The close image is the only wired control and finishes the screen.
 */
package com.dalverix.welfare.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 类的描述: 金币签到弹窗,显示金币差额
 */
public class GoldCoinSignWeiHu extends WeiHuCommonBaseActivity {

    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Only the close image is handled; clicks from any other id do nothing.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(android.view.View v) {
            if (v.getId() == R.id.image_close) {
                ActivityUtils.finishActivity(activity);
            }
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.dialog_goldcoin_sign_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // -99 is used when the extra is absent.
        int coinBalance = getIntent().getIntExtra("coinBalance", -99);
        // For example, an extra of 150 and a stored balance of "120" give 30, shown as "30金币"; the
        // result is negative when the stored balance is larger, and a non-numeric stored balance
        // makes Integer.valueOf throw NumberFormatException.
        int gapCoin = coinBalance - Integer.valueOf(UserInfoUtil.getLoginBean().getCoin_balance());
        TextView textView = findViewById(R.id.text_gold_coin_balance);
        textView.setText(gapCoin + "金币");

        findViewById(R.id.image_close).setOnClickListener(viewClickEvent);
        //设置dialog的布局大小
        getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
        //设置dialog的位置,这里使用的是CENTER
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

}
