// Stand-in for Xiaomi MiPush's PushMessageReceiver: the broadcast receiver MiPush callbacks arrive at.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * A message the push service hands over under "key_message": arrived (MESSAGE_ARRIVED), or with
     * RECEIVE_MESSAGE tapped in the notification bar ("notified" true) or passed through.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        if (!(message instanceof MiPushMessage)) {
            return;
        }
        if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            if (intent.getBooleanExtra("notified", false)) {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            } else {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
