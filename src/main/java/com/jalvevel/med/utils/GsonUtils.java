/*
 * Holds one Gson for the whole process; both getters return it, and Gson instances are
 * thread-safe.
 */
package com.jalvevel.med.utils;

import com.google.gson.Gson;

/**
 * 全局共用一个 Gson
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
