package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's CallAdapter: turns a prepared request into another type (such as an Rx
 * Single) that runs it.
 */
public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
