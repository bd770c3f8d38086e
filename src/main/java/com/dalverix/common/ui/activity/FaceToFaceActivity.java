/*
 * Invitation screen that fetches version info, turns its download page link into a QR code and
 * shows it with the logged-in user's red-package code. doBusiness and onLoadRetry both show the
 * loading state and call loadData, whose observer switches to success or failure. On success the
 * link is stored in url, and a long press on the QR image later opens it through an ACTION_VIEW
 * intent. Until a load succeeds with a non-empty link, the long press does nothing.
 */
package com.dalverix.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.VersionBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.QRCode;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class FaceToFaceActivity extends WeiHuBaseActivity {

    private TextView tvCode;
    private ImageView ivLoad;
    private String url;

    @Override
    protected int bindLayout() {
        return R.layout.share_face_to_face;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        tvCode = findViewById(R.id.tv_share_code);
        ivLoad = findViewById(R.id.iv_share_load_url);
        useTitleBar();
        mTitleBar.setMiddleTitle("面对面邀请");

        ivLoad.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no link yet the press is ignored; returning false in both branches leaves
                // the long click unconsumed.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Intent intent= new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

                return false;
            }
        });
    }

    @Override
    protected void doBusiness() {
        showLoading();
        loadData();
    }

    private void loadData() {
        ApiRxMethod.getVersionInfo()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<VersionBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        // Hands the subscription to the base activity's disposable collection.
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<VersionBean> result) {
                        // The success state is shown before the link is checked, so an empty link
                        // ends with a toast and an empty image rather than the failure view.
                        showLoadSuccess();

                        url = result.getData().getDownload_html();
                        String redPkgCode = UserInfoUtil.getLoginBean().getRed_package_code();

                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showShort("加载链接失败！");
                            return;
                        }
                        Bitmap bitmap = QRCode.createQRCode(url);
                        tvCode.setText(redPkgCode);
                        ivLoad.setImageBitmap(bitmap);
                    }

                    @Override
                    public void doFail(String msg) {
                        showLoadFailed();
                    }
                });
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected void onLoadRetry() {
        // After the base retry handling, this repeats the same steps as doBusiness.
        super.onLoadRetry();
        showLoading();
        loadData();
    }
}
