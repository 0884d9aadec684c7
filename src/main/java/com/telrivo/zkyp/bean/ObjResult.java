package com.telrivo.zkyp.bean;

/**
 * A plain answer whose data is one text, e.g. the current app version. Read with fastjson,
 * which fills fields through their setters.
 */
public class ObjResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
