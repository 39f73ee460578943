// Small stand-in for the Adjust SDK v4 API, written for this build; not the library itself.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * No attribution server is reachable here. onCreate gives this install a locally generated adid
 * (kept across launches); tracking sends nothing and only keeps the last event and subscription
 * (package fields); no deferred deep link ever arrives; the Google ad id is unknown (null).
 */
public class Adjust {
    static AdjustConfig sConfig;
    static String sAdid;
    static boolean sResumed;
    static AdjustEvent sLastEvent;
    static AdjustPlayStoreSubscription sLastSubscription;

    public static synchronized void onCreate(AdjustConfig config) {
        if (sConfig != null) return;
        sConfig = config;
        SharedPreferences prefs = config.context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        sAdid = prefs.getString("adid", null);
        if (sAdid == null) {
            sAdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", sAdid).apply();
        }
    }

    public static void onResume() { sResumed = true; }

    public static void onPause() { sResumed = false; }

    public static String getAdid() { return sConfig == null ? null : sAdid; }

    public static void trackEvent(AdjustEvent event) {
        if (sConfig != null) sLastEvent = event;
    }

    public static void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
        if (sConfig != null) sLastSubscription = subscription;
    }

    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdRead) {
        new Handler(Looper.getMainLooper()).post(() -> onDeviceIdRead.onGoogleAdIdRead(null));
    }
}
