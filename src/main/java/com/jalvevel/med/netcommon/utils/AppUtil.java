/*
 * Gives netcommon code the app-wide Context by forwarding to JalvevelApplication.getContext().
 */
package com.jalvevel.med.netcommon.utils;

import android.content.Context;

import com.jalvevel.med.JalvevelApplication;

/**
 * 全局 Context
 */
public class AppUtil {

    public static Context getContext() {
        return JalvevelApplication.getContext();
    }
}
