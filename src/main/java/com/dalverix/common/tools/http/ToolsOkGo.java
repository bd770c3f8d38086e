package com.dalverix.common.tools.http;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dalverix.common.base.WeiHuCommonApplication;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 联网请求OkGO工具
 */
public final class ToolsOkGo {

    /**
     * 初始化网络请求、请求头相关
     *
     * @param application application
     */
    public static void initToolsOkGo(WeiHuCommonApplication application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each time out after 10 seconds.
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(application)));
        //其他统一的配置
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setRetryCount(2)
                .addCommonHeaders(getOKGOHeader());
    }


    /**
     * 构造OKGO请求头
     *
     * @return OkGo请求头
     */
    public static HttpHeaders getOKGOHeader() {
        // When not logged in, token is sent empty and wid as "0". Both header keys are always
        // present.
        String token = "";
        int wid = 0;
        //如果已登录
        if (UserInfoUtil.isLogin()) {
            //加密Token
            token = NovelFileUtils.encodeHeadInfo(UserInfoUtil.getLoginBean().getToken().trim());
            wid = UserInfoUtil.getUserId();
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "Android");
        headers.put("token", token);
        headers.put("wid", wid + "");
        return headers;
    }


    /**
     * 初始化OkGo相关Header
     */
    public static void initOkGoHeader() {
        // Values under the same keys are replaced, so calling this after login or logout updates
        // token and wid for later requests.
        OkGo.getInstance().addCommonHeaders(getOKGOHeader());
    }

    /**
     * 设置网络超时重连次数
     *
     * @param connectNumber 次数
     */
    public static void initConnectTimeout(int connectNumber) {
        // This overrides the retry count set during initialization.
        OkGo.getInstance().setRetryCount(connectNumber);
    }


    /**
     * post请求
     *
     * @param context     上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url         请求地址
     * @param params      参数
     * @param jsonCallback jsonCallback
     */
    public static final void post(Context context, String url, HttpParams params, JsonCallback jsonCallback) {
        // Tagging with the context lets every request of a page be cancelled together through
        // OkGo.cancelTag.
        OkGo.<String>post(url)
                .params(params)
                .tag(context)
                .execute(jsonCallback);
    }

    /**
     * post请求
     *
     * @param context     上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url         请求地址
     * @param jsonCallback jsonCallback
     */
    public static final void post(Context context, String url, JsonCallback jsonCallback) {
        OkGo.<String>post(url)
                .tag(context)
                .execute(jsonCallback);
    }


    /**
     * post请求
     *
     * @param context           上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url               请求地址
     * @param swipeRefreshLayout 下拉刷新实例
     * @param jsonCallback       jsonCallback
     */
    public static final void post(Context context, String url, SwipeRefreshLayout swipeRefreshLayout, JsonCallback jsonCallback) {
        // This must be set before execute, because onStart reads it. The layout stays on the
        // callback instance if that instance is reused.
        jsonCallback.putSwipeRefreshLayout(swipeRefreshLayout);
        OkGo.<String>post(url)
                .tag(context)
                .execute(jsonCallback);
    }

    /**
     * post请求
     *
     * @param context           上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url               请求地址
     * @param params            参数
     * @param swipeRefreshLayout 下拉刷新实例
     * @param jsonCallback       jsonCallback
     */
    public static final void post(Context context, String url, HttpParams params, SwipeRefreshLayout swipeRefreshLayout, JsonCallback jsonCallback) {
        jsonCallback.putSwipeRefreshLayout(swipeRefreshLayout);
        OkGo.<String>post(url)
                .params(params)
                .tag(context)
                .execute(jsonCallback);
    }


    /**
     * post请求
     *
     * @param context     上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url         请求地址
     * @param params      参数
     * @param stringCallback stringCallback
     */
    public static final void post(Context context, String url, HttpParams params, StringCallback stringCallback) {
        OkGo.<String>post(url)
                .params(params)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * post请求
     *
     * @param context   上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url       请求地址
     * @param callback 接口回调
     */
    public static final void post(Context context, String url, StringCallback callback) {
        OkGo.<String>post(url)
                .tag(context)
                .execute(callback);
    }


    /**
     * post请求
     *
     * @param context     上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param url         请求地址（同时作为缓存key）
     * @param params      参数
     * @param callback    接口回调
     */
    public static final void postCache(Context context, String url, HttpParams params, JsonCallback callback) {
        // With the URL alone as key, requests with different params share one cache entry.
        postCache(context, url, url, params, callback);
    }

    /**
     * postCache请求
     *
     * @param context     上下文(正常activity或fragment内使用this，别的根据需要添加context)
     * @param cacheKey    缓存key
     * @param url         地址
     * @param params      参数
     * @param callback    接口回调
     */
    public static final void postCache(Context context, String cacheKey, String url, HttpParams params, JsonCallback callback) {
        // FIRST_CACHE_THEN_REQUEST delivers any cached body first and then the network result.
        // JsonCallback forwards both, so onSuccess can fire twice.
        OkGo.<String>post(url)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先显示缓存，后台再更新缓存
                .params(params)
                .tag(context)
                .execute(callback);
    }
}
