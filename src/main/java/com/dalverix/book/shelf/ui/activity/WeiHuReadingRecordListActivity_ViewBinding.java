/*
 * Binds the reading-history activity's list, select-all label, delete count and bottom bar to its
 * fields, and sends clicks on the select-all label and the delete row to onWidgetClick. unbind
 * clears those fields and both listeners. The select-all label is looked up once and serves both
 * as a field and as a click source.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuReadingRecordListActivity_ViewBinding implements Unbinder {
    private WeiHuReadingRecordListActivity target;

    private View view7f0c01f6;
    private View view7f0c011b;

    @UiThread
    public WeiHuReadingRecordListActivity_ViewBinding(WeiHuReadingRecordListActivity target) {
        // Looks up views under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuReadingRecordListActivity_ViewBinding(final WeiHuReadingRecordListActivity target, View source) {
        this.target = target;

        View view;
        target.mRvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_read_record, "field 'mRvRecycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_read_record_bottom_all, "field 'mTvAll' and method 'onWidgetClick'");
        // castView checks the view already found against TextView and names the field in the error
        // if it does not match.
        target.mTvAll = Utils.castView(view, R.id.tv_read_record_bottom_all, "field 'mTvAll'", TextView.class);
        view7f0c01f6 = view;
        // Debounced, so a click that comes right after another is dropped before it reaches
        // onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvDelNum = Utils.findRequiredViewAsType(source, R.id.tv_read_record_bottom_del_num, "field 'mTvDelNum'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_read_record_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_read_record_bottom_del, "method 'onWidgetClick'");
        view7f0c011b = view;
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
        WeiHuReadingRecordListActivity target = this.target;
        // A second call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecycle = null;
        target.mTvAll = null;
        target.mTvDelNum = null;
        target.mLlBottom = null;

        view7f0c01f6.setOnClickListener(null);
        view7f0c01f6 = null;
        view7f0c011b.setOnClickListener(null);
        view7f0c011b = null;
    }
}
