/* Stand-in for PrefUtil (cn.dlc.commonlibrary): the app's default SharedPreferences. */
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static PrefUtil sDefault;
    private final SharedPreferences mPrefs;

    private PrefUtil(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static void init(Context context) {
        sDefault = new PrefUtil(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public static PrefUtil getDefault() {
        if (sDefault == null) {
            throw new IllegalStateException("PrefUtil.init() must be called first");
        }
        return sDefault;
    }

    /** The returned editor holds the change until apply() or commit(). */
    public SharedPreferences.Editor putString(String key, String value) {
        return mPrefs.edit().putString(key, value);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
