/*
 * Shows a bottom popup with a radio group of four listening choices and an exit row, and reports
 * the user's pick to one registered OnListenerBookChange. Selecting a radio button maps its view
 * id to a one-letter type string, passes it to selectType and closes the popup. The exit row calls
 * exit and then closes it. The listener must be set with setListenerBookChange before the user
 * acts, because both handlers return early, without closing, while it is null.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.dalverix.book.shelf.R;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;

import razerdp.basepopup.BasePopupWindow;

/**
 * 有声小说弹窗
 */
public class ListeningBookDialog extends BasePopupWindow {

    /**
     * Callback for the popup's two outcomes; each user action calls at most one of its methods.
     */
    public interface OnListenerBookChange {

        void selectType(String type);

        /**
         * 退出
         */
        void exit();

    }

    private OnListenerBookChange listenerBookChange;

    public ListeningBookDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        RadioGroup dialogListeningRg = findViewById(R.id.rg_dialog_listening);
        dialogListeningRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Returning here also skips dismiss, so with no listener the popup stays open
                // after a selection.
                if (listenerBookChange == null) {
                    return;
                }

                if (i == R.id.rb_dialog_listening_xy) {
                    listenerBookChange.selectType("X");
                } else if (i == R.id.rb_dialog_listening_f) {
                    listenerBookChange.selectType("F");
                } else if (i == R.id.rb_dialog_listening_m) {
                    listenerBookChange.selectType("M");
                } else if (i == R.id.rb_dialog_listening_yy) {
                    listenerBookChange.selectType("Y");
                }
                // Runs for any checked id, including one outside the four mapped buttons, so the
                // popup closes even when selectType was not called.
                dismiss();
            }
        });

        findViewById(R.id.rl_dialog_listening_exit).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                // Same early return as the radio handler: without a listener the exit row does
                // nothing and the popup stays open.
                if (listenerBookChange == null) {
                    return;
                }
                listenerBookChange.exit();
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_listening_book);
    }

    public void setListenerBookChange(OnListenerBookChange listenerBookChange) {
        this.listenerBookChange = listenerBookChange;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss animations mirror each other, 1 to 0 and 0 to 1 over the same 500
        // duration, so the popup leaves along the path it entered.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
}
