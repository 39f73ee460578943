// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the app's push receiver: the library hands each arriving notification to it (action
 * com.alibaba.sdk.android.push.RECEIVE, title and summary extras). No push service runs here, so
 * nothing sends one.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), new HashMap<>());
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
