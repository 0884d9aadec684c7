/* Stand-in for BridgeWebView (com.github.lzyzsd.jsbridge): a WebView with a message bridge
 * between Java handlers and the page. The page sees window.WebViewJavascriptBridge with
 * callHandler(name, data, callback), send(data, callback), registerHandler(name, fn(data,
 * responseCallback)) and init(defaultFn), and the document gets a "WebViewJavascriptBridgeReady"
 * event once it is there. Messages cross through the Java object "AndroidBridge"; handlers run on
 * the main thread. Calls made before the first page has loaded wait for it. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String JS_OBJECT = "AndroidBridge";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function str(d){return d==null?null:(typeof d==='object'?JSON.stringify(d):String(d));}"
            + "function post(name,data,cb){var id=null;if(cb){id='js_cb_'+(++uid);callbacks[id]=cb;}"
            + JS_OBJECT + ".send(name,str(data),id);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){post(n,d,cb);},"
            + "send:function(d,cb){post(null,d,cb);},"
            + "_handleMessageFromNative:function(n,d,id){var h=n?handlers[n]:defaultHandler;if(!h)return;"
            + "h(d,function(r){if(id)" + JS_OBJECT + ".respond(id,str(r));});},"
            + "_handleResponseFromNative:function(id,d){var cb=callbacks[id];delete callbacks[id];if(cb)cb(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler;
    /** Scripts of calls made before the first page was ready; null afterwards. */
    private List<String> mStartupScripts = new ArrayList<>();
    private long mUniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), JS_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handles the page's messages sent without a handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName; callback gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        dispatch(handlerName, data, callback);
    }

    /** Sends data to the page's default handler. */
    public void send(String data, CallBackFunction callback) {
        dispatch(null, data, callback);
    }

    private void dispatch(String handlerName, String data, CallBackFunction callback) {
        String callbackId = null;
        if (callback != null) {
            callbackId = "java_cb_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, callback);
        }
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + quote(handlerName) + ","
                + quote(data) + "," + quote(callbackId) + ");";
        if (mStartupScripts != null) {
            mStartupScripts.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        if (mStartupScripts != null) {
            for (String script : mStartupScripts) {
                evaluateJavascript(script, null);
            }
            mStartupScripts = null;
        }
    }

    private void handleFromPage(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? mDefaultHandler : mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (callbackId != null) {
                    evaluateJavascript("WebViewJavascriptBridge._handleResponseFromNative(" + quote(callbackId) + ","
                            + quote(response) + ");", null);
                }
            }
        });
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    /** The object the page calls; it hands each call to the main thread. */
    public class NativeBridge {

        /** A message from the page to the Java handler handlerName (the default one when empty). */
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mMainHandler.post(() -> handleFromPage(handlerName, data, callbackId));
        }

        /** The page's answer to a call from Java. */
        @JavascriptInterface
        public void respond(String callbackId, String data) {
            mMainHandler.post(() -> {
                CallBackFunction callback = mResponseCallbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }
}
