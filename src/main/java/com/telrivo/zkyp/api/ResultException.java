/*
 * Carries a numeric error code and a message as an unchecked exception, so it can travel through
 * an Rx stream to HttpResultSubscriber.onError.
 */
package com.telrivo.zkyp.api;

/**
 * 自定义异常
 */
public class ResultException extends RuntimeException {

    private int mErrorCode;
    private String errorMessage;

    public ResultException(int errorCode,String message) {
        this.mErrorCode = errorCode;
        this.errorMessage  = message;
    }

    public boolean isTokenExpried() {
        return mErrorCode == Constant.UN_TOKEN;
    }

    /**
     * Returns the stored message, because the constructor never hands it to the superclass.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }
    public int getCode() {
        return mErrorCode;
    }
}
