/*
 * Shows the prize classroom entry screen and, when the start button is pressed, hands over to the
 * answer page.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 有奖课堂（开启答题）
 */
public class SplashAnswerWeiHu extends WeiHuCommonBaseActivity {

    private final View.OnClickListener viewClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.button_start_answer) {

                // The activity's own intent is reused with a new class name, so any extras it was
                // started with reach AnswerQuestionsWeiHu. This screen then finishes, so going
                // back from the answer page does not return here.
                ActivityUtils.startActivity(getIntent().setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.welfare.activity.AnswerQuestionsWeiHu"));
                ActivityUtils.finishActivity(activity);
            }
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_splash_answer_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        Button buttonStartAnswer = findViewById(R.id.button_start_answer);
        buttonStartAnswer.setOnClickListener(viewClickEvent);

        // The title and back button come from the common base activity.
        setTextTitle("有奖课堂");
        openImageBack();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
