package com.dalberen.fiction.app_dranonex;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import f.h.a.e.i.flags.Stub;

/** The push messages that initPush registers for: each one tells Discover and Me to show the inbox red dot. */
public class PushMessageReceiver extends MessageReceiver {
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        EventBus.getDefault().post(new Stub());
    }
}
