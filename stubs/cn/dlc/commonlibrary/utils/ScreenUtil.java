/* Stand-in for ScreenUtil (cn.dlc.commonlibrary): keeps the display metrics; the app only
 * initialises it. */
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics sMetrics;

    public static void init(Context context) {
        sMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }
}
