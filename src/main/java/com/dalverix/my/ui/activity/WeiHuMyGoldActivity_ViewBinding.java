/*
 * Binds WeiHuMyGoldActivity's views to its fields and routes clicks from its three tappable views
 * to onWidgetClick; unbind reverses both steps. Each lookup carries the field's name, so a missing
 * or wrongly typed view fails with a message naming it. The constructor that takes only the
 * activity searches its window's decor view.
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

public class WeiHuMyGoldActivity_ViewBinding implements Unbinder {
    private WeiHuMyGoldActivity target;

    /**
     * The three clickable views are kept in fields so unbind can remove their listeners.
     */
    private View view2131493356;

    private View view2131493352;

    private View view2131493355;

    @UiThread
    public WeiHuMyGoldActivity_ViewBinding(WeiHuMyGoldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyGoldActivity_ViewBinding(final WeiHuMyGoldActivity target, View source) {
        this.target = target;

        View view;
        target.tvRemainingGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_remaining_gold, "field 'tvRemainingGold'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_cash, "field 'tvCash'", TextView.class);
        // Views that also take a click listener are found with findRequiredView and then cast, so
        // the same View can be stored for unbind; plain fields use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_my_gold_withdraw_immediately, "field 'tvWithdrawImmediately' and method 'onWidgetClick'");
        target.tvWithdrawImmediately = Utils.castView(view, R.id.tv_my_gold_withdraw_immediately, "field 'tvWithdrawImmediately'", TextView.class);
        view2131493356 = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.tvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_today_gold, "field 'tvTodayGold'", TextView.class);
        target.tvAllGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_all_gold, "field 'tvAllGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_gold_intro, "field 'tvIntro' and method 'onWidgetClick'");
        target.tvIntro = Utils.castView(view, R.id.tv_my_gold_intro, "field 'tvIntro'", TextView.class);
        view2131493352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_my_gold, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_gold, "field 'mRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_my_gold_withdraw_bt, "field 'tvWithdrawBt' and method 'onWidgetClick'");
        target.tvWithdrawBt = Utils.castView(view, R.id.tv_my_gold_withdraw_bt, "field 'tvWithdrawBt'", TextView.class);
        view2131493355 = view;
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
        WeiHuMyGoldActivity target = this.target;
        // A second unbind fails fast instead of working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field and removes all three listeners, so neither the activity nor
        // this object keeps hold of the views.
        target.tvRemainingGold = null;
        target.tvCash = null;
        target.tvWithdrawImmediately = null;
        target.tvTodayGold = null;
        target.tvAllGold = null;
        target.tvIntro = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.tvWithdrawBt = null;

        view2131493356.setOnClickListener(null);
        view2131493356 = null;
        view2131493352.setOnClickListener(null);
        view2131493352 = null;
        view2131493355.setOnClickListener(null);
        view2131493355 = null;
    }
}
