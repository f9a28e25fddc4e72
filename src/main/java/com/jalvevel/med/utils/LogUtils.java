/*
 * Logs debug and info messages only while the public isDebug switch is on, using a shared default
 * tag when none is given. Most methods end up in d.
 */
package com.jalvevel.med.utils;

import android.util.Log;

/**
 * 日志工具：统一的 tag 与开关。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "Jalvevel";

    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null", so Log always receives text.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        if (isDebug) {
            Log.i(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        d(DEFAULT_TAG, msg);
    }
}
