// Stand-in for EaseUI's StatusBarCompat: colours the status bar.
package com.easemob.easeui.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {
    public static void compat(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
