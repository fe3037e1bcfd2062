package com.galbeto.fauna.broadcastlive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;

/**
 * Settings the host app gives the live module at start-up, and the way the module opens the app's
 * screens by class name.
 */
public class LiveHelper {
    private static String appName;
    private static String broadcastAction;

    public static void setAppName(String name) {
        appName = name;
    }

    /** The app the module runs in, e.g. "SQMALL"; the login screen to open depends on it. */
    public static String getAppType() {
        return appName;
    }

    public static void setBroadcastAction(String action) {
        broadcastAction = action;
    }

    public static String getBroadcastAction() {
        return broadcastAction;
    }

    /** No permission is configured, so the module's broadcasts need none. */
    public static String getBroadcastPermission() {
        return null;
    }

    public static GlideImageOptions getImageOptions() {
        return GlideUtil.getInstance().getDefaultOptions();
    }

    public static void startActivityByName(Activity activity, String className, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
