package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DSBridge 3's DWebView: a WebView with JavaScript on that exposes the
 * {@code @JavascriptInterface} methods of registered objects to the page and calls functions of the page.
 *
 * Protocol (the stand-in server's H5 pages speak it):
 * <ul>
 * <li>The page calls native through the injected object {@code window._dsbridge}:
 * {@code _dsbridge.call("ns.method", JSON.stringify({data: arg, _dscbstub: "cbName"}))}. The method name
 * is "namespace.method", or just "method" for an object added with a null or empty namespace. The
 * answer is a JSON string {@code {"code":0,"data":ret}}, code -1 when no such method. A method
 * {@code m(Object, CompletionHandler)} is asynchronous: when it calls complete(v) the page's
 * {@code window[cbName]({"data":v})} is called and then deleted. {@code m(Object)} is called with the
 * JSON-decoded data (a number arrives as Integer, Long or Double; an object as a JSONObject); void
 * methods run on the main thread, and the call answers at once.</li>
 * <li>The page announces that its handlers are ready with {@code _dsbridge.call("_dsb.dsinit", "{}")}.
 * Until then callHandler calls are queued.</li>
 * <li>Native calls a page function by evaluating
 * {@code window._handleMessageFromNative({"method":"name","callbackId":n,"data":"[args as JSON]"})};
 * the page answers with {@code _dsbridge.returnValue(JSON.stringify({id: n, data: result}))}, which is
 * handed to the OnReturnValue (objects and arrays as their JSON text).</li>
 * </ul>
 */
public class DWebView extends WebView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> namespaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnHandlers = new HashMap<>();
    private final List<String> pendingCalls = new ArrayList<>();
    private boolean pageReady;
    private int callId;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers an object whose @JavascriptInterface methods the page may call under namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        namespaces.put(namespace == null ? "" : namespace, object);
    }

    /** Calls the page's handler method with args and gives its answer to handler. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) {
            returnHandlers.put(id, handler);
        }
        try {
            JSONObject message = new JSONObject()
                    .put("method", method)
                    .put("callbackId", id)
                    .put("data", new JSONArray(args == null ? new Object[0] : args).toString());
            String script = "window._handleMessageFromNative(" + message + ")";
            synchronized (pendingCalls) {
                if (!pageReady) {
                    pendingCalls.add(script);
                    return;
                }
            }
            evaluate(script);
        } catch (Exception e) {
            returnHandlers.remove(id);
        }
    }

    @Override
    public void loadUrl(String url) {
        synchronized (pendingCalls) {
            pageReady = false;
        }
        super.loadUrl(url);
    }

    private void evaluate(final String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** The object injected as window._dsbridge. */
    private class Bridge {

        @JavascriptInterface
        public String call(String method, String argsJson) {
            try {
                if ("_dsb.dsinit".equals(method)) {
                    List<String> calls;
                    synchronized (pendingCalls) {
                        pageReady = true;
                        calls = new ArrayList<>(pendingCalls);
                        pendingCalls.clear();
                    }
                    for (String script : calls) {
                        evaluate(script);
                    }
                    return answer(0, null);
                }
                int dot = method.lastIndexOf('.');
                Object target = namespaces.get(dot < 0 ? "" : method.substring(0, dot));
                String name = method.substring(dot + 1);
                JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
                Object data = args.opt("data");
                final Object arg = data == JSONObject.NULL ? null : data;
                final String callback = args.optString("_dscbstub", null);
                if (target == null) {
                    return answer(-1, null);
                }
                Method async = find(target, name, Object.class, CompletionHandler.class);
                if (async != null) {
                    final Object receiver = target;
                    CompletionHandler<Object> handler = value -> {
                        if (callback != null) {
                            evaluate("try{window['" + callback + "']({\"data\":" + JSONObject.wrap(value) + "});delete window['"
                                    + callback + "'];}catch(e){}");
                        }
                    };
                    mainHandler.post(() -> invoke(async, receiver, arg, handler));
                    return answer(0, null);
                }
                Method sync = find(target, name, Object.class);
                if (sync == null) {
                    return answer(-1, null);
                }
                if (sync.getReturnType() == void.class) {
                    final Object receiver = target;
                    mainHandler.post(() -> invoke(sync, receiver, arg));
                    return answer(0, null);
                }
                return answer(0, sync.invoke(target, arg));
            } catch (Exception e) {
                return answer(-1, null);
            }
        }

        @JavascriptInterface
        public void returnValue(String json) {
            try {
                JSONObject answer = new JSONObject(json);
                final OnReturnValue handler = returnHandlers.remove(answer.getInt("id"));
                Object data = answer.opt("data");
                final Object value = data instanceof JSONObject || data instanceof JSONArray ? data.toString()
                        : data == JSONObject.NULL ? null : data;
                if (handler != null) {
                    mainHandler.post(() -> handler.onValue(value));
                }
            } catch (Exception ignored) {
                // A malformed answer has no handler to go to.
            }
        }

        private Method find(Object target, String name, Class<?>... types) {
            try {
                Method method = target.getClass().getMethod(name, types);
                method.setAccessible(true);
                return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        private void invoke(Method method, Object target, Object... args) {
            try {
                method.invoke(target, args);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private String answer(int code, Object data) {
            try {
                return new JSONObject().put("code", code).put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data)).toString();
            } catch (Exception e) {
                return "{\"code\":-1}";
            }
        }
    }
}
