package com.galbeto.fauna.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id that stays the same across starts: made from ANDROID_ID when the device has a
 * usable one, else random, and stored on first use.
 */
public class DeviceUUIDFactory {

    private static final String PREFS = "device_id.xml";
    private static final String KEY = "device_id";
    /** the ANDROID_ID many devices of one faulty series share */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    private static volatile UUID uuid;

    public DeviceUUIDFactory(Context context) {
        if (uuid != null) {
            return;
        }
        synchronized (DeviceUUIDFactory.class) {
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY, null);
            if (stored != null) {
                uuid = UUID.fromString(stored);
                return;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !androidId.isEmpty() && !SHARED_ANDROID_ID.equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            } else {
                uuid = UUID.randomUUID();
            }
            prefs.edit().putString(KEY, uuid.toString()).apply();
        }
    }

    public UUID getDeviceUUID() {
        return uuid;
    }
}
