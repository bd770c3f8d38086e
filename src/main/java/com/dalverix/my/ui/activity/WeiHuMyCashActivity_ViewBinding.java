/*
 * Connects WeiHuMyCashActivity's view fields and its click handler to the inflated layout. The
 * two-argument constructor looks up each required view in the given root, casts it, stores it on
 * the activity, and puts debounced click listeners on both withdraw buttons that forward to
 * onWidgetClick. unbind reverses this by clearing the fields and removing the listeners, and a
 * second call is refused.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.my.R;

public class WeiHuMyCashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private WeiHuMyCashActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity fields are nulled.
     */
    private View viewWithdrawImmediately;
    private View viewWithdrawBt;


    @UiThread
    public WeiHuMyCashActivity_ViewBinding(WeiHuMyCashActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyCashActivity_ViewBinding(final WeiHuMyCashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_remaining_gold, "field 'tvCash'", TextView.class);
        View vwTWithdrawImm = Utils.findRequiredView(source, R.id.tv_my_cash_withdraw_immediately, "field 'tvWithdrawImmediately' and method 'onWidgetClick'");
        target.tvWithdrawImmediately = Utils.castView(vwTWithdrawImm, R.id.tv_my_cash_withdraw_immediately, "field 'tvWithdrawImmediately'", TextView.class);
        viewWithdrawImmediately = vwTWithdrawImm;
        // The debouncing listener drops extra clicks that arrive in quick succession before
        // forwarding.
        vwTWithdrawImm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.tvCashEarnCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_earn_cash, "field 'tvCashEarnCash'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_my_cash, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_cash, "field 'mRefresh'", SwipeRefreshLayout.class);

        View vwMyWithdrawBt =  Utils.findRequiredView(source, R.id.tv_my_cash_withdraw_bt, "field 'tvMyCashWithdrawBt' and method 'onWidgetClick'");
        target.tvMyCashWithdrawBt = Utils.castView(vwMyWithdrawBt, R.id.tv_my_cash_withdraw_bt, "field 'tvMyCashWithdrawBt'", TextView.class);
        viewWithdrawBt  = vwMyWithdrawBt;
        vwMyWithdrawBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onWidgetClick(p0);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        WeiHuMyCashActivity target = this.target;
        // A second unbind fails fast instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCash = null;
        target.tvWithdrawImmediately = null;
        target.tvCashEarnCash = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.tvMyCashWithdrawBt = null;

        // Removing the listeners drops the anonymous listeners that hold the activity.
        viewWithdrawImmediately.setOnClickListener(null);
        viewWithdrawImmediately = null;
        viewWithdrawBt.setOnClickListener(null);
        viewWithdrawBt = null;
    }
}
