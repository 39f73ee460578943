/*
 * Holds the analytics event names and three feature switches shared by the app. Every name is a
 * static final String read from string resources when the class is first loaded, through
 * StringUtils or through DranoNexApp's app context, so each keeps the text of the configuration
 * current at that moment and never changes afterwards. The switches start false and are set either
 * from a flag string through the update methods, which test for a fixed substring, or directly
 * through the set methods; the is methods read them back.
 */
package app.analytics;

import android.text.TextUtils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.app_dranonex.DranoNexApp;

import com.blankj.utilcode.util.StringUtils;

public class EventLabels {

    /**
     * Public and mutable, so code can also read or write them directly without the accessors; they
     * are not volatile and no lock guards them.
     */
    public static boolean welfareEnabled, lotteryEnabled, inviteEnabled;

    public static boolean isWelfareEnabled() {
        return welfareEnabled;
    }

    public static boolean isLotteryEnabled() {
        return lotteryEnabled;
    }

    public static boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public static void updateWelfareFlag(String welFlag) {
        // TextUtils.isEmpty is true for both null and "", so either turns the switch off rather
        // than throwing.
        if (TextUtils.isEmpty(welFlag)) {
            welfareEnabled = false;
            return;
        }
        // A plain substring test: "welfare,invite" turns it on, and so would any text that
        // contains "welfare" inside a longer word.
        welfareEnabled = welFlag.contains("welfare");
    }

    /**
     * Sets the switch without parsing, overriding any earlier updateWelfareFlag result; whichever
     * call runs last wins.
     */
    public static void setWelfareEnabled(boolean flag) {
        welfareEnabled = flag;
    }

    public static void updateLotteryFlag(String lotFlag) {
        if (TextUtils.isEmpty(lotFlag)) {
            lotteryEnabled = false;
            return;
        }
        // Same rule as the welfare switch, testing for "lottery"; for example "invite" alone
        // leaves lotteryEnabled false.
        lotteryEnabled = lotFlag.contains("lottery");
    }

    public static void setLotteryEnabled(boolean flag) {
        lotteryEnabled = flag;
    }

    public static void updateInviteFlag(String invFlag) {
        if (TextUtils.isEmpty(invFlag)) {
            inviteEnabled = false;
            return;
        }
        // Same substring test for "invite"; an input such as "welfare,lottery" sets this switch
        // false.
        inviteEnabled = invFlag.contains("invite");
    }

    public static void setInviteEnabled(boolean flag) {
        inviteEnabled = flag;
    }

    /**
     * All fields below are resolved during static initialization, in declaration order, so the
     * first access to any member of this class, even a switch getter, triggers every resource
     * lookup.
     */
    public static final String readingStart = StringUtils.getString(R.string.dranonex_reading_start);

    /**
     * Milestone names sent by AdjustTracker.trackReadChapter when the persisted read count reaches
     * 1 to 6, 10, 15, 20, 50 or 100.
     */
    public final static String readingChapter1 = StringUtils.getString(R.string.dranonex_reading_chapter_num1);
    public final static String readingChapter2 = StringUtils.getString(R.string.dranonex_reading_chapter_num2);
    public final static String readingChapter3 = StringUtils.getString(R.string.dranonex_reading_chapter_num3);
    public final static String readingChapter4 = StringUtils.getString(R.string.dranonex_reading_chapter_num4);
    public final static String readingChapter5 = StringUtils.getString(R.string.dranonex_reading_chapter_num5);
    public final static String readingChapter6 = StringUtils.getString(R.string.dranonex_reading_chapter_num6);
    public final static String readingChapter10 = StringUtils.getString(R.string.dranonex_reading_chapter_num10);
    public final static String readingChapter15 = StringUtils.getString(R.string.dranonex_reading_chapter_num15);
    public final static String readingChapter20 = StringUtils.getString(R.string.dranonex_reading_chapter_num20);
    public final static String readingChapter50 = StringUtils.getString(R.string.dranonex_reading_chapter_num50);
    public final static String readingChapter100 = StringUtils.getString(R.string.dranonex_reading_chapter_num100);

    /**
     * Names numbered by a display count: 1 through 10, then only 15 and 20.
     */
    public static final String displayVideo1 = StringUtils.getString(R.string.dranonex_display_video_num1);
    public static final String displayVideo2 = StringUtils.getString(R.string.dranonex_display_video_num2);
    public static final String displayVideo3 = StringUtils.getString(R.string.dranonex_display_video_num3);
    public static final String displayVideo4 = StringUtils.getString(R.string.dranonex_display_video_num4);
    public static final String displayVideo5 = StringUtils.getString(R.string.dranonex_display_video_num5);
    public static final String displayVideo6 = StringUtils.getString(R.string.dranonex_display_video_num6);
    public static final String displayVideo7 = StringUtils.getString(R.string.dranonex_display_video_num7);
    public static final String displayVideo8 = StringUtils.getString(R.string.dranonex_display_video_num8);
    public static final String displayVideo9 = StringUtils.getString(R.string.dranonex_display_video_num9);
    public static final String displayVideo10 = StringUtils.getString(R.string.dranonex_display_video_num10);

    public static final String displayVideo15 = StringUtils.getString(R.string.dranonex_display_video_num15);
    public static final String displayVideo20 = StringUtils.getString(R.string.dranonex_display_video_num20);


    /**
     * This first interstitial name is read through DranoNexApp's context rather than StringUtils;
     * both read the app's string resources, but that context must already be set when this class
     * loads.
     */
    public static final String displayInterstitial1 = DranoNexApp.getAppContext().getString(R.string.dranonex_display_interstitial_num1);
    public static final String displayInterstitial2 = StringUtils.getString(R.string.dranonex_display_insertitial_num2);
    public static final String displayInterstitial3 = StringUtils.getString(R.string.dranonex_display_interstitial_mum3);
    public static final String displayInterstitial4 = StringUtils.getString(R.string.dranonex_display_interstitial_num4);
    public static final String displayInterstitial5 = StringUtils.getString(R.string.dranonex_display_interstitial_num5);
    public static final String displayInterstitial6 = StringUtils.getString(R.string.dranonex_display_interstitial_num6);
    public static final String displayInterstitial7 = StringUtils.getString(R.string.dranonex_display_interstitial_num7);
    public static final String displayInterstitial8 = StringUtils.getString(R.string.dranonex_display_interstitial_num8);
    public static final String displayInterstitial9 = StringUtils.getString(R.string.dranonex_display_interstitial_num9);
    public static final String displayInterstitial10 = StringUtils.getString(R.string.dranonex_display_interstitial_num10);
    public static final String displayInterstitial15 = StringUtils.getString(R.string.dranonex_display_instersitial_num15);
    public static final String displayInterstitial20 = StringUtils.getString(R.string.dranonex_display_interstitial_num20);

    /**
     * Coin pack names that AdjustTracker.trackPurchase selects by SKU before sending them with
     * revenue.
     */
    public static final String purchaseCoins100 = StringUtils.getString(R.string.dranonex_purchase_coins_100);
    public static final String purchaseCoins300 = StringUtils.getString(R.string.dranonex_purchase_coins_300);
    public static final String purchaseCoins500 = StringUtils.getString(R.string.dranonex_purchase_coins_500);
    public static final String purchaseCoins1000 = StringUtils.getString(R.string.dranonex_purchase_coins_1000);
    public static final String purchaseCoins2000 = StringUtils.getString(R.string.dranonex_purchase_coins_2000);

    public static final String purchaseCoins3000 = StringUtils.getString(R.string.dranonex_purchase_coins_3000);
    public static final String purchaseCoins5000 = StringUtils.getString(R.string.dranonex_purchase_coins_5000);
    public static final String purchaseCoins10000 = StringUtils.getString(R.string.dranonex_purchase_coins_10000);

    /**
     * Subscription names; trackPurchase maps the monthly and weekly SKUs to subMonth and subWeek.
     */
    public static final String subYear = StringUtils.getString(R.string.dranonex_purchase_sub_year);
    public static final String subMonth = StringUtils.getString(R.string.dranonex_purchase_sub_month);
    public static final String subWeek = StringUtils.getString(R.string.dranonex_purchase_sub_week);

    /**
     * firstOpen is the name AdjustTracker.trackFirstOpen sends while the stored first-open flag is
     * still unset.
     */
    public static final String firstOpen = StringUtils.getString(R.string.dranonex_first_open);
    public static final String coinUnlock = StringUtils.getString(R.string.dranonex_coin_unlock);
    public static final String coinPurchase = StringUtils.getString(R.string.dranonex_coin_purchase);

    /**
     * Names for reading-time thresholds of 10, 30, 60 and 120, as numbered in their resource ids.
     */
    public static final String readingMinute10 = StringUtils.getString(R.string.dranonex_reading_minute_10);
    public static final String readingMinute30 = StringUtils.getString(R.string.dranonex_reading_minute_30);
    public static final String readingMinute60 = StringUtils.getString(R.string.dranonex_reading_minute_60);
    public static final String readingMinute120 = StringUtils.getString(R.string.dranonex_reading_minute_120);

    public static final String firstConsumptionCoins = StringUtils.getString(R.string.dranonex_first_consumption_coins);

    /**
     * These names come from DranoNexApp.getAppContext() instead of StringUtils, so they carry the
     * same requirement that the app context exists at class load.
     */
    public static final String autoUnlockChapter = DranoNexApp.getAppContext().getString(R.string.dranonex_auto_unlock_chapter);
    public static final String batchUnlockDisplay = DranoNexApp.getAppContext().getString(R.string.dranonex_batch_unlock_display);
    public static final String topUpClick = DranoNexApp.getAppContext().getString(R.string.dranonex_top_up_click);

    /**
     * Reads the same resource id as batchUnlockDisplay, so both fields hold identical text.
     */
    public static final String batchUnlockDisplayAlt = DranoNexApp.getAppContext().getString(R.string.dranonex_batch_unlock_display);
    public static final String unlockAnythingChapter = DranoNexApp.getAppContext().getString(R.string.dranonex_unlock_anything_chapter);

}
