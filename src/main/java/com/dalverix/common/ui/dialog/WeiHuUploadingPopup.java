/*
 * Centered popup showing a single hint line, set from the constructor and changeable later through
 * setHint.
 */
package com.dalverix.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalverix.common.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description: 维护版本 弹窗
 */
public class WeiHuUploadingPopup extends BasePopupWindow {
    private String hint;
    private TextView textView;

    public WeiHuUploadingPopup(Context context, String hint) {
        super(context);
        this.hint = hint;
        setPopupGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        textView = findViewById(R.id.tv_popup_uploading);
        // A null or empty hint keeps the layout's default text.
        if (!TextUtils.isEmpty(hint)) {
            textView.setText(hint);
        }
    }

    /**
     * Unlike the constructor, this applies any value, so an empty string clears the text.
     */
    public void setHint(String hint) {
        if (textView != null) {
            textView.setText(hint);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_uploading);
    }
}
