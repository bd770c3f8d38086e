/*
 * Binds the settings activity's views to its fields and sends clicks on four of them to the
 * activity's onWidgetClick, using ButterKnife's Utils helpers; unbind reverses every binding. Each
 * lookup is a required one and throws when its id is missing, so the constructor must run after
 * the activity's layout is in place. Unbind may be called only once per instance.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.my.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 个人中心-----设置模块（WeiHuSettingActivity_ViewBinding）
 *
 */
public class WeiHuSettingActivity_ViewBinding implements Unbinder {
    private WeiHuSettingActivity target;

    /**
     * Each clickable view is kept here as well as in the target's field, so unbind can still reach
     * it to remove its listener after the target's fields are nulled.
     */
    private View viewBasicInformation;
    private View viewAccountManagement;
    private View viewOn;
    private View viewDropOut;

    @UiThread
    public WeiHuSettingActivity_ViewBinding(WeiHuSettingActivity target) {
        // The window's decor view is the search root, so ids anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuSettingActivity_ViewBinding(final WeiHuSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view. It appears in the
        // exception findRequiredView throws when the id is absent.
        view = Utils.findRequiredView(source, R.id.ll_setting_basic_information, "field 'llSettingBasicInformation' and method 'onWidgetClick'");
        target.llSettingBasicInformation = Utils.castView(view, R.id.ll_setting_basic_information, "field 'llSettingBasicInformation'", LinearLayout.class);
        viewBasicInformation = view;
        // DebouncingOnClickListener drops any click on any such listener that arrives before the
        // main thread has re-enabled clicks after the previous one, so a fast double tap reaches
        // onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_account_management, "field 'llSettingAccountManagement' and method 'onWidgetClick'");
        target.llSettingAccountManagement = Utils.castView(view, R.id.ll_setting_account_management, "field 'llSettingAccountManagement'", LinearLayout.class);
        viewAccountManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // The night mode switch is bound as a field only; no click listener is attached to it
        // here.
        target.mSbNightMode = Utils.findRequiredViewAsType(source, R.id.sb_setting_night_mode, "field 'mSbNightMode'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_on, "field 'llSettingOn' and method 'onWidgetClick'");
        target.llSettingOn = Utils.castView(view, R.id.ll_setting_on, "field 'llSettingOn'", LinearLayout.class);
        viewOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_drop_out, "field 'mTvDropOut' and method 'onWidgetClick'");
        target.mTvDropOut = Utils.castView(view, R.id.tv_setting_drop_out, "field 'mTvDropOut'", TextView.class);
        viewDropOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiHuSettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields keeps the activity from holding views after unbinding.
        target.llSettingBasicInformation = null;
        target.llSettingAccountManagement = null;
        target.mSbNightMode = null;
        target.llSettingOn = null;
        target.mTvDropOut = null;

        // Removing each listener releases the anonymous listener, which captures target.
        viewBasicInformation.setOnClickListener(null);
        viewBasicInformation = null;
        viewAccountManagement.setOnClickListener(null);
        viewAccountManagement = null;
        viewOn.setOnClickListener(null);
        viewOn = null;
        viewDropOut.setOnClickListener(null);
        viewDropOut = null;
    }
}
