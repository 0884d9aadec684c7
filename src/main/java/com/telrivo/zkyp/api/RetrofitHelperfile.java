/*
 * Same construction as RetrofitHelper, kept as its own singleton, but with 12-second timeouts and
 * a separate default server. Its base URL is also read from the zkyp.server property. Setting that
 * property therefore points this helper and Constant.BASE_URL at the same host.
 */
package com.telrivo.zkyp.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.utils.LogUili;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelperfile {
    /**
     * Shares its log tag with RetrofitHelper, so log lines from the two helpers cannot be told
     * apart by tag.
     */
    private static final String TAG = "RetrofitHelper";
    /**
     * Twelve seconds bounds both connecting and each single read. A slow transfer fails once one
     * read waits longer than that.
     */
    private static final int TIME_SECONDS = 12;


    private static RetrofitHelperfile instance;
    private Retrofit mRetrofit = null;
    private Context mCntext = null;


    private RetrofitHelperfile(Context context, Interceptor[] interceptors) {
        this.mCntext = context;
        init(interceptors);
    }

    /**
     * Keeps its own instance, separate from RetrofitHelper's; the context from the first call is
     * the one stored.
     */
    public static RetrofitHelperfile getInstance(Context context) {
        //单例
        if (instance == null) {
            instance = new RetrofitHelperfile(context, null);
        }
        return instance;
    }

    public static RetrofitHelperfile getInstance(Context context, Interceptor[] interceptors) {

        // Not cached: each call builds a new OkHttp client and a new Retrofit.
        return new RetrofitHelperfile(context, interceptors);
    }

    /**
     * 获取RetrofitService
     *
     * @return RetrofitService
     */
    public RetrofitService getServer() {
        return mRetrofit.create(RetrofitService.class);
    }


    private void init(Interceptor[] interceptors) {


        resetApp(interceptors);
    }

    /**
     * 重新配置ApiService
     *
     * @param interceptors interceptors
     */

    private void resetApp(Interceptor[] interceptors) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.i(TAG, "RetrofitLog:retrofitBack " + s);
            }
        });

        loggingInterceptor.setLevel(isDebuggable()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(TIME_SECONDS, TimeUnit.SECONDS);
        httpClient.readTimeout(TIME_SECONDS, TimeUnit.SECONDS);
        try {
            httpClient
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new TokenHeaderInterceptor())
                    .proxy(Proxy.NO_PROXY);
        } catch (Exception e) {
            LogUili.getInstance().e("Proxy.NO_PROXY ERROR");
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                httpClient.addInterceptor(interceptor);
            }
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zkyp.server", "https://storage.service.example") + "/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    private boolean isDebuggable() {
        // Uses the stored context, else the application context. Returns false when both are null.
        Context context = mCntext != null ? mCntext : DemoApplication.getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
