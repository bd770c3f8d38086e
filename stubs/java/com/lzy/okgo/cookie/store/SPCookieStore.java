package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's SPCookieStore: keeps cookies in SharedPreferences, in Set-Cookie form, until
 * they expire.
 */
public class SPCookieStore {
    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    public synchronized void saveCookies(List<Cookie> cookies) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Each load reads every stored cookie back from SharedPreferences; OkGo serves them from
        // memory.
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            String key = e.getKey();
            HttpUrl origin = HttpUrl.parse("http://" + key.substring(0, key.lastIndexOf('|')));
            Cookie cookie = origin == null ? null : Cookie.parse(origin, String.valueOf(e.getValue()));
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
