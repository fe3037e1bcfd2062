/*
 * Routes Tinker's log calls to Logcat at the matching level. The first argument becomes the tag,
 * and the message is formatted with the remaining arguments.
 */
package com.galbeto.fauna.tinker.log;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker 日志输出到 Logcat
 */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    /**
     * Formats only when arguments are given, so a message containing % with no arguments is logged
     * unchanged instead of throwing a format exception.
     */
    private static String format(String msg, Object... obj) {
        return (obj == null || obj.length == 0) ? msg : String.format(msg, obj);
    }

    @Override
    public void v(String s, String s1, Object... objects) {
        Log.v(s, format(s1, objects));
    }

    @Override
    public void i(String s, String s1, Object... objects) {
        Log.i(s, format(s1, objects));
    }

    @Override
    public void w(String s, String s1, Object... objects) {
        Log.w(s, format(s1, objects));
    }

    @Override
    public void d(String s, String s1, Object... objects) {
        Log.d(s, format(s1, objects));
    }

    @Override
    public void e(String s, String s1, Object... objects) {
        Log.e(s, format(s1, objects));
    }

    @Override
    public void printErrStackTrace(String s, Throwable throwable, String s1, Object... objects) {
        // Logs at error level, with the full stack trace appended after two spaces.
        Log.e(s, format(s1, objects) + "  " + Log.getStackTraceString(throwable));
    }
}
