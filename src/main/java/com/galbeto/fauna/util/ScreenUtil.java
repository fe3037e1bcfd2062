/*
 * Reads the display size and the system-bar heights from the framework's own resources. dimen
 * looks up an "android" dimen by name and returns 0 when the platform has none. The status and
 * navigation bar heights both go through dimen, and the navigation height stays 0 unless
 * hasNavigationBar reports a bar.
 */
package com.galbeto.fauna.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Screen, status bar and navigation bar sizes in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without the framework flag, a device with no hardware menu key is taken to have an
        // on-screen bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? dimen(context, "navigation_bar_height") : 0;
    }
}
