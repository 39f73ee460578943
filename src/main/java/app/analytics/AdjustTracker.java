/*
 * Reports attribution events through the Adjust SDK, with event names taken from EventLabels.
 * Plain events carry the stored user id as a callback parameter. trackReadChapter and
 * trackFirstOpen keep their own state in the default SPUtils preferences: a chapter-read counter
 * and a first-open flag, both kept across launches. trackPurchase maps a store SKU to an event
 * name and hands it to trackRevenue, which drops non-positive amounts.
 */
package app.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.Utils;

import com.zalratec.app.base.util.SpUtils;
import com.blankj.utilcode.util.SPUtils;

public class AdjustTracker {

    public static void trackAdjustEvent(String event) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // The user id is read through SpUtils, not SPUtils, with -1 as the default, so an event
        // sent before any id is stored carries userId "-1".
        adjustEvent.addCallbackParameter("userId", String.valueOf(SpUtils.getInt(Utils.getApp(), "user_id", -1)));
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackReadChapter() {
        int readsCount = SPUtils.getInstance().getInt("read_chapter_count", 0);
        // The counter is incremented and saved before the switch, so the very first call stores 1
        // and sends readingChapter1; counts with no case (7 to 9, 11 to 14, above 100 and so on)
        // are still saved but send nothing.
        SPUtils.getInstance().put("read_chapter_count", ++readsCount);
        switch (readsCount) {
            case 1:
                trackAdjustEvent(EventLabels.readingChapter1);
                break;
            case 2:
                trackAdjustEvent(EventLabels.readingChapter2);
                break;
            case 3:
                trackAdjustEvent(EventLabels.readingChapter3);
                break;
            case 4:
                trackAdjustEvent(EventLabels.readingChapter4);
                break;
            case 5:
                // Reads 5 and 6 also log a fixed-name Facebook event before the Adjust one.
                FacebookAnalytics.getInstance().logEvent("level Achieved");
                trackAdjustEvent(EventLabels.readingChapter5);
                break;
            case 6:
                FacebookAnalytics.getInstance().logEvent("Add to wish cart");
                trackAdjustEvent(EventLabels.readingChapter6);
                break;
            case 10:
                trackAdjustEvent(EventLabels.readingChapter10);
                break;
            case 15:
                trackAdjustEvent(EventLabels.readingChapter15);
                break;
            case 20:
                trackAdjustEvent(EventLabels.readingChapter20);
                break;
            case 50:
                trackAdjustEvent(EventLabels.readingChapter50);
                break;
            case 100:
                trackAdjustEvent(EventLabels.readingChapter100);
                break;
        }
    }

    //只打开一次
    public static void trackFirstOpen() {
        // A missing flag reads as true, so the event fires on the first call and the flag is then
        // stored false, which skips every later call.
        boolean isFirst = SPUtils.getInstance().getBoolean("FIRST_OPEN", true);
        if (isFirst) {
            AdjustTracker.trackAdjustEvent(EventLabels.firstOpen);
            SPUtils.getInstance().put("FIRST_OPEN", false);
        }
    }

    public static void trackRevenue(String event, double revenue) {
        // Zero or negative revenue sends no event at all; any amount that is sent is always tagged
        // as USD.
        if (revenue <= 0) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event);
        adjustEvent.setRevenue(revenue, "USD");
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackPurchase(String skuId, double revenue) {
        // skuId must be non-null because equals is called on it; an SKU matching none of the ten
        // ids sends nothing.
        if (skuId.equals("deer_pur_100")) {
            trackRevenue(EventLabels.purchaseCoins100, revenue);
        } else if (skuId.equals("deer_pur_300")) {
            trackRevenue(EventLabels.purchaseCoins300, revenue);
        } else if (skuId.equals("deer_pur_500")) {
            trackRevenue(EventLabels.purchaseCoins500, revenue);
        } else if (skuId.equals("deer_pur_1000")) {
            trackRevenue(EventLabels.purchaseCoins1000, revenue);
        } else if (skuId.equals("deer_pur_2000")) {
            trackRevenue(EventLabels.purchaseCoins2000, revenue);
        } else if (skuId.equals("deer_pur_3000")) {
            trackRevenue(EventLabels.purchaseCoins3000, revenue);
        } else if (skuId.equals("deer_pur_5000")) {
            trackRevenue(EventLabels.purchaseCoins5000, revenue);
        } else if (skuId.equals("deer_pur_10000")) {
            trackRevenue(EventLabels.purchaseCoins10000, revenue);
        } else if (skuId.equals("deer_push_month")) {
            trackRevenue(EventLabels.subMonth, revenue);
        } else if (skuId.equals("deer_push_week")) {
            trackRevenue(EventLabels.subWeek, revenue);
        }
    }
}
