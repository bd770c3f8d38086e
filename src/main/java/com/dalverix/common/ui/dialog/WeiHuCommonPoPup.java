/*
 * Centered confirm/cancel popup whose title, body and confirm-button text are replaced only when
 * the given strings are non-empty; otherwise the layout's own text remains. Each constructor sets
 * the gravity and its fields, then runs initView, which wires both buttons to the listener and
 * applies the texts. Neither button dismisses the popup itself; the listener decides what happens.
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
 * 维护的通用Popup
 */

public class WeiHuCommonPoPup extends BasePopupWindow {
    private Context context;
    private String content;
    private String title;
    private String btString;
    private OnCommonPopupListener onConfirmListener;
    /**
     * When true, the cancel button is hidden, leaving only the confirm button.
     */
    private boolean onlyOnBt=false;

    public WeiHuCommonPoPup(Context context, String content) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.context = context;
        this.content = content;
        initView();
    }

    public WeiHuCommonPoPup(Context context, String title, String content) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.context = context;
        this.content = content;
        this.title = title;
        initView();
    }

    public WeiHuCommonPoPup(Context context, String title, String content,String btString) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.context = context;
        this.content = content;
        this.title = title;
        this.btString = btString;
        initView();
    }
    /**
     * Only this overload can set onlyOnBt; the others keep it false.
     */
    public WeiHuCommonPoPup(Context context, String title, String content,boolean onlyOnBt,String btString) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.context = context;
        this.content = content;
        this.title = title;
        this.onlyOnBt=onlyOnBt;
        this.btString = btString;
        // initView must come after the fields are assigned, since it reads title, content,
        // btString and onlyOnBt once and does not reapply them later.
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_popup_common_title);
        TextView tvContent = findViewById(R.id.tv_popup_common_content);
        TextView tvCancel = findViewById(R.id.tv_popup_common_cancel);
        TextView tvConfirm = findViewById(R.id.tv_popup_common_determine);
        View line = findViewById(R.id.tv_popup_common_line);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setOnCommonPopupListener is called do nothing.
                if (onConfirmListener != null) {
                    onConfirmListener.cancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.confirm();
                }
            }
        });
        // An empty or null title leaves the title view's layout text in place and hides the
        // separator line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Only the confirm text can be replaced; the cancel text always comes from the layout.
        if (!TextUtils.isEmpty(btString)) {
            tvConfirm.setText(btString);
        }
        if (onlyOnBt){
            tvCancel.setVisibility(View.GONE);
        }
    }
    public void setOnCommonPopupListener(OnCommonPopupListener onCommonPopupListener) {
        this.onConfirmListener = onCommonPopupListener;
    }

    public interface OnCommonPopupListener {
        void cancel();

        void confirm();
    }
}
