package com.zalratec.app.base.util;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts for the account, purchase and message screens. */
public class TimeDiffUtils {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** The English short name of a month numbered 1 to 12. */
    public static String monthName(int month) {
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1];
    }

    public static String getMonthName(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return monthName(c.get(Calendar.MONTH) + 1);
    }

    /** How long ago the time was: "just now", "5 minutes ago", … then the date after a week. */
    public static String formatTimeDiff(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < HOUR) {
            return ago(diff / MINUTE, "minute");
        } else if (diff < DAY) {
            return ago(diff / HOUR, "hour");
        } else if (diff < 7 * DAY) {
            return ago(diff / DAY, "day");
        }
        return format(millis, "yyyy-MM-dd");
    }

    private static String ago(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    public static long hoursBetween(long later, long earlier) {
        return (later - earlier) / HOUR;
    }

    public static boolean isSameDay(long a, long b) {
        return format(a, "yyyyMMdd").equals(format(b, "yyyyMMdd"));
    }
}
