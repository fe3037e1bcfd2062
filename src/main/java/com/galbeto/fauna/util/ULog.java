/*
 * Gates each log call on BuildInfo.RELEASE being false and, in every method except d(String,
 * String), on the message being non-empty. e(String) writes at error level under the tag galbeto,
 * and downloadE writes at error level under its own tag. Some methods build a prefixed tag string
 * from galbeto before their condition body ends.
 */
package com.galbeto.fauna.util;

import android.text.TextUtils;
import android.util.Log;

import com.galbeto.fauna.config.BuildInfo;

/**
 * 统一的日志管理，仅非发布版生效；
 * 只有 e(String) 和 downloadE 真正输出日志，其余方法不输出。
 */
public class ULog {
    private static final String TAG = "galbeto";

    public static void d(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }

    public static void d(String tag, String msg) {
        if (!BuildInfo.RELEASE) {
            String fullTag = "galbeto." + msg;
        }
    }

    public static void i(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }

    public static void i(String tag, String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
            String fullTag = "galbeto." + tag;
        }
    }

    /**
     * 出错日志
     *
     * @param errorMsg
     */
    public static void e(String errorMsg) {
        // Writes under the fixed tag "galbeto".
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(errorMsg))
            Log.e("galbeto", errorMsg);
    }

    public static void w(String tag, String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }

    /**
     * Takes the message first and the tag second, the reverse of w and the two-argument d and i; a
     * call with one string goes to e(String) instead.
     */
    public static void e(String msg, String tag) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
            String fullTag = "galbeto." + tag;
        }
    }

    public static void bgMsgI(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }

    public static void downloadI(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }

    /**
     * Writes at error level under the RxDownload tag, not the galbeto tag used by e(String).
     */
    public static void downloadE(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg))
            Log.e("RxDownload", msg);
    }

    public static void exoplayerI(String msg) {
        if (!BuildInfo.RELEASE && !TextUtils.isEmpty(msg)) {
        }
    }
}
