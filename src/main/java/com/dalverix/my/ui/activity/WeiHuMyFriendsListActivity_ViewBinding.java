/*
 * Butter Knife binding for the friends screen: it finds the invite TextView, the recycler and the
 * refresh layout in the decor view by id. It routes clicks on the invite view through a
 * DebouncingOnClickListener to onWidgetClick. It keeps that view in tvInviteView so unbind can
 * detach the listener.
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

public class WeiHuMyFriendsListActivity_ViewBinding implements Unbinder {
    private WeiHuMyFriendsListActivity target;

    private View tvInviteView;

    @UiThread
    public WeiHuMyFriendsListActivity_ViewBinding(WeiHuMyFriendsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyFriendsListActivity_ViewBinding(final WeiHuMyFriendsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_my_friends_invite, "field 'mTvInvite' and method 'onWidgetClick'");
        target.mTvInvite = Utils.castView(view, R.id.tv_my_friends_invite, "field 'mTvInvite'", TextView.class);
        // Held only so unbind can remove the click listener set just below.
        tvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_my_friends_invite, "field 'mRecycle'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_friends_invite, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiHuMyFriendsListActivity target = this.target;
        // A second unbind throws because target is already null. Otherwise the fields are cleared
        // and the invite listener removed, so later clicks no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInvite = null;
        target.mRecycle = null;
        target.mRefresh = null;

        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
    }
}
