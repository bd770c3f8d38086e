package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's Converter: turns an OkHttp response into the caller's type. Runs on the
 * call thread.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
