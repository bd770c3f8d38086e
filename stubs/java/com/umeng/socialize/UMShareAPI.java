package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for UMeng share's UMShareAPI: sign-in answers at once, on the main thread, with an
 * identity taken from this device ("openid" from ANDROID_ID, or a UUID kept in the app's
 * preferences; "name" and "iconurl", an avatar on the app's JSON host, made from it), so that the
 * app's own login runs.
 */
public class UMShareAPI {
    private static UMShareAPI sInstance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            Map<String, String> data = new HashMap<>();
            String openid = deviceOpenId();
            data.put("openid", openid);
            data.put("name", String.format("微信用户%04d", Math.abs(openid.hashCode() % 10000)));
            data.put("iconurl", "http://203.0.113.10:8080/static/avatar.png?openid=" + openid);
            listener.onComplete(platform, 2, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            main.post(() -> listener.onComplete(platform, 1, new HashMap<>()));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private String deviceOpenId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        id = sp.getString("openid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openid", id).apply();
        }
        return id;
    }
}
