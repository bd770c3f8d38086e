package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the converted body, or the failure, of one call.
 */
public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    /** A successful answer with the given body, as the library's factory makes it. */
    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse == null ? 200 : rawResponse.code(), null);
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no answer came. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
