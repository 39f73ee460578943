// Small stand-in for the TalkingData SDK, written for this build; not the library itself.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/** Analytics cannot reach TalkingData here: init and events do nothing. */
public class TCAgent {
    public static boolean LOG_ON = true;
    public static void init(Context context, String appId, String channelId) { }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> map) { }
}
