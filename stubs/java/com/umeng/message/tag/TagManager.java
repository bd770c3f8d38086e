package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for UMeng push's TagManager: keeps the device's tags in memory and answers on the main
 * thread.
 */
public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, Result result);
    }

    /**
     * The answer to a tag call: the tags now kept.
     */
    public static class Result {
        public final String status = "ok";
        public final Set<String> tags;

        Result(Set<String> tags) {
            this.tags = tags;
        }
    }

    public void addTags(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        answer(callBack);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        this.tags.removeAll(Arrays.asList(tags));
        answer(callBack);
    }

    private void answer(TCallBack callBack) {
        final Result result = new Result(new LinkedHashSet<>(tags));
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onMessage(true, result));
        }
    }
}
