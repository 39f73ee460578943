/*
 * Tells whether a Context still belongs to a live Activity, so asynchronous image loads can skip a
 * screen that is finishing or already destroyed.
 */
package com.zalratec.app.base.util.picture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
  * 页面工具类
  */
public class ActivityUtils {


    /**
     * 判断Activity/Context是否存活
     */
    public static boolean isContextAlive(Context context) {
        // The Activity check must come first, because an Activity is itself a ContextWrapper and
        // would otherwise be judged by its base context.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isActivityFinished(activity);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext = contextWrapper.getBaseContext();
            // Only one level of wrapping is undone. Any context not tied to an Activity this way,
            // such as the Application, counts as alive.
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                return !isActivityFinished(activity);
            }
        }
        return true;
    }

    /**
     * 判断Activity是否已销毁
     */
    public static boolean isActivityFinished(Activity activity) {
        // A null activity counts as finished.
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
