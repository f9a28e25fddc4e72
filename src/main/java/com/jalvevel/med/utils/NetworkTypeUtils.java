/*
 * Sorts the active network reported by ConnectivityManager into the none, mobile or WiFi codes
 * above.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型：10 为 WiFi，1 为移动网络，0 为无网络
 */
public class NetworkTypeUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 10;

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Every connected type other than WiFi, ethernet or Bluetooth included, is reported as
        // mobile.
        return NETWORK_MOBILE;
    }
}
