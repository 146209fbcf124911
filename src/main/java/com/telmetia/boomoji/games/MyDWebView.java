package com.telmetia.boomoji.games;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The web view of the H5 games, a bridge between the page and the app. Objects are registered under
 * a namespace (addJavascriptObject); the page calls one of their @JavascriptInterface methods of
 * the form (Object msg, CompletionHandler handler) with
 * window._dsbridge.call("namespace.method", '{"data": msg, "_dscbstub": "callbackName"}'), where a
 * method without namespace belongs to the object registered without one (null or ""). msg arrives
 * as an org.json value; the method hands its result to the handler, which calls the page's
 * window[callbackName](result).
 */
public class MyDWebView extends WebView {

    private static final String TAG = "MyDWebView";
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> mJavascriptObjects = new HashMap<>();

    public MyDWebView(Context context) {
        super(context);
        init();
    }

    public MyDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        mJavascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    private class Bridge {

        /**
         * Returns "" once the call is handed on, or an error text.
         */
        @JavascriptInterface
        public String call(String methodName, String args) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = mJavascriptObjects.get(namespace);
            if (target == null) {
                return "no object for " + methodName;
            }
            Object data = null;
            String callback = null;
            try {
                JSONObject argsJO = new JSONObject(args == null ? "{}" : args);
                data = argsJO.opt("data");
                callback = argsJO.optString("_dscbstub", null);
            } catch (JSONException e) {
                return "bad arguments for " + methodName;
            }
            try {
                Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    return "not callable: " + methodName;
                }
                method.invoke(target, data, new PageCallback(callback));
                return "";
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                return "call failed: " + methodName;
            }
        }
    }

    /**
     * Hands a method's result to the page's callback, on the web view's thread.
     */
    private class PageCallback implements CompletionHandler<Object> {
        private final String mCallback;

        PageCallback(String callback) {
            mCallback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (mCallback == null) {
                return;
            }
            final String script = "window." + mCallback + "(" + toJs(retValue) + ")";
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean) {
            return value.toString();
        }
        return JSONObject.quote(value.toString());
    }
}
