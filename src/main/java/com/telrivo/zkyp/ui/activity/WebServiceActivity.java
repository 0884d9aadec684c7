/*
 * Shows a page from the app's base server in a bridged WebView that supports pull-to-refresh.
 * onCreate builds the URL from the base address plus a path passed in the intent. initView
 * installs the default bridge handler and a chrome client and loads the page. initListener
 * registers the "onFinish" and "getLoginToken" bridge handlers and wires the refresh gesture. Page
 * script receives the login token only while the WebView shows a page whose scheme, host and port
 * match the base address.
 */
package com.telrivo.zkyp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

public class WebServiceActivity extends AppCompatActivity {
    private BridgeWebView webView;
    private String urlparms;
    private Activity activity;
    private RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_webview_notitle);
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fullScreen(true).statusBarDarkFont(true).init();
        webView = findViewById(R.id.jsbridgeWebView);
        Intent intent = getIntent();
        // A missing extra yields the text "null" after the slash, because Java string
        // concatenation turns null into "null".
        urlparms = NetWork.BaseUrl + "/" + intent.getStringExtra(Comm.urlparms);
        refreshLayout=findViewById(R.id.refreshLayout);
        initView();
        initListener();
    }

    public void initView() {
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                return true;
            }
        });
        webView.loadUrl(urlparms);
    }


    public void onFinish(View view) {
        finish();
    }

    /**
     * Compares scheme and host ignoring case, and port exactly. Uri.getPort returns -1 when no
     * port is written, so a URL that spells out the default port does not match a base address
     * that omits it. A null URL, or a base address without a scheme or host, never matches.
     */
    private boolean isBaseOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(NetWork.BaseUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    private void initListener() {
                webView.registerHandler("onFinish", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        finish();
                    }
                });
        // 只有页面位于顶部时才允许下拉刷新
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The decision is made once per gesture at ACTION_DOWN: a scrollY of 0 enables
                // refresh, and any positive offset disables it until the next touch starts.
                // Returning false leaves the event for the WebView to scroll.
                if(motionEvent.getAction()== MotionEvent.ACTION_DOWN)
                {
                    int scrollY = webView.getScrollY();
                    if(scrollY<=0)
                    {
                        refreshLayout.setEnableRefresh(true);
                    }
                    else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
                return false;
            }
        });
        webView.registerHandler("getLoginToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Outside the base origin the handler returns without calling back, so the page's
                // callback never receives a value.
                if (!isBaseOrigin(webView.getUrl())) {
                    return;
                }
                String token = UserHelper.get().getToken();
                function.onCallBack(token);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload starts before the cache is cleared and the cache mode is changed, and
                // LOAD_NO_CACHE then stays in force for every later load in this WebView.
                // finishRefresh closes the indicator at once, without waiting for the page to
                // finish loading.
                webView.loadUrl(urlparms);

                webView.clearCache(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                refreshlayout.finishRefresh();
            }
        });
    }
}
