// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push.notification;

/** A notification style: how a push is announced. */
public class BasicCustomPushNotification {
    /** 0 silent, 1 vibrate, 2 sound, 3 both. */
    private int remindType = 3;

    public void setRemindType(int remindType) { this.remindType = remindType; }
}
