/*
 * Shows a dialog-styled screen with the invite-friends rules, filled from the "TO_REGULATION_HINT"
 * extra. The extra is split on commas: the first part becomes the date line (rule 4) and the
 * second part is the cash amount placed in rule 1. Tapping the close image finishes the screen.
 */
package com.dalverix.welfare.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 类的描述: 邀请好友活动规则说明
 */
public class RegulationHintWeiHu extends WeiHuCommonBaseActivity {

    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The listener ignores which view was clicked, since it is only attached to the close image.
     */
    private WeiHuCommonBaseViewClick viewClick = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(android.view.View v) {
            ActivityUtils.finishActivity(activity);
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.dialog_regulation_hint_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        findViewById(R.id.image_close).setOnClickListener(viewClick);
        //设置dialog的布局大小
        getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
        //设置dialog的位置,这里使用的是CENTER
        getWindow().setGravity(Gravity.CENTER);

        String str = getIntent().getStringExtra("TO_REGULATION_HINT");
        // For "D,5" the date line reads "4.活动日期：D" and rule 1 ends with "5元现金奖励。"; without a comma
        // str2[1] throws ArrayIndexOutOfBoundsException.
        String[] str2 = str.split(",");
        TextView textView = findViewById(R.id.text_regulation_date);
        textView.setText("4.活动日期：" + str2[0]);

        StringBuffer buffer = new StringBuffer();
        buffer.append("1.活动开始起,每遂请一位好友，即可获得").append(str2[1] + "元现金奖励。");
        TextView textView2 = findViewById(R.id.text_invite_friend_current);
        textView2.setText(buffer.toString());
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

}
