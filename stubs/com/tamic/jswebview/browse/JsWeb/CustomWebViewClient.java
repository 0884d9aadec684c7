/* Stand-in for CustomWebViewClient (com.tamic.jswebview): the bridge's page client with two hooks:
 * onPageError names the page shown when a page fails to load (null: none), onPageHeaders the
 * extra headers for a followed link (null: the WebView follows it itself). */
package com.tamic.jswebview.browse.JsWeb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.util.Map;

public abstract class CustomWebViewClient extends BridgeWebViewClient {

    public CustomWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    public abstract String onPageError(String errorUrl);

    public abstract Map<String, String> onPageHeaders(String url);

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String failed = request.getUrl().toString();
        if (request.isForMainFrame()) {
            String errorPage = onPageError(failed);
            // The error page itself failing would loop.
            if (errorPage != null && !errorPage.equals(failed)) {
                view.loadUrl(errorPage);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Map<String, String> headers = onPageHeaders(url);
        if (headers == null || headers.isEmpty()) {
            return false;
        }
        view.loadUrl(url, headers);
        return true;
    }
}
