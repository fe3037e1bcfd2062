// Stand-in for Xiaomi MiPush's MiPushClient: the MiPush service is not on this device, so registration never yields an id (null).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void resumePush(Context context, String category) {
    }

    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
