/*
 * Fans one analytics event out to several backends, each time with a single key and value.
 * trackAllEvents also reports to the app server and always sends the value "1"; the other helpers
 * skip the server and send a page id or a caller-given value. Only trackEarnBonusLoading and
 * trackEventAll catch exceptions, and they wrap the whole sequence, so a failure in one backend
 * skips the backends after it.
 */
package app.analytics;

public class EventTracker {

    //所有需要上报的都可以放如下函数，也可以按需直接各自处理
    public static void trackAllEvents(String eventType, String eventLabel) {
        // The label becomes the parameter key in every backend; the server reporter parses "1" as
        // a JSON number, so label "signin" yields {"signin":1} on the server.
        ServerEventReporter.reportEvent(eventType, eventLabel, "1");
        TalkingDataTracker.trackEvent(eventType, eventLabel, "1");
        FirebaseAnalyticsHelper.getInstance().logEventWithParam(eventType, eventLabel, "1");
        FacebookAnalytics.getInstance().logEventWithParam(eventType, eventLabel, "1");
    }

    public static void trackEarnBonusLoading(String pageID) {
        // Any exception from any of the three calls is caught and dropped silently, so callers
        // never see it.
        try {
            TalkingDataTracker.trackEvent("Earn_Bonus_loading", "Page_show", pageID);
            FirebaseAnalyticsHelper.getInstance().logEventWithParam("Earn_Bonus_loading", "Page_show", pageID);
            FacebookAnalytics.getInstance().logEventWithParam("Earn_Bonus_loading", "Page_show", pageID);
        }catch (Exception e){}

    }

    public static void trackEventAll(String eventName, String param1, String param2) {
        try {
            TalkingDataTracker.trackEvent(eventName, param1, param2);
            FirebaseAnalyticsHelper.getInstance().logEventWithParam(eventName, param1, param2);
            FacebookAnalytics.getInstance().logEventWithParam(eventName, param1, param2);

        } catch (Exception e) {

        }
    }

    public static void trackLuckyDrawLoading(String pageID) {
        // With no try block here, an exception from any backend propagates to the caller and skips
        // the backends after it.
        TalkingDataTracker.trackEvent("LuckyDrawLoading", "page_show", pageID);
        FirebaseAnalyticsHelper.getInstance().logEventWithParam("LuckyDrawLoading", "page_show", pageID);
        FacebookAnalytics.getInstance().logEventWithParam("LuckyDrawLoading", "page_show", pageID);
    }

    public static void trackInviteLoading(String pageID) {
        TalkingDataTracker.trackEvent("InviteLoading", "page_show", pageID);
        FirebaseAnalyticsHelper.getInstance().logEventWithParam("InviteLoading", "page_show", pageID);
        FacebookAnalytics.getInstance().logEventWithParam("InviteLoading", "page_show", pageID);
    }

    public static void trackLibraryClick(String pageID) {
        // Sends "library" in lower case, while trackLibraryTabClick sends "Library"; the two event
        // names differ only in capitalization.
        TalkingDataTracker.trackEvent("library", "click", pageID);
        FirebaseAnalyticsHelper.getInstance().logEventWithParam("library", "click", pageID);
        FacebookAnalytics.getInstance().logEventWithParam("library", "click", pageID);
    }

    public static void trackLibraryTabClick(String pageID) {
        TalkingDataTracker.trackEvent("Library", "click", pageID);
        FirebaseAnalyticsHelper.getInstance().logEventWithParam("Library", "click", pageID);
        FacebookAnalytics.getInstance().logEventWithParam("Library", "click", pageID);
    }

    public static void trackReadingReferenceClick(String pageID) {
        TalkingDataTracker.trackEvent("ReadingReference", "click", pageID);
        FirebaseAnalyticsHelper.getInstance().logEventWithParam("ReadingReference", "click", pageID);
        FacebookAnalytics.getInstance().logEventWithParam("ReadingReference", "click", pageID);
    }

}
