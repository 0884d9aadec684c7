/* Stand-in for ResUtil (cn.dlc.commonlibrary): keeps the application's resources; the app only
 * initialises it. */
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResUtil {

    private static Resources sResources;

    public static void init(Context context) {
        sResources = context.getApplicationContext().getResources();
    }
}
