/*
 * Connects the XUpdate update flow to OkGo. Version checks for GET and POST go through one shared
 * request path that sends every parameter as text and hands back the body. Downloads stream
 * through OkGo's OkHttpClient to a file and report progress as they go. Each download call is
 * tagged with its URL, which is what lets cancelDownload find and cancel it later.
 */
package com.dalverix.common.api;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * XUpdate的网络请求(OkGo)
 * <p>
 * The version answer comes inside the {status, msg, data} envelope, while the update parsers read
 * a bare VersionBean: the callback gets the "data" object when there is one.
 */
public class WeiHuUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // GET and POST differ only in the request built here; both continue through execute.
        execute(OkGo.<String>get(url), params, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        execute(OkGo.<String>post(url), params, callBack);
    }

    private void execute(Request<String, ?> request, Map<String, Object> params, final Callback callBack) {
        HttpParams httpParams = new HttpParams();
        // Each value is sent as its String.valueOf text, so a null value goes out as the text null
        // and numbers as their decimal form.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            httpParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    // optJSONObject gives null when data is missing or is not an object, e.g. a
                    // body with only status and msg is passed on whole.
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    callBack.onSuccess(data == null ? body : data.toString());
                } catch (Exception e) {
                    callBack.onSuccess(body);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network and HTTP failures reach XUpdate as the exception OkGo stored in the
                // response.
                callBack.onError(response.getException());
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        // onStart fires synchronously before the call is queued; every later callback runs on
        // OkHttp's worker thread.
        callback.onStart();
        // The URL doubles as the tag so cancelDownload can match this call.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(url).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // A non-2xx response is closed and reported as an error, e.g. 404 becomes an
                // IOException with message HTTP 404, and no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(path, fileName);
                // Try-with-resources closes the file, stream and body in reverse order, on success
                // or failure.
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Progress is bytes written over Content-Length, e.g. 4096 of 16384 gives
                        // 0.25; when the length is unknown, contentLength is -1 and progress stays
                        // 0.
                        callback.onProgress(total > 0 ? (float) done / total : 0, total);
                    }
                } catch (Exception e) {
                    // On a read or write failure onError runs and onSuccess is skipped; the partly
                    // written file is left on disk.
                    callback.onError(e);
                    return;
                }
                // Reached only after every resource is closed, so the file is complete when
                // onSuccess receives it.
                callback.onSuccess(file);
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Looks only at the client's running calls and cancels each one whose tag equals the URL.
        for (Call call : OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
