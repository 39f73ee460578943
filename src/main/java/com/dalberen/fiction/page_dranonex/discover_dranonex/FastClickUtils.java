package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

/** Drops a second click on the same view within half a second. */
public class FastClickUtils {
    private static final long INTERVAL = 500L;
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        boolean fast = view.getId() == lastId && now - lastTime < INTERVAL;
        lastId = view.getId();
        lastTime = now;
        return fast;
    }
}
