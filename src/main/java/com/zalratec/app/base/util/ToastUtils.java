/*
 * Thin wrappers over the utilcode toast helpers for short toasts, plus a guard that shows a dialog
 * only when its host activity permits it.
 */
package com.zalratec.app.base.util;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.ActivityUtils;

/** Short toasts, and dialogs shown only while their screen is alive. */
public class ToastUtils {
    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void show(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showDialog(Dialog dialog) {
        Activity activity = ActivityUtils.getActivityByContext(dialog.getContext());
        // The dialog shows when it is not already showing and either no activity can be found for
        // its context or that activity is still alive; a finishing activity skips the call.
        if (!dialog.isShowing() && (activity == null || ActivityUtils.isActivityAlive(activity))) {
            dialog.show();
        }
    }
}
