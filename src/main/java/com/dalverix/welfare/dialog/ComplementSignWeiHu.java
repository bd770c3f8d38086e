/*
 * Shows a dialog-styled screen for making up a missed gold-coin sign-in. createView reads the
 * "complement_sign" extra in the form "date,text", keeps the date for the request and shows the
 * text. The sign button posts the user's name and that date; on success it shows a toast, posts
 * WELFARE_CHANGE on RxBus and finishes the screen. The close image finishes the screen without a
 * request.
 */
package com.dalverix.welfare.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 类的描述: 金币补签弹窗
 */
public class ComplementSignWeiHu extends WeiHuCommonBaseActivity {

    /**
     * Date part of the intent extra, set in createView and sent as sign_date, so the request is
     * only meaningful after createView has run.
     */
    private String signDate;

    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * One listener serves both clickable views and dispatches on the view id; other ids are
     * ignored.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(android.view.View v) {
            if (v.getId() == R.id.image_close) {
                ActivityUtils.finishActivity(activity);
            } else if (v.getId() == R.id.button_complement_sign) {
                postGoldCoinComplementSign();
            }
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.dialog_complement_sign_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        findViewById(R.id.button_complement_sign).setOnClickListener(viewClickEvent);
        findViewById(R.id.image_close).setOnClickListener(viewClickEvent);
        String str = getIntent().getStringExtra("complement_sign");
        // The extra must contain at least one comma, or str2[1] throws
        // ArrayIndexOutOfBoundsException; for "d1,text,more" the date is "d1", the label is "text"
        // and "more" is dropped.
        String[] str2 = str.split(",");
        signDate = str2[0];
        TextView textView = findViewById(R.id.text_complement_set);
        textView.setText(str2[1]);
        //设置dialog的布局大小
        getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
        //设置dialog的位置,这里使用的是CENTER
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    /**
     * 补签金币
     */
    private void postGoldCoinComplementSign() {
        HttpParams params = new HttpParams();
        params.put("username", UserInfoUtil.getLoginBean().getUsername());
        params.put("sign_date", signDate);
        // Only onSuccess is overridden here, so the screen stays open unless the request succeeds.
        ToolsOkGo.post(ComplementSignWeiHu.this.activity, "http://203.0.113.10:8080/goldcoin/complement_sign.do", params, new JsonCallback() {

            @Override
            public void onSuccess(String str) {
                ToastUtils.showShort("补签成功...");
                // Announces the change on RxBus so subscribers to WELFARE_CHANGE can reload before
                // this screen closes.
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.finishActivity(ComplementSignWeiHu.this.activity);
            }
        });
    }
}
