/*
 * Turns each HttpResult emission into a callback chosen by its code. Code 0 goes to onSuccess with
 * the data, 401 broadcasts the result and opens the login screen, 402 goes to _payment, and any
 * other code passes the server message to _onError. Transport failures arrive in onError and are
 * reduced to a single text for _onError.
 */
package com.telrivo.zkyp.api;

import android.content.Intent;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.bean.HttpResult;
import com.telrivo.zkyp.ui.activity.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * RxJava的订阅者，这里进行了错误处理和Session过期的处理，其中HttpResult为订阅的最外层数据类型，本项目中是固定格式的，所以这里可以统一做处理
 *
 * @param <T> T
 */
public abstract class HttpResultSubscriber<T> extends Subscriber<HttpResult<T>> {

    /**
     * 请求成功
     *
     * @param data T
     * @param code int
     */
    public abstract void onSuccess(T data, int code);

    public abstract void _onError(String error);

    public abstract void _payment(int code);
    public HttpResultSubscriber() {
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Codes 0, 402 and any other code each call exactly one subclass callback. A 401 calls none of
     * them, so code waiting on this request gets no callback when the session has ended.
     */
    @Override
    public void onNext(HttpResult<T> httpResult) {
            if (httpResult.getCode() == 0 ) {
                onSuccess(httpResult.getData(), httpResult.getCode());
            } else if (httpResult.getCode() == 401) {
                //需要重新登录
                EventBus.getDefault().post(httpResult);
                Intent intent = new Intent();
                intent.setClass(DemoApplication.getContext(), LoginActivity.class);
                // The flag is needed because the activity is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("loginout","401");
                DemoApplication.getContext().startActivity(intent);
            } else if (httpResult.getCode() == 402) {
                _payment(httpResult.getCode());
            }else {
                _onError(httpResult.getMessage());
            }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Refused connections and both kinds of timeout share one fixed message. Anything not
        // matched by the branches below gets the generic network message.
        if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof TimeoutException) {
             _onError("网络错误请求错误");
        } else if (e instanceof ResultException) {
            // True when the error code equals Constant.UN_TOKEN, which is -1. The exception's own
            // message is then passed on.
            if(((ResultException) e).isTokenExpried()){
                _onError(e.getMessage());
            }else {
                try {
                    ResponseBody responseBody = ((HttpException) e).response().errorBody();
                    //从responseBody获取错误信息
                    _onError          (responseBody.string());
                } catch (IOException e1) {
                    e1.printStackTrace();
                    _onError ("网络异常");
                }
            }
        }
        else {
            _onError ("网络异常");
        }
    }

}
