package com.telrivo.zkyp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context. The toast is made on the calling thread, which needs a
 * Looper.
 */
public class MyToast {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
