/* Stand-in for OkGoWrapper (cn.dlc.commonlibrary, not served by any registry): form POST and GET
 * over the app's OkHttp 3 client; the body reaches the callback on the main thread, errors go
 * through the interceptor and the translator first. */
package cn.dlc.commonlibrary.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;
import cn.dlc.commonlibrary.okgo.exception.ApiException;
import cn.dlc.commonlibrary.okgo.interceptor.ErrorInterceptor;
import cn.dlc.commonlibrary.okgo.logger.JsonRequestLogger;
import cn.dlc.commonlibrary.okgo.translator.ErrorTranslator;
import com.lzy.okgo.model.HttpParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGoWrapper {

    private static OkGoWrapper sInstance;

    private final Application mApplication;
    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ErrorTranslator mErrorTranslator;
    private ErrorInterceptor mErrorInterceptor;
    private JsonRequestLogger mRequestLogger;

    private OkGoWrapper(Application application, OkHttpClient client) {
        mApplication = application;
        mClient = client;
    }

    public static void initOkGo(Application application, OkHttpClient client) {
        sInstance = new OkGoWrapper(application, client);
    }

    public static OkGoWrapper instance() {
        if (sInstance == null) {
            throw new IllegalStateException("OkGoWrapper.initOkGo() must be called first");
        }
        return sInstance;
    }

    public Application getApplication() {
        return mApplication;
    }

    public OkGoWrapper setErrorTranslator(ErrorTranslator translator) {
        mErrorTranslator = translator;
        return this;
    }

    public OkGoWrapper setErrorInterceptor(ErrorInterceptor interceptor) {
        mErrorInterceptor = interceptor;
        return this;
    }

    public OkGoWrapper setRequestLogger(JsonRequestLogger logger) {
        mRequestLogger = logger;
        return this;
    }

    /** Posts params as a form. Only String bodies are delivered, so clazz is String.class. */
    public void post(String url, Object tag, HttpParams params, Class<?> clazz, MyStringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getParams().entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(body.build()).build(), params, callback);
    }

    /** GET with params appended to the query. */
    public void get(String url, Object tag, HttpParams params, Class<?> clazz, MyStringCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            deliverError(new IllegalArgumentException("bad url: " + url), callback);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.getParams().entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).tag(tag).get().build(), params, callback);
    }

    private void enqueue(Request request, HttpParams params, MyStringCallback callback) {
        if (mRequestLogger != null) {
            mRequestLogger.logRequest(request.method(), request.url().toString(), params);
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverError(e, callback);
                    return;
                } finally {
                    response.close();
                }
                if (mRequestLogger != null) {
                    mRequestLogger.logResponse(request.url().toString(), response.code(), body);
                }
                if (!response.isSuccessful()) {
                    deliverError(new ApiException(response.code(), "HTTP " + response.code() + " " + response.message()), callback);
                    return;
                }
                mHandler.post(() -> callback.onSuccess(body));
            }
        });
    }

    /** An error the interceptor takes is dropped; any other reaches onFailure with the translated message. */
    private void deliverError(Throwable error, MyStringCallback callback) {
        mHandler.post(() -> {
            if (mErrorInterceptor != null && mErrorInterceptor.interceptException(error)) {
                return;
            }
            String message = mErrorTranslator != null ? mErrorTranslator.translate(error) : error.getMessage();
            callback.onFailure(message, error);
        });
    }
}
