package com.telrivo.zkyp.utils;

import java.util.Locale;

public class CommonUtil {

    /**
     * Seconds as "HH:mm:ss", always three fields; negative values count as 0.
     */
    public static String secToTime(int time) {
        int seconds = Math.max(time, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
