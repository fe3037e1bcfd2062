/*
 * Gates every log call on a static debug flag, so nothing reaches Logcat until setDebug(true)
 * runs; String.valueOf turns a null message into the text "null" rather than failing.
 */
package com.galbeto.fauna.util;

import android.util.Log;

/**
 * Log lines under one tag, written only while debug is on.
 */
public class CommonLog {

    private static final String TAG = "FaunaLog";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, String.valueOf(msg));
    }
}
