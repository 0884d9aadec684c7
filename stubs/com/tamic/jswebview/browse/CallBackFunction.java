/* Stand-in for CallBackFunction (com.tamic.jswebview): carries one answer across the JS bridge. */
package com.tamic.jswebview.browse;

public interface CallBackFunction {

    void onCallBack(String data);
}
