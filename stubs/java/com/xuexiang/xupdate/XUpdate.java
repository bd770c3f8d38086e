package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for XUpdate 1.x's XUpdate: only the members this app calls, written from its callers.
 * Keeps the global set-up that every update check uses.
 */
public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    boolean isWifiOnly = true;
    boolean isGet;
    final Map<String, Object> params = new LinkedHashMap<>();
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * When true, checks are made on Wi-Fi only.
     */
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        this.isWifiOnly = isWifiOnly;
        return this;
    }

    /**
     * Asks for the version answer with GET instead of POST.
     */
    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /**
     * A parameter sent with every check.
     */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Installs always go through the system installer here.
     */
    public XUpdate supportSilentInstall(boolean support) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
    }
}
