/* Stand-in for MyStringCallback (cn.dlc.commonlibrary): receives a request's raw body, or the
 * translated error message, on the main thread. */
package cn.dlc.commonlibrary.okgo.callback;

import android.text.TextUtils;

import cn.dlc.commonlibrary.okgo.OkGoWrapper;
import cn.dlc.commonlibrary.utils.ToastUtil;

public abstract class MyStringCallback {

    public abstract void onSuccess(String response);

    /** By default the message is shown as a toast. */
    public void onFailure(String message, Throwable e) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showOne(OkGoWrapper.instance().getApplication(), message);
        }
    }
}
