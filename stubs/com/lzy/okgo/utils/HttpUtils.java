/* Stand-in for HttpUtils (com.lzy.okgo): runs work on the main thread. */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** Always posts, also when called on the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        sHandler.post(runnable);
    }
}
