/*
 * Checks the notification and overlay permissions against the application context, and opens the
 * system page where the user can change notification settings.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.jalvevel.med.JalvevelApplication;

/**
 * 通知与悬浮窗权限
 */
public class PermissionUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(JalvevelApplication.getContext()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From Android O the per-app notification page takes the package as an extra. Older
        // versions fall back to the app-details page, addressed by a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean canDrawOverlays() {
        // Before Android M the overlay permission is granted at install time, so this reports true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(JalvevelApplication.getContext());
    }
}
