/*
 * Lazy-holder singleton around one Facebook AppEventsLogger created from the application context.
 * The logger field is static but only assigned in the private constructor, so it stays null until
 * getInstance has first run.
 */
package app.analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalytics {

    public static AppEventsLogger appEventsLogger;

    public static FacebookAnalytics getInstance() {
        return FacebookAnalytics.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final FacebookAnalytics instance = new FacebookAnalytics();

        public static FacebookAnalytics getInstance() {
            return instance;
        }
    }

    private FacebookAnalytics() {
        appEventsLogger = AppEventsLogger.newLogger(Utils.getApp());
    }

    public void logPurchase(Double price) {
        // new BigDecimal(double) keeps the exact binary value, so 0.99 arrives as a long decimal
        // slightly below 0.99; a null price fails on unboxing.
        appEventsLogger.logPurchase(new BigDecimal(price), Currency.getInstance("USD"));
    }

    public void logEvent(String logEventName) {
        appEventsLogger.logEvent(logEventName);
    }

    public void logEventWithParam(String logEventName, String param, String value) {
        Bundle params = new Bundle();
        params.putString(param, value);
        appEventsLogger.logEvent(logEventName, params);
    }
}
