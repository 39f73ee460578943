package com.zalratec.app.base.util;

import com.blankj.utilcode.util.AppUtils;

/** Which sign-in apps are on the phone, to choose the login buttons. */
public class AppInstallChecker {
    public static boolean isFacebookInstalled() {
        return AppUtils.isAppInstalled("com.facebook.katana");
    }

    public static boolean isGoogleInstalled() {
        return AppUtils.isAppInstalled("com.google.android.gms");
    }
}
