// Stands in for JPush (cn.jpush.android.api.JPushInterface), a push service that is not rebuilt: it
// only keeps the alias and the stopped/resumed state it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;
    private static boolean stopped;

    public static void stopPush(Context context) {
        // Only the flag is set here, while JPush itself halts its push service until resumePush is
        // called.
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
