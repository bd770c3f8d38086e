/*
 * Connects WeiHuMyFeedBackDetailActivity's six display fields and its bottom button to the
 * inflated layout. The two-argument constructor finds and casts each required view, stores it on
 * the activity, and puts a debounced click listener on the button that forwards to onWidgetClick.
 * unbind clears the fields and the listener, and throws if the bindings were already cleared.
 */
package com.dalverix.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.common.ui.CircleImageView;
import com.dalverix.my.R;

public class WeiHuMyFeedBackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private WeiHuMyFeedBackDetailActivity target;

    /**
     * The button has no field on the activity, so this reference is the only way unbind can reach
     * its listener.
     */
    private View viewFreedBackDetailBt;

    @UiThread
    public WeiHuMyFeedBackDetailActivity_ViewBinding(WeiHuMyFeedBackDetailActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiHuMyFeedBackDetailActivity_ViewBinding(final WeiHuMyFeedBackDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not of the requested type; the
        // quoted text names the field in that error.
        target.mTvUseName = Utils.findRequiredViewAsType(source, R.id.civ_freed_back_detail_use_name, "field 'mTvUseName'", TextView.class);
        target.mTvQuestionTime = Utils.findRequiredViewAsType(source, R.id.civ_freed_back_detail_question_time, "field 'mTvQuestionTime'", TextView.class);
        target.mCvUsePic = Utils.findRequiredViewAsType(source, R.id.civ_freed_back_detail_use_pic, "field 'mCvUsePic'", CircleImageView.class);
        target.mTvFreedBackQuestion = Utils.findRequiredViewAsType(source, R.id.tv_freed_back_detail_question, "field 'mTvFreedBackQuestion'", TextView.class);
        target.mTvFreedBackTime = Utils.findRequiredViewAsType(source, R.id.civ_freed_back_detail_back_time, "field 'mTvFreedBackTime'", TextView.class);
        target.mTvFreedBackDetailBack = Utils.findRequiredViewAsType(source, R.id.tv_freed_back_detail_back, "field 'mTvFreedBackDetailBack'", TextView.class);

        // Only the click method is bound here; the button view itself is not stored on the
        // activity.
        View freedBackClick = Utils.findRequiredView(source, R.id.ll_freed_back_detail_bt, "method 'onWidgetClick'");
        viewFreedBackDetailBt = freedBackClick;
        // The debouncing listener drops extra clicks that arrive in quick succession before
        // calling onWidgetClick.
        freedBackClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        WeiHuMyFeedBackDetailActivity target = this.target;
        // A second unbind fails fast instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUseName = null;
        target.mTvQuestionTime = null;
        target.mCvUsePic = null;
        target.mTvFreedBackQuestion = null;
        target.mTvFreedBackTime = null;
        target.mTvFreedBackDetailBack = null;

        // Removing the listener drops the anonymous listener that holds the activity.
        viewFreedBackDetailBt.setOnClickListener(null);
        viewFreedBackDetailBt = null;

    }
}
