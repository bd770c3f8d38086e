/*
 * Centered popup announcing a prize: it shows a fixed prefix followed by the given prize text and
 * closes from its back image.
 */
package com.dalverix.common.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 中奖提示弹窗
 */

public class WinningPrizeHintPopup extends BasePopupWindow {
    private String toWinningPrizeHint;

    public WinningPrizeHintPopup(Context context, String toWinningPrizeHint) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.toWinningPrizeHint = toWinningPrizeHint;
        initView();
    }

    private void initView() {
        TextView textPrizeName = findViewById(R.id.text_prize_name);
        View imageBack = findViewById(R.id.image_back);
        // This is plain string concatenation, so a null prize text appears as the word null after
        // the prefix.
        textPrizeName.setText("恭喜你抽中" + toWinningPrizeHint);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LOGIN_CHANGE is posted on the shared RxBus before dismiss, so subscribers are
                // notified as the popup closes.
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_winning_prize_hint_wei_hu);
    }
}
