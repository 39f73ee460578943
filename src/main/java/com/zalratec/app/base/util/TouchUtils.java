package com.zalratec.app.base.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {
    /** True when the event's screen point falls on the visible view. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
