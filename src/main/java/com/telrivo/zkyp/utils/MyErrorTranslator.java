package com.telrivo.zkyp.utils;

import cn.dlc.commonlibrary.okgo.exception.ApiException;
import cn.dlc.commonlibrary.okgo.translator.ErrorTranslator;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a failed OkGo request into the text the user is shown, in the words HttpResultSubscriber
 * uses for Retrofit calls.
 */
public class MyErrorTranslator implements ErrorTranslator {

    @Override
    public String translate(Throwable throwable) {
        if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            return "网络错误请求错误";
        }
        if (throwable instanceof ApiException && throwable.getMessage() != null) {
            return throwable.getMessage();
        }
        return "网络异常";
    }
}
