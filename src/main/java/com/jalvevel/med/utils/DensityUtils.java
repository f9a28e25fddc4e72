/*
 * Converts dp to pixels with rounding, and rescales the display metrics so the screen is exactly
 * 360dp wide. setDensity writes the same density, scaledDensity and densityDpi into both the
 * Application's and the Activity's metrics. Later dp lookups through either object then use the
 * new scale.
 */
package com.jalvevel.med.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与 px 换算，以及按 360dp 设计宽度适配屏幕密度。
 */
public class DensityUtils {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.625 is 26.25, which
        // gives 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * 让屏幕宽度恰好等于 360dp：同时改写 Activity 与 Application 的 DisplayMetrics
     */
    public static void setDensity(Activity activity, Application application) {
        // The width comes from the Application's metrics, so every Activity gets the same base.
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Example: a 1080px wide screen gives a density of 3.0 and a densityDpi of 480.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: if scaledDensity was 1.15 times density, it stays 1.15
        // times the new density.
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        int targetDensityDpi = (int) (160 * targetDensity);

        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }
}
