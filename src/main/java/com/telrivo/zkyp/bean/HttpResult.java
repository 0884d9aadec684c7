package com.telrivo.zkyp.bean;

/**
 * The envelope of every Retrofit answer: code 0 is success, 401 means log in again, 402 asks for
 * payment; message explains a failure and data holds the result.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
