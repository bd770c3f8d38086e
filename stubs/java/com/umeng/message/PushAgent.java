package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UMeng push's PushAgent: only the members this app calls. No messages are pushed;
 * the alias (per type) and the tags are kept in memory, and every answer comes on the main thread.
 */
public class PushAgent {
    private static PushAgent sInstance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private final TagManager tagManager = new TagManager();
    private final String deviceToken;

    private PushAgent(Context context) {
        deviceToken = "local-" + context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onSuccess(deviceToken));
        }
    }

    /**
     * No notification is ever tapped here, so the handler is not kept.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /**
     * Replaces the alias of the given type.
     */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        answer(callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
        answer(callBack);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    private void answer(UTrack.ICallBack callBack) {
        if (callBack != null) {
            main.post(() -> callBack.onMessage(true, "ok"));
        }
    }
}
