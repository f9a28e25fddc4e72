/*
 * Throttles clicks across the whole app with one shared timestamp: a call within 500 ms of the
 * last accepted click counts as a repeat.
 */
package com.jalvevel.med.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距上次点击不足 500ms 视为重复
 */
public class DoubleClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark. With clicks at 1000, 1300 and 1600 ms, the second is
        // rejected and the third is accepted.
        lastClickTime = now;
        return false;
    }
}
