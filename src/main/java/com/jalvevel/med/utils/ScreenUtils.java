/*
 * Reads the framework's status-bar and navigation-bar dimens by name through
 * Resources.getIdentifier.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏与导航栏高度（像素），取系统 dimen，取不到时为 0
 */
public class ScreenUtils {

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which becomes a height of 0 instead of a
        // lookup error.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }
}
