/*
 * Centered popup with a title, a text field and cancel and confirm buttons. The title is fixed at
 * construction. Cancel dismisses the popup, while confirm passes the trimmed input to the listener
 * set by setOnConfirmListener and does not dismiss.
 */
package com.dalverix.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverix.common.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @descib 带输入框的通用弹框
 */

public class CommonWithEditPopup extends BasePopupWindow {

    private String title;

    private OnConfirmListener onConfirmListener;

    public CommonWithEditPopup(Context context, String title) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.title = title;
        initView();
    }

    private void initView() {
        TextView mTitle = findViewById(R.id.tv_popup_common_with_edit_title);
        EditText mEdit = findViewById(R.id.et_popup_common_with_edit_edit);
        TextView mCancel = findViewById(R.id.tv_popup_common_with_edit_cancel);
        TextView mConfirm = findViewById(R.id.tv_popup_common_with_edit_confirm);
        // An empty or null title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title))
            mTitle.setText(title);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace-only entry arrives as an empty string; with no
                // listener set, confirm does nothing.
                String text = mEdit.getText().toString().trim();
                if (onConfirmListener != null) {
                    onConfirmListener.confirm(text);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common_with_edit);
    }

    public interface OnConfirmListener {

        void confirm(String text);
    }

    /**
     * Can be set at any time after construction, because the click handler reads the field when
     * the button is pressed.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
