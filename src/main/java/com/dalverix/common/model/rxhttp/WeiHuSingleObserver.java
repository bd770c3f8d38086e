package com.dalverix.common.model.rxhttp;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 接口结果的观察者：status 0 走 doSuccess，其他 status 走 doFailStatus 和 doFail(msg)，
 * 请求出错走 doFail(错误信息)
 */
public abstract class WeiHuSingleObserver<T extends Result<?>> implements SingleObserver<T> {
    private static final int STATUS_SUCCESS = 0;

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onSuccess(T result) {
        if (result.getStatus() == STATUS_SUCCESS) {
            doSuccess(result);
            return;
        }
        doFailStatus(result.getStatus());
        doFail(result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        doFail(e.getMessage());
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doSuccess(T result);

    /**
     * 非 0 的 status，需要时重写
     */
    public void doFailStatus(int status) {
    }

    public abstract void doFail(String errorMsg);
}
