package com.zalratec.app.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

/** Facts about the phone that the web pages and the support mail carry. */
public class AppInfoUtils {
    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    public static AppInfoUtils getInstance() {
        return INSTANCE;
    }

    /** The SIM operator's name, empty without a SIM. */
    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** Maker, model and Android version, e.g. "Google Pixel 7/Android 14". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "/Android " + Build.VERSION.RELEASE;
    }

    /** Opens a mail app addressed to the given address. */
    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, null));
        }
    }
}
