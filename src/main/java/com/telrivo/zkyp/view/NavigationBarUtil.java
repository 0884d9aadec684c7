package com.telrivo.zkyp.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * 底部虚拟按键: tells whether the device shows a navigation bar, and keeps a screen's content clear
 * of it.
 */
public class NavigationBarUtil {

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Pads the bottom of the content view by the navigation bar's height, so a screen drawn under a
     * transparent bar keeps its lowest views above it.
     */
    public static void initActivity(View content) {
        Resources res = content.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), height);
    }
}
