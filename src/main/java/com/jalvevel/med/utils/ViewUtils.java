/*
 * Measures a view with no size limits, so its measured width and height hold its content size
 * before it is ever laid out. The other measure methods all call measureView. getScreenWidth reads
 * the display width in pixels.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.view.View;

/**
 * 在显示前测量 View，使 getMeasuredWidth/Height 可用（弹窗按内容高度显示时需要）。
 */
public class ViewUtils {

    public static void measureView(View view) {
        // An UNSPECIFIED spec ignores its size of 0 and lets the view take the size its content
        // asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void measure(View view) {
        measureView(view);
    }

    public static void prepare(View view) {
        measureView(view);
    }

    public static void setHintView(View view) {
        measureView(view);
    }

    public static void bindHintView(View view) {
        measureView(view);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
