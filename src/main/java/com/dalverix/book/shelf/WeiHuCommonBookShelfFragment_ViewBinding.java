/*
 * Binds the bookshelf fragment's header, list and refresh views into its fields, and routes four
 * clickable views to its one onWidgetClick handler. The constructor looks up each view by id in
 * the given source view. The ButterKnife Utils helpers throw if a required view is missing or has
 * the wrong type. The four clickable views are kept here so unbind can later detach their
 * listeners. Call unbind once only: it clears the fragment's fields and the listeners, then drops
 * the fragment reference.
 */
package com.dalverix.book.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeiHuCommonBookShelfFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
     */
    private WeiHuCommonBookShelfFragment target;

    private View view2131624426;
    private View view2131624434;
    private View view2131624435;
    private View view2131624436;

    @UiThread
    public WeiHuCommonBookShelfFragment_ViewBinding(final WeiHuCommonBookShelfFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this view is stored in a
        // field and also gets a click listener; Utils uses the text in its error message.
        view = Utils.findRequiredView(source, R.id.iv_book_shelf_open_more, "field 'mIvOpenMore' and method 'onWidgetClick'");
        target.mIvOpenMore = Utils.castView(view, R.id.iv_book_shelf_open_more, "field 'mIvOpenMore'", ImageView.class);
        view2131624426 = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap reaches
        // onWidgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mLlNoManagement = Utils.findRequiredViewAsType(source, R.id.ll_book_shelf_head_no_management_item, "field 'mLlNoManagement'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_book_shelf_management_complete, "field 'mTvManagementComplete' and method 'onWidgetClick'");
        target.mTvManagementComplete = Utils.castView(view, R.id.tv_book_shelf_management_complete, "field 'mTvManagementComplete'", TextView.class);
        view2131624435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.tvBookShelfAppName = Utils.findRequiredViewAsType(source, R.id.tv_book_shelf_app_name, "field 'tvBookShelfAppName'", TextView.class);
        target.mRvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_book_shelf, "field 'mRvRecycle'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_book_shelf_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // The search and reading-record views have no field on the fragment; they are kept in this
        // class only so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.tv_book_shelf_search, "method 'onWidgetClick'");
        view2131624434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_shelf_reading_record, "method 'onWidgetClick'");
        view2131624436 = view;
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
        WeiHuCommonBookShelfFragment target = this.target;
        // A second unbind call throws instead of silently succeeding, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvOpenMore = null;
        target.mLlNoManagement = null;
        target.mTvManagementComplete = null;
        target.tvBookShelfAppName = null;
        target.mRvRecycle = null;
        target.mRefreshLayout = null;

        // Clearing the listeners matters because each anonymous listener holds the fragment; the
        // views would otherwise keep it reachable after unbind.
        view2131624426.setOnClickListener(null);
        view2131624426 = null;
        view2131624435.setOnClickListener(null);
        view2131624435 = null;
        view2131624434.setOnClickListener(null);
        view2131624434 = null;
        view2131624436.setOnClickListener(null);
        view2131624436 = null;
    }
}
