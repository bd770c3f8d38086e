/*
 * Binds the bookmark list fragment's RecyclerView from the inflated view and clears that field
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuReadBookMarkListFragment_ViewBinding implements Unbinder {
    private WeiHuReadBookMarkListFragment target;

    @UiThread
    public WeiHuReadBookMarkListFragment_ViewBinding(WeiHuReadBookMarkListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rv_item_only_recycle is missing or not a RecyclerView,
        // so the layout must contain it.
        target.mRvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_item_only_recycle, "field 'mRvRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiHuReadBookMarkListFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecycle = null;
    }
}
