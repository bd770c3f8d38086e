/*
 * Turns OkGo string responses from a JSON API into calls to the subclass's onSuccess(String), and
 * handles other outcomes with toasts. onSuccess(Response) parses the body and reads data, status
 * and msg. It then picks one of two status switches by whether data is empty, and cached responses
 * take the same path. A network failure or unparsable body reaches the onError() hook instead. An
 * optional SwipeRefreshLayout shows as refreshing from onStart until onFinish.
 */
package com.dalverix.common.tools.http;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.push.UmPushUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends StringCallback {
    /**
     * Null unless putSwipeRefreshLayout is called before the request executes; onStart and
     * onFinish skip it when it is empty.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public void putSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        LogUtils.a("请求地址：" + request.getUrl()
                + "\n请求参数：" + request.getParams().toString());
        if (!ObjectUtils.isEmpty(swipeRefreshLayout)) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.a("请求失败：" + response.body());
        onError();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            // A body that is not a JSON object has its stack trace printed and then calls onError().
            JSONObject jsonObject = new JSONObject(response.body());
            String dataJson = jsonObject.optString("data");
            // optInt and optString fall back to 0 and an empty string when a key is missing, so a
            // body with only data counts as status 0.
            int status = jsonObject.optInt("status");
            String msgString = jsonObject.optString("msg");
            // Example: {"status":0,"msg":"ok"} has empty data and goes to switchErrorCallback,
            // which hands "ok" to onSuccess(String).
            if (StringUtils.isEmpty(dataJson)) {
                switchErrorCallback(status, msgString);
            } else {
                switchSuccessCallback(status, dataJson, msgString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError();
        }
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        super.onCacheSuccess(response);
        // Cached bodies are parsed like network ones, so with a cache-then-request mode
        // onSuccess(String) can run twice, first for the cache.
        onSuccess(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!ObjectUtils.isEmpty(swipeRefreshLayout)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Optional hook. It is called after a network failure or a body that is not JSON, never for
     * non-zero status codes.
     */
    public void onError() {
    }

    private void switchSuccessCallback(int status, String dataJson, String msgString) {
        LogUtils.a("请求成功：" + dataJson);
        switch (status) {
            case 0:
                onSuccess(dataJson);
                break;
            case 1:
                // Status 1 with data present still passes msg, not data, to the subclass.
                onSuccess(msgString);
                break;
            case 2:
                ToastUtils.showShort(msgString);
                break;
            case 10:
                ToastUtils.showShort("登录失效，请重新登录");
                // For status 10, the user id is read for the push alias before clearUserInfo runs.
                // The common OkGo headers are rebuilt after it, so they come from the cleared user
                // info.
                UmPushUtils.removePushAlias(UserInfoUtil.getUserId() + "");
                UserInfoUtil.clearUserInfo();
                ToolsOkGo.initOkGoHeader();
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.main.ActivityMainWeiHu");
                break;
            default:
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msgString + "\nStatus：" + status);
        }
    }

    private void switchErrorCallback(int status, String msgString) {
        switch (status) {
            case 0:
                // With no data, status 0 delivers msg as the success payload, while status 1 only
                // shows msg in a centered toast.
                onSuccess(msgString);
                break;
            case 1:
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msgString);
                break;
            case 2:
                ToastUtils.showShort(msgString);
                break;
            case 10:
                ToastUtils.showShort("登录失效，请重新登录");
                UmPushUtils.removePushAlias(UserInfoUtil.getUserId() + "");
                UserInfoUtil.clearUserInfo();
                ToolsOkGo.initOkGoHeader();
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.main.ActivityMainWeiHu");
                break;
            default:
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msgString + "\n错误码：" + status);
        }
    }

    /**
     * Receives the data text for status 0 with data present, and otherwise the msg text, depending
     * on which switch ran.
     */
    public abstract void onSuccess(String dataJson);
}
