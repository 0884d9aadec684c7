/*
 * One shared logger that writes debug and error lines to android.util.Log under a single fixed
 * tag.
 */
package com.telrivo.zkyp.utils;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public class LogUili {
    private static final String TAG = "zkyp";
    private static final LogUili instance = new LogUili();

    private LogUili() {
    }

    public static LogUili getInstance() {
        return instance;
    }

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
