/*
 * Shows a help answer chosen by problem_type: initData reads the type, and initView inflates one
 * of two fixed layouts into ll_problem_detail.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.my.R;

public class WeiHuProblemDetailActivity extends WeiHuBaseActivity {

    private int problemType;
    /**
     * Bundle key for the problem type. A value of 0 selects the invite-friends answer; any other
     * value selects the how-to-read one.
     */
    public static final String PROBLEM_TYPE = "problem_type";

    @Override
    protected int bindLayout() {
        return R.layout.activity_problem_detail;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("问题详情");
        LinearLayout llDetail = findViewById(R.id.ll_problem_detail);
        if (problemType == 0) {
            // Inflated with no parent, so the item's root layout params are dropped and addView
            // gives it LinearLayout defaults.
            llDetail.addView(getLayoutInflater().inflate(R.layout.item_how_to_invite_friends, null));
        } else {
            llDetail.addView(getLayoutInflater().inflate(R.layout.item_how_to_read, null));
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        problemType = savedInstanceState.getInt(PROBLEM_TYPE);
    }

    @Override
    protected void onWidgetClick(View view) {

    }
}
