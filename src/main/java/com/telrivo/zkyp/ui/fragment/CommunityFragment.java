/*
 * Hosts a JS-bridge web view that shows the community page for the signed-in user, inside a
 * pull-to-refresh layout with a fixed title and hidden back controls. init sets up the status and
 * navigation bars and finds the views. It then calls initView, which installs the bridge's default
 * handler and a chrome client and loads the page. Pulling to refresh loads the same address again.
 * Both loads build the address by appending the current user's id from UserHelper as the username
 * query value.
 */
package com.telrivo.zkyp.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.utils.UserHelper;

public class CommunityFragment extends BaseFragment {
    private BridgeWebView webView;
    ImageView normal_toolbar_ic_back;
    TextView tvTitle;
    TextView tv_back;
    private RefreshLayout refreshLayout;
    private String urlparms;
    private Activity activity;
    /**
     * Returns a fresh fragment; no arguments are passed.
     */
    public static CommunityFragment instance() {
        CommunityFragment view = new CommunityFragment();
        return view;
    }

    @Override
    protected void init(View view) {
        ImmersionBar.with(this).init();
        // Makes both bars transparent and full screen with dark status-bar icons, so the page is
        // drawn behind them.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        webView = (BridgeWebView) view.findViewById(R.id.jsbridgeWebView);
        refreshLayout=(RefreshLayout) view.findViewById(R.id.refreshLayout);
        normal_toolbar_ic_back=view.findViewById(R.id.normal_toolbar_ic_back);
        normal_toolbar_ic_back.setVisibility(View.GONE);
        tv_back = view.findViewById(R.id.tv_back);
        tvTitle = view.findViewById(R.id.tvTitle);
        tv_back.setVisibility(View.GONE);
        tvTitle.setText("互动社区");

        // Must run after webView is found above, because initView uses it straight away.
        initView();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                String urls = "https://bbs.community.example/index?username=".concat(UserHelper.get().getId());
                webView.loadUrl(urls);
                // The refresh indicator is closed as soon as the load is started, not when the
                // page finishes loading.
                refreshLayout.finishRefresh();
            }
        });
    }






    public void initView() {
        webView.setDefaultHandler(new DefaultHandler());
        // The openFileChooser methods are not overrides; the two- and three-argument forms hand
        // off to the single-argument one.
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this client takes charge of the file
                // chooser request.
                return true;
            }
        });
        String urls = "https://bbs.community.example/index?username=".concat(UserHelper.get().getId());

        webView.loadUrl(urls);

    }

    @Override
    protected int getLayout() {
        return R.layout.fuwu_fragment;
    }
}
