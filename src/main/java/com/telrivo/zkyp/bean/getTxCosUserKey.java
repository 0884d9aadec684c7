package com.telrivo.zkyp.bean;

/**
 * Answer of api/getTxCosUserKey. msg is itself JSON text, read a second time into Msg.
 */
public class getTxCosUserKey {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
