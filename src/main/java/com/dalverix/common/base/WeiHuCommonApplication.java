/*
 * Application class that initializes shared libraries once at process start and exposes itself
 * through a static getter. onCreate stores the instance and sets up utility caches, preferences,
 * HTTP and the Umeng SDK and push. It then seeds the search-history preference and installs the
 * placeholder-view adapter. It also configures the update checker to POST with type=1 on any
 * network without silent install, and sets 15-second timeouts for file downloads.
 */
package com.dalverix.common.base;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.dalverix.common.api.ApiSharedPreferencesKey;
import com.dalverix.common.api.WeiHuUpdateHttpService;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.ui.gloadview.GlobalAdapter;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.push.UmPushUtils;
import com.dalverix.um.app.UmAppUtils;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xupdate.XUpdate;

import org.json.JSONArray;

public class WeiHuCommonApplication extends MultiDexApplication {

    private static WeiHuCommonApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so anything started later in onCreate can already reach the application
        // through getInstance.
        sInstance = this;
        MultiDex.install(this);
        Utils.init(this);
        CacheDoubleStaticUtils.setDefaultCacheDoubleUtils(CacheDoubleUtils.getInstance());
        LogUtils.getConfig().setLogSwitch(false);
        // createHistorySearch below reads and writes through this default.
        SPStaticUtils.setDefaultSPUtils(SPUtils.getInstance());
        UserInfoUtil.getInstance();
        ToolsOkGo.initToolsOkGo(this);
        // Initialized with the MD5 hex string of the application's name.
        UmAppUtils.init(this,EncryptUtils.encryptMD5ToString(AppUtils.getAppName()));
        UMConfigure.setLogEnabled(false);
        //初始化历史搜索
        createHistorySearch();
        //初始化友盟推送
        UmPushUtils.init(this, WeiHuUMUtils.notificationClickHandler);
        //初始化占位图
        Gloading.debug(false);// 设置debug
        Gloading.initDefault(new GlobalAdapter());
        //配置版本更新
        initUpdateDialog();
        initFileDownload();
    }

    //配置文件下载
    private void initFileDownload() {
        // Both timeouts are in milliseconds, so connections and reads give up after 15 seconds.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)))
                .commit();
    }

    //配置版本更新
    private void initUpdateDialog() {
        // 不限于wifi下检查版本更新
        XUpdate.get()
                .isWifiOnly(false)
                .isGet(false)
                .param("type", 1)
                //关闭静默安装apk功能
                .supportSilentInstall(false)
                .setIUpdateHttpService(new WeiHuUpdateHttpService())
                .init(this);
    }

    //创建记录历史搜索
    private void createHistorySearch(){
        /**
         * 如果为空创建一个到保存
         */
        if (StringUtils.isEmpty(SPStaticUtils.getString(ApiSharedPreferencesKey.HISTORY_SEARCH))) {
            // Stores the string "[]" when the key is missing or empty, so readers find a JSON
            // array rather than an empty value; an existing history is left untouched.
            SPStaticUtils.put(ApiSharedPreferencesKey.HISTORY_SEARCH, new JSONArray().toString());
        }
    }


    /**
     * Null until onCreate has run.
     */
    public static WeiHuCommonApplication getInstance() {
        return sInstance;
    }
}
