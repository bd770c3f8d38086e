/*
 * Subclasses supply the subscribe, success and failure callbacks. Here onSuccess only means a
 * parsed Result arrived; the status inside it decides which callback runs.
 */
package com.dalverix.common.model.rxhttp;

import com.dalverix.common.tools.http.JsonCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 接口结果的观察者：status 0 走 doSuccess，其他 status 走 doFailStatus 和 doFail(msg)，
 * 请求出错走 doFail(错误信息)。status 10（登录失效）先交给 JsonCallback 做同样的退出登录处理
 */
public abstract class WeiHuSingleObserver<T extends Result<?>> implements SingleObserver<T> {
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_NEED_LOGIN = 10;

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onSuccess(T result) {
        // Returns early on success, so doFailStatus and doFail never run for status 0.
        if (result.getStatus() == STATUS_SUCCESS) {
            doSuccess(result);
            return;
        }
        // For status 10 the logout handling runs first, and the failure callbacks still run after
        // it, so the screen also gets doFailStatus(10) and then doFail.
        if (result.getStatus() == STATUS_NEED_LOGIN) {
            toLoginInvalid(result.getMsg());
        }
        doFailStatus(result.getStatus());
        doFail(result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        // Transport and parse errors carry no status, so only doFail runs, with the throwable's
        // message, which may be null.
        doFail(e.getMessage());
    }

    /**
     * 登录失效：把同样的返回交给 JsonCallback，由它清除登录信息并回到首页
     */
    private void toLoginInvalid(String msg) {
        try {
            // The rebuilt body holds only status 10 and the message; the original data field is
            // not carried over.
            String body = new JSONObject().put("status", STATUS_NEED_LOGIN).put("msg", msg).toString();
            // The anonymous class's own onSuccess(String) does nothing. Only the inherited
            // handling of the Response overload called below does any work.
            new JsonCallback() {
                @Override
                public void onSuccess(String dataJson) {
                }
            }.onSuccess(Response.success(false, body, null, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doSuccess(T result);

    /**
     * 非 0 的 status，需要时重写
     */
    public void doFailStatus(int status) {
    }

    /**
     * Receives either the server's msg or a throwable's message, and either one can be null.
     */
    public abstract void doFail(String errorMsg);
}
