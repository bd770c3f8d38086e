/*
 * Applies the app's standard threading to a Single: the work subscribes on the IO scheduler and
 * results are delivered on the Android main thread.
 */
package com.dalverix.common.whutils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换
 */
public class RxUtils {

    /**
     * 在 io 线程请求，在主线程回调；不过滤 status，由调用者判断
     */
    public static <T> Single<T> toSimpleSingle(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
