/*
 * Vibrates the device for the given number of milliseconds through the system Vibrator service,
 * and does nothing when that service is absent.
 */
package com.jalvevel.med.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 短振动反馈
 */
public class VibrateUtil {

    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
