/*
 * Shows toasts through one shared static Toast, so a new message replaces the one on screen. Every
 * public method goes to the private showToast with a short or long duration. That method ignores a
 * null context or an empty message, then cancels the last toast before it builds and shows the
 * next.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只保留一个 Toast，新的消息替换旧的。
 */
public class ToastUtils {

    private static Toast sToast;

    private static void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The toast is built from the application context, so the static field never keeps an
        // Activity alive.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }
}
