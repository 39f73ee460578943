package com.zalratec.app.base.util;

/**
 * UI flags around the promotion banners: the book banner and the home cover, once closed, stay
 * closed; the back-press intercept lasts while the shelf is in edit mode.
 */
public class BannerPrefs {
    private static boolean backInterceptEnabled;

    public static boolean isBannerClosed() {
        return SpUtils.getBoolean("banner_closed", false);
    }

    public static void setBannerClosed(boolean closed) {
        SpUtils.put("banner_closed", closed);
    }

    public static boolean isCoverClosed() {
        return SpUtils.getBoolean("cover_closed", false);
    }

    public static void setCoverClosed(boolean closed) {
        SpUtils.put("cover_closed", closed);
    }

    public static boolean isBackInterceptEnabled() {
        return backInterceptEnabled;
    }

    public static void setBackInterceptEnabled(boolean enabled) {
        backInterceptEnabled = enabled;
    }
}
