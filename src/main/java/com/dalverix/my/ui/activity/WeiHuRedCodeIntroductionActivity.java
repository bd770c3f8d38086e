/*
 * Shows a red-packet code passed in the bundle and copies it to the clipboard when the copy button
 * is tapped. initData reads the code, initView puts it in the label, and onWidgetClick writes it
 * to the clipboard as plain text.
 */
package com.dalverix.my.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.blankj.utilcode.util.ToastUtils;

public class WeiHuRedCodeIntroductionActivity extends WeiHuBaseActivity {

    private String redCode;

    @BindView(R2.id.tv_red_code_intro_code)
    TextView tvRedCodeIntroCode;

    @Override
    protected int bindLayout() {
        return R.layout.activity_red_code_introduction;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("红包码介绍");

        tvRedCodeIntroCode.setText(redCode);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no bundle, redCode stays null and the label shows no text.
        if (savedInstanceState == null) {
            return;
        }

        // The code is stored under the key "red_code_money".
        redCode = savedInstanceState.getString("red_code_money");

    }

    @OnClick({R2.id.tv_red_code_intro_copy})
    @Override
    protected void onWidgetClick(View view) {
        // onWidgetClick is bound only to the copy button, so it copies without checking the view
        // id.
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", redCode);
        cm.setPrimaryClip(clipData);

        ToastUtils.showShort("复制成功");

    }
}
