package com.telrivo.zkyp.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language. There is no chooser yet (the login screen says so), so the selected language
 * is the device's.
 */
public class LocalManageUtil {

    private static Locale getSelectLocale() {
        return Locale.getDefault();
    }

    /**
     * The selected language's name in that language, e.g. "中文".
     */
    public static String getSelectLanguage(Context context) {
        Locale locale = getSelectLocale();
        return locale.getDisplayLanguage(locale);
    }

    /**
     * The context with its resources in the selected language.
     */
    public static Context setLocal(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getSelectLocale());
        return context.createConfigurationContext(config);
    }
}
