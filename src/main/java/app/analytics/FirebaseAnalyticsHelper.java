/*
 * Lazy-holder singleton that fetches the FirebaseAnalytics instance for the application context
 * once, when the holder is first initialized, and logs events with one string parameter each.
 */
package app.analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    public FirebaseAnalytics firebaseAnalytics;

    public static FirebaseAnalyticsHelper getInstance() {
        return FirebaseAnalyticsHelper.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final FirebaseAnalyticsHelper instance = new FirebaseAnalyticsHelper();

        public static FirebaseAnalyticsHelper getInstance() {
            return instance;
        }
    }

    private FirebaseAnalyticsHelper() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp());
    }

    public void logEventWithParam(String eventAction, String param, String value) {
        Bundle params = new Bundle();
        // Each event carries exactly one string parameter, keyed by param.
        params.putString(param, value);
        firebaseAnalytics.logEvent(eventAction, params);
    }

}
