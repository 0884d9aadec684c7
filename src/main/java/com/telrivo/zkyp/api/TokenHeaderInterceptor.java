/*
 * Adds a clientver header to each request passing through the clients that install this
 * interceptor. The header is the text androidzhb followed directly by the app's version name.
 */
package com.telrivo.zkyp.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.UserHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            UserHelper.get().getToken();
            String version = getAppVersionName(DemoApplication.getContext());
            Request request = chain.request().newBuilder()
                    .addHeader("clientver","androidzhb".concat(version))
                    .build();
            return chain.proceed(request);
        } catch (Exception e) {
            LogUili.getInstance().e( "TokenHeaderInterceptor error");
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }

    /**
     * Returns an empty string when the package manager cannot find this package, in which case the
     * header is just the prefix.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }
}
