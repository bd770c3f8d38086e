/*
 * Binds the withdrawal activity's seven views to its fields and routes clicks on the record link,
 * the only clickable one, to onWidgetClick. Every lookup is required, so a layout missing any of
 * these ids makes the constructor throw. Unbind clears the fields and the listener, and throws if
 * called a second time.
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

/**
 * 个人中心-----我要提现（WeiHuTakeMoneyActivity_ViewBinding）
 *
 */

public class WeiHuTakeMoneyActivity_ViewBinding implements Unbinder {
    private WeiHuTakeMoneyActivity target;

    /**
     * Only the record link is kept here, since it is the one view whose listener unbind must
     * remove.
     */
    private View viewTakeMoneyToList;

    @UiThread
    public WeiHuTakeMoneyActivity_ViewBinding(WeiHuTakeMoneyActivity target) {
        // Searching from the decor view requires the activity's content to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuTakeMoneyActivity_ViewBinding(final WeiHuTakeMoneyActivity target, View source) {
        this.target = target;

        View view;
        // These six views get no listeners; the activity only reads or updates them.
        target.tvTGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_take_money_gold_num, "field 'tvTGoldNum'", TextView.class);
        target.tvGoldAboutYuan = Utils.findRequiredViewAsType(source, R.id.tv_take_money_gold_about_yuan, "field 'tvGoldAboutYuan'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_take_money, "field 'mRecycler'", RecyclerView.class);
        target.mReFresh = Utils.findRequiredViewAsType(source, R.id.srl_take_money, "field 'mReFresh'", SwipeRefreshLayout.class);
        target.tvTakeMoneyHeadType = Utils.findRequiredViewAsType(source, R.id.tv_take_money_head_type, "field 'tvTakeMoneyHeadType'", TextView.class);
        target.tvTakeMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_take_money_type, "field 'tvTakeMoneyType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_take_money_to_list, "field 'tvTakeMoneyToList' and method 'onWidgetClick'");
        target.tvTakeMoneyToList = Utils.castView(view, R.id.tv_take_money_to_list, "field 'tvTakeMoneyToList'", TextView.class);
        viewTakeMoneyToList = view;
        // The debouncing wrapper ignores a repeat tap that arrives before the main thread has
        // re-enabled clicks, so the record screen is opened once per quick double tap.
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
        WeiHuTakeMoneyActivity target = this.target;
        // A null target means unbind already ran; a repeat call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding its views after unbinding.
        target.tvTGoldNum = null;
        target.tvGoldAboutYuan = null;
        target.mRecycler = null;
        target.mReFresh = null;
        target.tvTakeMoneyHeadType = null;
        target.tvTakeMoneyType = null;
        target.tvTakeMoneyToList = null;

        // Detaching the listener releases the anonymous listener that captures target.
        viewTakeMoneyToList.setOnClickListener(null);
        viewTakeMoneyToList = null;
    }
}
