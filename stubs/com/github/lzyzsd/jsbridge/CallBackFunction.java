/* Stand-in for CallBackFunction (com.github.lzyzsd.jsbridge): carries one answer across the bridge. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
