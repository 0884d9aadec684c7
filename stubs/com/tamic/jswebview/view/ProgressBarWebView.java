/* Stand-in for ProgressBarWebView (com.tamic.jswebview): a thin progress bar over a bridge
 * WebView (com.github.lzyzsd.jsbridge.BridgeWebView). The bar follows the loading progress while
 * its own chrome client is set on the web view. */
package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import java.util.ArrayList;

public class ProgressBarWebView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final BridgeWebView mWebView;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        mWebView = new BridgeWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public BridgeWebView getWebView() {
        return mWebView;
    }

    public void setWebViewClient(CustomWebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /** One handler for all the names; it is told which name the page called. */
    public void registerHandlers(ArrayList<String> handlerNames, JsHandler handler) {
        for (String name : handlerNames) {
            mWebView.registerHandler(name, (data, function) -> handler.OnHandler(name, data, function::onCallBack));
        }
    }

    public void callHandler(String handlerName, String data, JavaCallHandler handler) {
        mWebView.callHandler(handlerName, data, response -> handler.OnHandler(handlerName, response));
    }

    public void send(String data, CallBackFunction callback) {
        mWebView.send(data, callback::onCallBack);
    }
}
