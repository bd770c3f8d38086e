/*
 * Centered popup that collects a name, an account number and one of two payout types, then hands
 * them to a listener. The radio group keeps selectType current. The confirm button checks both
 * fields, and only when both are non-empty after trimming does it pass the constructor's index,
 * the type and the texts on and close the popup.
 */
package com.dalverix.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalverix.common.R;
import com.blankj.utilcode.util.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class TakeMoneyPopup extends BasePopupWindow {
    private String name;
    private String num;
    /**
     * Stays 0 until the radio group reports a change, so the layout's initial checked state is
     * never read here.
     */
    private int selectType = 0;
    private OnTakeMoneyDetermineListener onTakeMoneyDetermineListener;
    private EditText etName;
    private EditText etNum;
    /**
     * Passed back unchanged to the listener so the caller can tell which item the popup was opened
     * for.
     */
    private int index;

    public TakeMoneyPopup(Context context,int index) {
        super(context);
        this.index=index;
        // initView has to follow super(context), because its view lookups need the content view
        // from onCreateContentView.
        initView();
    }

    private void initView() {
        RadioGroup rgType = findViewById(R.id.rg_popup_take_money);
        etName = findViewById(R.id.et_popup_take_money_name);
        etNum = findViewById(R.id.et_popup_take_money_num);
        TextView tvDetermine = findViewById(R.id.tv_popup_take_money_determine);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The wx button maps to type 0 and the zfb button to type 1; any other checked id
                // leaves selectType unchanged.
                if (checkedId == R.id.rb_popup_take_money_wx) {
                    selectType = 0;
                } else if (checkedId == R.id.rb_popup_take_money_zfb) {
                    selectType = 1;
                }
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTakeMoneyDetermineListener != null) {
                    // checkEmpty also fills name and num, which must happen before they are passed
                    // on. Input of only spaces trims to empty, so it shows the toast and the popup
                    // stays open.
                    if (checkEmpty()) {
                        onTakeMoneyDetermineListener.determine(index,selectType, name, num);
                        dismiss();
                    }
                }
            }
        });

        setAutoShowInputMethod(etName, true);
        setAdjustInputMethod(true);
        setPopupGravity(Gravity.CENTER);
    }

    private boolean checkEmpty() {
        name = etName.getText().toString().trim();
        num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
            ToastUtils.showShort("请输入姓名和微信号或支付宝账号");
            return false;
        }
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_take_money);
    }

    public void setOnTakeMoneyDetermineListener(OnTakeMoneyDetermineListener onTakeMoneyDetermineListener) {
        this.onTakeMoneyDetermineListener = onTakeMoneyDetermineListener;
    }

    public interface OnTakeMoneyDetermineListener {
        /**
         * 确定提现信息
         *
         * @param type 0:微信提现 1:支付宝提现
         * @param name 微信或支付宝姓名
         * @param num  微信号或支付宝账号
         */
        void determine(int index,int type, String name, String num);
    }
}
