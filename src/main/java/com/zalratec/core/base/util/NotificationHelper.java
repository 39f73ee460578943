/*
 * Checks whether the app's notifications are enabled and opens the system screen where the user
 * can change that. The screen opened depends on the Android version: 8.0 and later use the public
 * settings action keyed by package, while older versions pass both the package name and uid as
 * extras.
 */
package com.zalratec.core.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may post notifications, and the way to its system notification settings. */
public class NotificationHelper {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context, ApplicationInfo info) {
        Intent intent;
        // From Android 8.0 (API 26) the documented action with EXTRA_APP_PACKAGE is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, info.packageName);
        } else {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", info.packageName)
                    .putExtra("app_uid", info.uid);
        }
        // NEW_TASK lets this start from any Context, such as an application context, not only from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
