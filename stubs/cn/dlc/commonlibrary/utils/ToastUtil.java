/* Stand-in for ToastUtil (cn.dlc.commonlibrary): show() makes a new toast each time, showOne()
 * replaces the toast it showed before. Call on the main thread. */
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showOne(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
