/*
 * Forwards to MsgUtil.confirmCancel, so back or outside touches cannot cancel the dialog, and a
 * null listener just closes it.
 */
package com.galbeto.fauna.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm dialog with OK and cancel buttons.
 */
public class Msg {

    public static void confirm(Context context, String message, DialogInterface.OnClickListener positive,
                               DialogInterface.OnClickListener negative) {
        MsgUtil.confirmCancel(context, message, positive, negative);
    }
}
