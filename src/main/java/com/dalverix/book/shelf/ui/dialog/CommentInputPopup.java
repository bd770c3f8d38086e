/*
 * A bottom-docked comment composer popup whose layout holds an input field and a send button; the
 * input method opens with the popup. Tapping send trims the text, Base64-encodes it and hands it
 * to the registered SendOnClickListener. Empty text, or no listener set, shows a prompt toast
 * instead. setData switches the hint between a generic prompt and an @name reply hint.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class CommentInputPopup extends BasePopupWindow {
    private EditText etInput;
    private TextView tvSend;
    private SendOnClickListener sendOnClickListener;
    public CommentInputPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        etInput=findViewById(R.id.et_comment_input);
        tvSend=findViewById(R.id.tv_comment_input_send);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setAdjustInputMethod(true, 0x20);
        setAutoShowInputMethod(etInput,true);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is treated as no input.
                String content=etInput.getText().toString().trim();
                // A missing listener falls into the same toast branch as empty text.
                if (sendOnClickListener!=null && !TextUtils.isEmpty(content)){
                    // Bytes use the platform default charset; for example, "hi" reaches the
                    // listener as "aGk=".
                    String newContent=EncodeUtils.base64Encode2String(content.getBytes());
                    sendOnClickListener.send(newContent);
                }else {
                    ToastUtils.showShort("请输入评论！");
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Inflates item_comment_input, which supplies the et_comment_input and
        // tv_comment_input_send views that initView looks up.
        return createPopupById(R.layout.item_comment_input);
    }
    public void clearInput(){
        etInput.setText("");
    }
    public void setData(String userName){
        if (TextUtils.isEmpty(userName)){
            etInput.setHint("说说你的想法吧~");
        }else {
            etInput.setHint("@"+userName);
        }
    }
    public EditText getInputView(){
        return etInput;
    }
    public void setSendOnClickListener(SendOnClickListener sendOnClickListener) {
        this.sendOnClickListener = sendOnClickListener;
    }
    public interface SendOnClickListener{
        void send(String content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
