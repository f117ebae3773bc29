// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served). A WebView with a two-way bridge:
// - native objects added by addJavascriptObject are called from the page through the
//   "_dsbridge" JavascriptInterface: _dsbridge.call("ns.method", "{\"data\":..,\"_dscbstub\":\"cb\"}")
//   returns "{\"code\":0,\"data\":..}"; the method takes the data as an Object or a String, and one
//   taking (data, CompletionHandler) answers later by calling window[cb](value) in the page;
// - callHandler runs a page function (registered in window._dsf by the page script, or a global
//   function) over evaluateJavascript and hands its JSON result to an OnReturnValue.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";

    /** Namespace ("" for none) to the object whose @JavascriptInterface methods the page may call. */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), "_dsbridge");
    }

    /** Lets the page call obj's @JavascriptInterface methods as "namespace.method" (or "method"). */
    public void addJavascriptObject(Object obj, String namespace) {
        if (namespace == null) namespace = "";
        if (obj != null) javaScriptNamespaceInterfaces.put(namespace, obj);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Runs script in the page, on the main thread, ignoring its result. */
    public void evaluateJavascript(final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** Calls the page handler method with args; handler (may be null) gets the parsed result. */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONArray arr = new JSONArray();
        if (args != null) {
            for (Object a : args) arr.put(a == null ? JSONObject.NULL : a);
        }
        final String script = "(function(){var f=(window._dsf&&window._dsf[" + JSONObject.quote(method)
                + "])||window[" + JSONObject.quote(method) + "];"
                + "if(typeof f!=='function')return null;return f.apply(window," + arr + ");})()";
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onReceiveValue(String value) {
                        if (handler == null) return;
                        try {
                            handler.onValue((T) parseJson(value));
                        } catch (JSONException e) {
                            Log.e(TAG, "bad value from page", e);
                        }
                    }
                });
            }
        });
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** Name the app's views call callHandler by. */
    public <T> void n(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }

    /** Name the app's views call callHandler by. */
    public <T> void callJsMethod(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }

    /** Name the app's views call callHandler by. */
    public <T> void evaluateJs(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }

    /** Name the app's views call callHandler by. */
    public <T> void callJs(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }

    /** Name the app's views call callHandler by. */
    public <T> void evaluateFunction(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }

    /** Runs r on the main thread: at once when already there. */
    public void s(Runnable r) {
        runOnMainThread(r);
    }

    private void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }

    /** JSON text to JSONObject, JSONArray, String, Number, Boolean or null. */
    static Object parseJson(String value) {
        if (value == null || value.equals("null") || value.equals("undefined")) return null;
        try {
            Object v = new JSONTokener(value).nextValue();
            return v == JSONObject.NULL ? null : v;
        } catch (JSONException e) {
            return value;
        }
    }

    private void sendToPage(final String callback, final Object value, final boolean complete) {
        JSONArray arr = new JSONArray();
        arr.put(value == null ? JSONObject.NULL : value);
        String q = JSONObject.quote(callback);
        String script = "(function(){var f=window[" + q + "];if(typeof f==='function'){f(" + arr + "[0]);}"
                + (complete ? "try{delete window[" + q + "];}catch(e){window[" + q + "]=null;}" : "")
                + "})()";
        evaluateJavascript(script);
    }

    /** The object the page reaches as window._dsbridge. */
    private class BridgeInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                ret.put("data", "");
                String namespace = "";
                String name = methodName == null ? "" : methodName;
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    name = name.substring(dot + 1);
                }
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    Log.w(TAG, "no object for namespace '" + namespace + "'");
                    return ret.toString();
                }
                Object data = null;
                String cb = null;
                if (argStr != null && !argStr.isEmpty()) {
                    Object parsed = parseJson(argStr);
                    if (parsed instanceof JSONObject) {
                        JSONObject args = (JSONObject) parsed;
                        data = args.opt("data");
                        if (data == JSONObject.NULL) data = null;
                        cb = args.optString("_dscbstub", null);
                    } else {
                        data = parsed;
                    }
                }
                Method async = findMethod(target, name, true);
                if (async != null) {
                    final String callback = cb;
                    async.invoke(target, argFor(async, data), new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            if (callback != null) sendToPage(callback, retValue, true);
                        }

                        @Override
                        public void complete() {
                            complete(null);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            if (callback != null) sendToPage(callback, value, false);
                        }
                    });
                    ret.put("code", 0);
                    return ret.toString();
                }
                Object result;
                Method sync = findMethod(target, name, false);
                if (sync != null) {
                    result = sync.invoke(target, argFor(sync, data));
                } else {
                    sync = findMethod(target, name, null);
                    if (sync == null) {
                        Log.w(TAG, "no method '" + methodName + "'");
                        return ret.toString();
                    }
                    result = sync.invoke(target);
                }
                ret.put("code", 0);
                ret.put("data", result == null ? "" : result);
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
            }
            return ret.toString();
        }

        /**
         * The @JavascriptInterface method name of target: with no parameter (async null), or taking
         * the page's data as an Object or a String, and a CompletionHandler when async.
         */
        private Method findMethod(Object target, String name, Boolean async) {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] types = m.getParameterTypes();
                if (async == null) {
                    if (types.length == 0) return m;
                } else if (types.length == (async ? 2 : 1) && (types[0] == Object.class || types[0] == String.class)
                        && (!async || types[1] == CompletionHandler.class)) {
                    return m;
                }
            }
            return null;
        }

        /** The page's data as the method takes it: a String parameter gets the data's text. */
        private Object argFor(Method m, Object data) {
            return m.getParameterTypes()[0] == String.class && data != null ? data.toString() : data;
        }
    }
}
