/*
 * Wires a reading-settings activity's views into its fields and routes clicks on two rows to its
 * onWidgetClick, then undoes all of it in unbind. The two-argument constructor does the lookups
 * against a given root view. unbind may run only once, after which the activity's bound fields are
 * null.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;
import com.kyleduo.switchbutton.SwitchButton;

public class WeiHuReadSettingActivity_ViewBinding implements Unbinder {
    private WeiHuReadSettingActivity target;

    /**
     * Kept so unbind can detach the click listener from the screen-off-time row again.
     */
    private View view7f0c00c2;
    private View view7f0c00c1;

    @UiThread
    public WeiHuReadSettingActivity_ViewBinding(WeiHuReadSettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuReadSettingActivity_ViewBinding(final WeiHuReadSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted string names the field in that error.
        target.mSbEyeProtectionMode = Utils.findRequiredViewAsType(source, R.id.sb_read_setting_eye_protection_mode, "field 'mSbEyeProtectionMode'", SwitchButton.class);
        target.mTvScreenOffTime = Utils.findRequiredViewAsType(source, R.id.tv_read_setting_screen_off_time, "field 'mTvScreenOffTime'", TextView.class);
        target.mTvPageTurningMethod = Utils.findRequiredViewAsType(source, R.id.tv_read_setting_page_turning_method, "field 'mTvPageTurningMethod'", TextView.class);
        target.mSbVolumePage = Utils.findRequiredViewAsType(source, R.id.sb_read_setting_volume_page, "field 'mSbVolumePage'", SwitchButton.class);
        target.mSbDisplayStatusBar = Utils.findRequiredViewAsType(source, R.id.sb_read_setting_display_status_bar, "field 'mSbDisplayStatusBar'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_read_setting_screen_off_time, "method 'onWidgetClick'");
        view7f0c00c2 = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps
        // reach onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_read_setting_page_turning_method, "method 'onWidgetClick'");
        view7f0c00c1 = view;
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
        WeiHuReadSettingActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbEyeProtectionMode = null;
        target.mTvScreenOffTime = null;
        target.mTvPageTurningMethod = null;
        target.mSbVolumePage = null;
        target.mSbDisplayStatusBar = null;

        view7f0c00c2.setOnClickListener(null);
        view7f0c00c2 = null;
        view7f0c00c1.setOnClickListener(null);
        view7f0c00c1 = null;
    }
}
