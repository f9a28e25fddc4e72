// Stands in for LeanCloud ChatKit's LCIMLogUtils (not published): writes an exception to the log.
package cn.leancloud.chatkit.utils;

import android.util.Log;

public class LCIMLogUtils {
    private static final String TAG = "LCChatKit";

    public static void logException(Throwable e) {
        if (e != null) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
