/*
 * Splash screen that asks for storage, phone, camera and location permissions and, once they are
 * granted, requests advertising data and runs a one-second countdown before opening the
 * advertising screen. The granted callback calls postAdvertising and then downTimer. The
 * countdown's onFinish starts the advertising activity and finishes this one, and the skip text
 * calls that same onFinish early. toolsDownTimer stays null until the grant, which onRestart uses
 * to tell whether the flow has begun, and onDestroy cancels it.
 */
package com.dalverix.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.tools.ToolsDownTimer;
import com.dalverix.common.tools.ToolsPermission;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Array;

/**
 * 启动页
 */
public class ActivitySplashWeiHu extends WeiHuCommonBaseActivity {

    /**
     * TO_MILLIS：时间转换 秒与毫秒，
     * 例如 1秒距离毫秒单位为 1000；
     */
    private int TO_MILLIS = 1000;

    /**
     * 倒计时转换
     */
    private int SPLASH_TIME = 1 * TO_MILLIS;

    /**
     * 启动页倒计时
     */
    private ToolsDownTimer toolsDownTimer;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_splash_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The ad request and the countdown start only from the granted callback. A denial opens
        // the settings page, and onRestart asks again when the user comes back from it.
        ToolsPermission.requestPermission(getPermissionArray(), new ToolsPermission.OnGrantedCallBack() {
            @Override
            public void onGranted() {
                //获取广告
                postAdvertising();

                //倒计时
                downTimer();
            }
        });
    }

    /**
     * 网络请求获取广告
     */
    private void postAdvertising() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/bookshelf/get_ad.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the success path writes this value, and it stores the raw response string
                // without parsing it.
                SPStaticUtils.put("ADVERTISING ", response);
            }
        });
    }

    /**
     * 获取权限数组
     */
    private String[] getPermissionArray() {
        String[] locationPermission = PermissionConstants.getPermissions(PermissionConstants.LOCATION);
        String[] storagePermission = PermissionConstants.getPermissions(PermissionConstants.STORAGE);
        String[] phonePermission = PermissionConstants.getPermissions(PermissionConstants.PHONE);
        String[] cameraPermission = PermissionConstants.getPermissions(PermissionConstants.CAMERA);
        // The result order is storage, phone, camera, then location, since each step appends the
        // next group to the array built so far.
        String[] permissions = (String[]) combineArray(storagePermission, phonePermission);
        permissions = (String[]) combineArray(permissions, cameraPermission);
        permissions = (String[]) combineArray(permissions, locationPermission);
        return permissions;
    }

    /**
     * 合并数组
     */
    private Object combineArray(Object arr1, Object arr2) {
        // The result takes the first array's element type, so with String[] inputs it is a real
        // String[] and the casts in getPermissionArray succeed.
        Class<?> clazz = arr1.getClass().getComponentType();
        int len1 = Array.getLength(arr1);
        int len2 = Array.getLength(arr2);
        int newLen = len1 + len2;
        Object newArray = Array.newInstance(clazz, newLen);
        // One pass fills both halves: indexes below len1 copy from arr1, and the rest copy from
        // arr2 shifted by len1. With lengths 2 and 3, newLen is 5 and index 3 reads arr2[1]; an
        // empty array simply adds nothing.
        for (int i = 0; i < newLen; i++)
            Array.set(newArray, i, i < len1 ? Array.get(arr1, i) : Array.get(arr2, i - len1));
        return newArray;
    }

    /**
     * 倒计时，跳过按钮
     */
    private void downTimer() {
        TextView textSplashSkip = findViewById(R.id.text_splash_skip);
        // The skip listener is attached only here, after the grant, so until then the skip text
        // has no click handler from this class.
        textSplashSkip.setOnClickListener(new ViewClickEvent());
        // SPLASH_TIME is 1 * 1000 = 1000 ms with a 1000 ms interval, so the countdown lasts a
        // single interval, and onTick has no work.
        toolsDownTimer = new ToolsDownTimer(SPLASH_TIME, TO_MILLIS) {
            /**
             * 用于更新时间
             */
            @Override
            public void onTick(long l) {

            }

            /**
             * 重写倒计时完成执行的方法
             */
            @Override
            public void onFinish() {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.main.ActivityAdvertisingWeiHu");
                ActivityUtils.finishActivity(ActivitySplashWeiHu.class);
            }
        }.start();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the timer exists, coming back to this screen does not start a second request or
        // countdown.
        if (toolsDownTimer == null) {
            createView(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when permission was never granted, so the cancel is guarded; otherwise
        // it stops the countdown when this screen is destroyed.
        if (toolsDownTimer != null) {
            toolsDownTimer.cancel();
        }
        super.onDestroy();
    }

    private final class ViewClickEvent implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Skip goes to the advertising page without waiting for the countdown: onFinish starts
            // it once.
            if (view.getId() == R.id.text_splash_skip) {
                toolsDownTimer.onFinish();
                toolsDownTimer.cancel();
            }
        }
    }
}
