package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for AndroidUtilCode's GsonUtils: only the members this app calls, written from its
 * callers. Null or empty JSON gives null.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return json == null || json.isEmpty() ? null : GSON.<T>fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
