package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo's Request: only the members this app calls, written from its callers. Collects
 * url, params, tag and cache settings, builds the OkHttp request and runs it, retrying IO failures
 * OkGo's retry count times.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private Converter<T> converter;
    private volatile Call call;

    public Request(String url) {
        this.url = url;
        headers.putAll(OkGo.getInstance().getCommonHeaders());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /**
     * The OkHttp request of this call: url and body from the params.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    private Call newCall() {
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> e : headers.getHeadersMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /**
     * Runs the call on this thread (with retries) and returns OkHttp's response.
     */
    public okhttp3.Response execute() throws IOException {
        int retries = OkGo.getInstance().getRetryCount();
        while (true) {
            Call c = newCall();
            try {
                return c.execute();
            } catch (IOException e) {
                if (c.isCanceled() || retries-- <= 0) throw e;
            }
        }
    }

    /**
     * Runs the call on OkHttp's threads; the callback hears of it on the main thread.
     */
    public void execute(final Callback<T> callback) {
        post(() -> callback.onStart(this));
        // Without a cacheKey nothing is cached here, while the library then uses the url with its
        // params as the key.
        final File cacheFile = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null
                ? new File(OkGo.getInstance().getContext().getCacheDir(), "okgo/" + Integer.toHexString(cacheKey.hashCode())) : null;
        if (cacheFile != null && cacheFile.isFile()) {
            try {
                byte[] bytes = readFile(cacheFile);
                okhttp3.Response cached = new okhttp3.Response.Builder()
                        .request(generateRequest().build()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), bytes)).build();
                final T body = callback.convertResponse(cached);
                post(() -> callback.onCacheSuccess(new Response<>(body, 200, null)));
            } catch (Throwable ignored) {
                // An unreadable cache entry is passed over; the network answer follows.
            }
        }
        final int[] retries = {OkGo.getInstance().getRetryCount()};
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Every IO failure is retried here, whereas the library retries only socket
                // timeouts.
                if (!c.isCanceled() && retries[0]-- > 0) {
                    newCall().enqueue(this);
                } else {
                    finish(callback, new Response<>(null, -1, e), false);
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                try {
                    // Every status outside 200 to 299 goes to onError here; the library treats
                    // only 404 and 500 and above as errors and hands other codes to the converter.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + code);
                    }
                    okhttp3.Response converted = response;
                    if (cacheFile != null) {
                        byte[] bytes = response.body().bytes();
                        writeFile(cacheFile, bytes);
                        converted = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
                    }
                    finish(callback, new Response<>(callback.convertResponse(converted), code, null), true);
                } catch (Throwable t) {
                    finish(callback, new Response<>(null, code, t), false);
                }
            }
        });
    }

    private void finish(Callback<T> callback, Response<T> response, boolean success) {
        post(() -> {
            if (call.isCanceled()) {
                return;
            }
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    private static void post(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }

    private static byte[] readFile(File file) throws IOException {
        try (okio.BufferedSource source = okio.Okio.buffer(okio.Okio.source(file))) {
            return source.readByteArray();
        }
    }

    private static void writeFile(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(file))) {
            sink.write(bytes);
        }
    }
}
