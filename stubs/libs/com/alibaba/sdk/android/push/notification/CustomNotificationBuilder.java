// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

/** Holds the notification styles by id. */
public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();
    private final SparseArray<BasicCustomPushNotification> mNotifications = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() { return INSTANCE; }

    public boolean setCustomNotification(int customNotificationId, BasicCustomPushNotification notification) {
        if (customNotificationId <= 0 || notification == null) return false;
        mNotifications.put(customNotificationId, notification);
        return true;
    }
}
