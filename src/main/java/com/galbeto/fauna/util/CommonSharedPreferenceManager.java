/*
 * Wraps one SharedPreferences file in a singleton that init must create before getInstance is
 * used, since getInstance throws otherwise. Each setter writes with apply, so the new value is
 * readable at once while the disk write happens in the background. Getters fall back to an empty
 * string or false when nothing is stored.
 */
package com.galbeto.fauna.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device settings kept across starts (device id, system version, image host switch) and the live
 * room's window state.
 */
public class CommonSharedPreferenceManager {

    private static CommonSharedPreferenceManager instance;
    private final SharedPreferences preferences;

    private CommonSharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("common_preference", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls leave the existing instance as it is.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CommonSharedPreferenceManager(context);
        }
    }

    public static synchronized CommonSharedPreferenceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please init CommonSharedPreferenceManager first!");
        }
        return instance;
    }

    public String getImei() {
        return preferences.getString("imei", "");
    }

    public void setImei(String imei) {
        preferences.edit().putString("imei", imei).apply();
    }

    public void setDeviceVersion(String deviceVersion) {
        preferences.edit().putString("deviceVersion", deviceVersion).apply();
    }

    public void setUpaiyunHttpsSwitch(boolean on) {
        preferences.edit().putBoolean("upaiyunHttpsSwitch", on).apply();
    }

    /**
     * Removing the key, unlike storing false, leaves the switch unset, so any read that supplies a
     * default gets that default.
     */
    public void clearUpaiyunHttpsSwitch() {
        preferences.edit().remove("upaiyunHttpsSwitch").apply();
    }

    public boolean isLiveInStack() {
        return preferences.getBoolean("liveInStack", false);
    }

    public void setLiveInStack(boolean inStack) {
        preferences.edit().putBoolean("liveInStack", inStack).apply();
    }

    public boolean isLiveWindowShowing() {
        return preferences.getBoolean("liveWindowShowing", false);
    }

    public void setLiveWindowIsShowing(boolean showing) {
        preferences.edit().putBoolean("liveWindowShowing", showing).apply();
    }

    /**
     * Reads the flag that setLiveWindowClosed writes; it is false until that is called.
     */
    public boolean getLiveWindowIsClose() {
        return preferences.getBoolean("liveWindowClosed", false);
    }

    public void setLiveWindowClosed(boolean closed) {
        preferences.edit().putBoolean("liveWindowClosed", closed).apply();
    }

    /** Marks the user as silenced in the live room. */
    public void setCurrentUserIdForbidId(Object userId, Object roomId) {
        // The key joins both ids through their string forms, so user 7 in room 12 gives
        // forbid_7_12; removeCurrentRoomIdForbid must be passed the same two values to clear it.
        preferences.edit().putBoolean("forbid_" + userId + "_" + roomId, true).apply();
    }

    public void removeCurrentRoomIdForbid(Object userId, Object roomId) {
        preferences.edit().remove("forbid_" + userId + "_" + roomId).apply();
    }
}
