package app.reader.core.base.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated taps: a tap counts as too fast when it comes less than 500 ms after the previous
 * tap on the same view (or, for {@link #isFastClick()}, after the previous untargeted tap).
 */
public class ClickFilter {
    private static final long INTERVAL = 500L;
    private long lastTime = -INTERVAL;
    private int lastId = View.NO_ID;

    public boolean isFastClick() {
        return check(View.NO_ID);
    }

    public boolean isFastClick(View view) {
        return check(view == null ? View.NO_ID : view.getId());
    }

    public boolean isInvalidClick(View view) {
        return isFastClick(view);
    }

    private boolean check(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastTime < INTERVAL;
        lastTime = now;
        lastId = id;
        return fast;
    }
}
