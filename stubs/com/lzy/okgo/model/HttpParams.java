/* Stand-in for HttpParams (com.lzy.okgo): the ordered key/value parameters of one request. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();

    /** A second put of a key replaces its value; null is sent as an empty value. */
    public void put(String key, String value) {
        mParams.put(key, value == null ? "" : value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
