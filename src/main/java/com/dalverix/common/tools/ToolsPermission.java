/*
 * Requests Android runtime permissions through PermissionUtils and runs a caller's callback once
 * they are granted. requestPermission stores the callback in a static field. It then either runs
 * the callback at once, when all permissions are already held, or starts a request. That request's
 * rationale step asks again, and its result handler runs the stored callback on grant, or logs and
 * opens the app's settings page on denial.
 */
package com.dalverix.common.tools;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * 申请系统权限
 */
public final class ToolsPermission {
    /**
     * Shared by every request, and each call replaces it, so when an earlier pending request is
     * granted only the latest caller's callback runs.
     */
    private static OnGrantedCallBack onGrantedCallBack;

    //授予权限成功后的回调
    public interface OnGrantedCallBack {
        void onGranted();
    }

    private static class OnRationaleListener implements PermissionUtils.OnRationaleListener {

        @Override
        public void rationale(final ShouldRequest shouldRequest) {
            //再次申请权限
            shouldRequest.again(true);
        }
    }

    private static class FullCallback implements PermissionUtils.FullCallback {

        @Override
        public void onGranted(List<String> permissionsGranted) {
            if (onGrantedCallBack != null) {
                onGrantedCallBack.onGranted();
            }
        }

        @Override
        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            LogUtils.e("用户拒绝相关权限时调用：");
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 请求对应的权限
     *
     * @param permissions        要请求的系统权限(可多个)
     * @param onGrantedCallBack  授予权限成功后的回调
     */
    public static final void requestPermission(String[] permissions, @Nullable OnGrantedCallBack onGrantedCallBack) {
        ToolsPermission.onGrantedCallBack = onGrantedCallBack;
        if (PermissionUtils.isGranted(permissions)) {
            if (onGrantedCallBack != null) {
                onGrantedCallBack.onGranted();
            }
        } else {
            PermissionUtils.permission(permissions)
                    .rationale(new OnRationaleListener())
                    .callback(new FullCallback())
                    .request();
        }
    }
}
