/*
 * Sets up process-wide state at startup and hands out shared services. onCreate saves the
 * application context and screen metrics, initializes the helper utilities, and builds an OkHttp
 * client with a SharedPreferences-backed cookie jar for the OkGo wrapper. It then starts an
 * asynchronous request for temporary COS credentials. The success callback of that request stores
 * the decoded Msg in TypeGatherUtils.msg. getCosXmlService and MySessionCredentialProvider both
 * read that field, so COS access depends on the callback having run. A lazily built video cache
 * proxy and an xUtils database config are exposed through static members.
 */
package com.telrivo.zkyp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import cn.dlc.commonlibrary.okgo.OkGoWrapper;
import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;
import cn.dlc.commonlibrary.okgo.exception.ApiException;
import cn.dlc.commonlibrary.okgo.interceptor.ErrorInterceptor;
import cn.dlc.commonlibrary.okgo.logger.JsonRequestLogger;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ResUtil;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyErrorTranslator;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import org.xutils.DbManager;
import com.telrivo.zkyp.utils.db.XUtils;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import okhttp3.OkHttpClient;

public class DemoApplication extends Application {


    /**
     * Set in onCreate and null before that, so static callers such as getCosXmlService must run
     * after startup.
     */
    private static Context context;
    /**
     * initScreenSize fills these from the display metrics: width and height in raw pixels, and
     * screenDensity as the scale factor (for example 3.0 means 1dp is 3 pixels).
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    //组件db
    public static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbVersion(2)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                // This runs on every open of the database, so write-ahead logging is turned on
                // each time rather than once. With it, reads can go ahead while a write is in
                // progress.
                @Override
                public void onDbOpened(DbManager db) {
                    //开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
    /**
     * Created on the first getProxy call and then reused on this Application instance for the life
     * of the process.
     */
    private HttpProxyCacheServer proxy;

    public static Context getContext() {
        return context;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast works only if the manifest names this class as the Application. The proxy is
        // built on first use and cached on that instance.
        DemoApplication app = (DemoApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public TextView tvToast;
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable ex) {
            ex.printStackTrace();
        }

    };

    //兼容方法数超65535报错
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here: after super, so the base context exists, and before any
        // class in a secondary dex is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initScreenSize() {
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;
        screenDensity = mDisplayMetrics.density;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getContext returns a value to code that runs during the rest of
        // startup.
        this.context = getApplicationContext();
        initScreenSize();
        MyToast.init(this);
        ScreenUtil.init(this);
        ResUtil.init(this);
        PrefUtil.init(this);
        XUtils.Ext.init(this);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //免密登录，Cookie 本地持久化
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // The cookie jar must be on the builder before build(), because the client handed to OkGo
        // is fixed from this point.
        OkGoWrapper.initOkGo(this, builder.build());
        OkGoWrapper.instance()
                .setErrorTranslator(new MyErrorTranslator())
                .setErrorInterceptor(new ErrorInterceptor() {
                    @Override
                    public boolean interceptException(Throwable throwable) {
                        // Only an ApiException with code -2 is intercepted. Any other error,
                        // including an ApiException with another code, returns false.
                        return throwable instanceof ApiException && ((ApiException) throwable).getCode() == -2;
                    }
                })
                .setRequestLogger(new JsonRequestLogger(false, 30));
        //初始化TxCosUserKey
        TxCosUserKey();

    }



    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }

    /*
    腾讯云对象存储
     */


    public static int startTime;
    /**
     * Cached COS client. getCosXmlService sets it back to null when the credential expiry in
     * TypeGatherUtils.msg changes.
     */
    private static CosXmlService cosXmlService;


    /**
     * Copies of the last values handed out by MySessionCredentialProvider. getCosXmlService
     * compares expiredTime against the latest Msg to decide whether to rebuild the client.
     */
    public static int expiredTime;
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;


    /**
     * Builds credentials from TypeGatherUtils.msg each time the SDK asks for new ones and copies
     * each value into the static fields so the expiry can be compared later. It makes no network
     * call itself, so Msg must already hold current credentials.
     */
    public static class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            Msg msg = TypeGatherUtils.msg;
            startTime = msg.getStartTime();
            Msg.CredentialsBean credentials = msg.getCredentials();
            tmpSecretId = credentials.getTmpSecretId();
            tmpSecretKey = credentials.getTmpSecretKey();
            sessionToken = credentials.getSessionToken();
            expiredTime = msg.getExpiredTime();
            startTime = msg.getStartTime();
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }



    /**
     * Drops the cached client when the stored expiredTime differs from the one in Msg. For
     * example, if 1000 is stored and Msg now says 2000, the client is rebuilt. expiredTime becomes
     * 2000 only once the new provider fetches credentials.
     */
    public static CosXmlService getCosXmlService() {
        Msg msg = TypeGatherUtils.msg;
        //凭证过期时间变化时清空，重新创建
        if (expiredTime != msg.getExpiredTime()){
            if (cosXmlService != null)
                cosXmlService = null;
        }

        //DCL机制，保证在多线程同步时也仅仅创建唯一实例
        if (null == cosXmlService) {
            synchronized (CosXmlService.class) {
                if (null == cosXmlService) {
                    // The config and the provider are created anew on each rebuild. Credentials
                    // are supplied later by the provider, not by this config.
                    CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                            .setRegion("ap-guangzhou") // 设置一个默认的存储桶地域
                            .isHttps(true) // 使用 HTTPS 请求
                            .builder();
                    MySessionCredentialProvider credentialProvider = null;
                    credentialProvider = new MySessionCredentialProvider();
                    cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
                }
            }
        }
        return cosXmlService;
    }

    /**
     * Requests the temporary COS credentials asynchronously. onCreate returns before the reply, so
     * TypeGatherUtils.msg is not set until onSuccess runs.
     */
    public void TxCosUserKey() {
        LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                getTxCosUserKey webBean = gson.fromJson(response, getTxCosUserKey.class);

                // The msg field of the wrapper is itself a JSON string, so it is parsed a second
                // time into Msg. A new expiry here makes the next getCosXmlService call rebuild
                // the client.
                TypeGatherUtils.msg = gson.fromJson(webBean.getMsg(),Msg.class);


            }

            @Override
            public void onFailure(String data, Throwable e) {
                // On failure the message is logged and shown as a toast, and TypeGatherUtils.msg
                // keeps whatever it held before.
                LogUili.getInstance().e(data);
                MyToast.showToast(data);
            }
        });
    }
}
