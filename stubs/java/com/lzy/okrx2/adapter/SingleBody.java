package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import io.reactivex.Single;

/**
 * Stand-in for okrx2's SingleBody: a cold Single that runs the request on the subscribing thread
 * each time it is subscribed and emits the body made by the request's converter; a non-2xx answer
 * or an IO failure is emitted as an error.
 */
public class SingleBody<T> implements CallAdapter<T, Single<T>> {
    @Override
    public Single<T> adapt(final Request<T, ?> request) {
        return Single.fromCallable(() -> {
            try (okhttp3.Response response = request.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                try {
                    return request.getConverter().convertResponse(response);
                } catch (Exception e) {
                    throw e;
                } catch (Throwable t) {
                    throw new Exception(t);
                }
            }
        });
    }
}
