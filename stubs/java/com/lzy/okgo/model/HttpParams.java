package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's HttpParams: form fields and files to upload. A value replaces earlier
 * ones under its key unless isReplace is given as false.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * A second file under the same key replaces the first here, whereas the library adds it to
     * that key's list.
     */
    public void put(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    @Override
    public String toString() {
        return urlParamsMap + (fileParamsMap.isEmpty() ? "" : " " + fileParamsMap);
    }
}
