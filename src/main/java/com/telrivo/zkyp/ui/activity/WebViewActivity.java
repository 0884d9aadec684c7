/*
 * Opens a web page in a progress-bar WebView, with a title taken from the intent. The address is
 * either a full URL from the intent or a path under the app's base address. initView enables DOM
 * storage, JavaScript and geolocation, substitutes a bundled error page when a load fails, and
 * loads the page. setBarWebView then registers the "onFinish" bridge handler and sends two
 * messages to the page. While the activity is paused it holds transient audio focus, which it
 * gives back on resume or destroy.
 */
package com.telrivo.zkyp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.AndroidBug5497Workaround;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.network.NetWork;

import java.util.ArrayList;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {
    private ProgressBarWebView mProgressBarWebView;
    private String urlparms;
    private Activity activity;
    private AudioManager audioManager;
    private ArrayList<String> mHandlers = new ArrayList<String>();
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_webview);
        AndroidBug5497Workaround.assistActivity(this);
        //导航栏沉浸
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .transparentNavigationBar()  //透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .fullScreen(true)      //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .statusBarDarkFont(true)
                .init();

        mProgressBarWebView = findViewById(R.id.jsbridgeWebView);
        TextView tvTitle = findViewById(R.id.tvTitle);
        Intent intent = getIntent();
        String allurl = intent.getStringExtra(Comm.allurl);
        String webtitle=intent.getStringExtra(Comm.webtitle);
        tvTitle.setText(webtitle);
        //allurl为true时直接使用完整地址，否则拼接BaseUrl
        if(allurl!=null && "true".equals(allurl))
        {
            urlparms=intent.getStringExtra(Comm.urlparms);
        }else {
            urlparms= NetWork.BaseUrl+"/"+intent.getStringExtra(Comm.urlparms);
        }
        initView();
        initListener();
    }

    public void initView() {

        mProgressBarWebView.getWebView().getSettings().setDomStorageEnabled(true);// 启动DOM storage API
        mProgressBarWebView.getWebView().getSettings().setJavaScriptEnabled(true);//js支持
        mProgressBarWebView.getWebView().getSettings().setGeolocationEnabled(true);// 启用地理定位
        // Any page load error is redirected to the bundled error.html asset, so a failed load
        // shows that local page instead of the remote one.
        mProgressBarWebView.setWebViewClient(new CustomWebViewClient(mProgressBarWebView.getWebView()) {
            @Override
            public String onPageError(String errorUrl) {
                return "file:///android_asset/error.html";
            }

            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }
        });

        WebChromeClient wvcc = new WebChromeClient()
        {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
            {
                // Grants location access to the requesting origin without storing the decision
                // (retain is false), so each later request arrives here again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        };
        mProgressBarWebView.getWebView().setWebChromeClient(wvcc);
        mProgressBarWebView.loadUrl(urlparms);
    }


    public void onFinish(View view) {
        // Navigates the WebView to the bundled error page, then closes the activity.
        mProgressBarWebView.getWebView().canGoBack();
        mProgressBarWebView.loadUrl("file:///android_asset/error.html");
        finish();
    }

    /**
     * No-argument form used by the "onFinish" bridge handler below, with the same steps as the
     * View overload.
     */
    public void onFinish() {
        mProgressBarWebView.getWebView().canGoBack();
        mProgressBarWebView.loadUrl("file:///android_asset/error.html");
        finish();
    }

    private void initListener() {
        setBarWebView();
    }

    private void setBarWebView()
    {
        // Handler names must be listed before registerHandlers runs. The single JsHandler receives
        // every registered name and dispatches on it, so a new name needs both an entry here and a
        // branch below.
        mHandlers.add("onFinish");
        mProgressBarWebView.registerHandlers(mHandlers, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String data, CallBackFunction callBackFunction) {
                if("onFinish".equals(handlerName))
                {
                    onFinish();
                }
            }
        });


        // Both messages go to the page on every creation, and their empty callbacks discard
        // whatever the page returns.
        mProgressBarWebView.callHandler("callNative", "hello H5, 我是java", new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String data) {
            }
        });


        mProgressBarWebView.send("hello", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }


    @Override
    protected void onResume() {
        // Resuming gives back the focus taken in onPause and clears the manager, so the next
        // onPause requests focus again.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        //临时获取音频焦点
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //设置音频焦点监听器
        listener = new AudioManager.OnAudioFocusChangeListener() {
            // Focus changes are ignored. The listener object exists so that abandonAudioFocus can
            // name the same request that requestAudioFocus made.
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        //请求获取音频焦点，设置焦点类型为短暂获得焦点
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Also gives back focus when the activity is destroyed after a pause without resuming in
        // between.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onDestroy();
    }


}
