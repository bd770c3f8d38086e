/*
 * Butter Knife binding for ChapterCommentInputPopup. The constructor looks up each bound field in
 * the source view, failing when a required view is missing or has the wrong type, and attaches
 * debounced click listeners that send the input button, close icon and top text to onWidgetClick.
 * The one-argument constructor uses the activity window's decor view as the source. unbind clears
 * those fields and listeners and may run only once.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class ChapterCommentInputPopup_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; a null value marks the binding as already
     * cleared.
     */
    private ChapterCommentInputPopup target;
    /**
     * These three fields keep the clicked views so unbind can detach their listeners: the input
     * button, the close icon and the top text, in that order.
     */
    private View view2131689606;
    private View view2131689545;
    private View view2131690048;

    @UiThread
    public ChapterCommentInputPopup_ViewBinding(ChapterCommentInputPopup target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterCommentInputPopup_ViewBinding(final ChapterCommentInputPopup target, View source) {
        this.target = target;

        View view;
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_popup_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_popup_comment, "field 'mRecycler'", RecyclerView.class);
        // The input button is both a bound field and a click source, so one lookup serves both,
        // and castView checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.et_popup_comment_input, "field 'mEtInput' and method 'onWidgetClick'");
        target.mEtInput = Utils.castView(view, R.id.et_popup_comment_input, "field 'mEtInput'", Button.class);
        this.view2131689606 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mTvCommentChapter = Utils.findRequiredViewAsType(source, R.id.tv_popup_comment_chapter, "field 'mTvCommentChapter'", TextView.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.rl_popup_comment_root, "field 'mLlRoot'", RelativeLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_popup_comment_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_popup_comment_close, "method 'onWidgetClick'");
        this.view2131689545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_popup_comment_top, "method 'onWidgetClick'");
        this.view2131690048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChapterCommentInputPopup target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommentNum = null;
        target.mRecycler = null;
        target.mEtInput = null;
        target.mTvCommentChapter = null;
        target.mLlRoot = null;
        target.mLlBottom = null;

        // Removing the listeners drops the anonymous classes, which still hold the activity
        // through the captured target.
        view2131689606.setOnClickListener(null);
        this.view2131689606 = null;
        view2131689545.setOnClickListener(null);
        this.view2131689545 = null;
        view2131690048.setOnClickListener(null);
        this.view2131690048 = null;
    }
}
