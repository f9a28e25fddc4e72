// Plain stand-in for Umeng common's UMConfigure (the served AAR's bytecode fails the JVM's verifier
// under Robolectric): the test-device info is this device's Android id and no MAC address.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;

public class UMConfigure {

    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), ""};
    }
}
