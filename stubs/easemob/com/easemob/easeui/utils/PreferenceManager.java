// Stand-in for EaseUI's PreferenceManager: the chat module's settings, kept in SharedPreferences.
package com.easemob.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences prefs;

    private PreferenceManager(Context context) {
        prefs = context.getSharedPreferences("easeui_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceManager.init has not run");
        }
        return instance;
    }

    public void setCmdImusername(String name) {
        prefs.edit().putString("cmd_im_username", name).apply();
    }

    public String getCmdImusername() {
        return prefs.getString("cmd_im_username", null);
    }

    public void setCurrentLiveAnchorUserName(String name) {
        prefs.edit().putString("live_anchor_user_name", name).apply();
    }

    public String getCurrentLiveAnchorUserName() {
        return prefs.getString("live_anchor_user_name", null);
    }

    public void setLiveInStack(boolean inStack) {
        prefs.edit().putBoolean("live_in_stack", inStack).apply();
    }

    public void setLiveWindowClosed(boolean closed) {
        prefs.edit().putBoolean("live_window_closed", closed).apply();
    }
}
