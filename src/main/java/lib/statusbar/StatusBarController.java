/*
 * Wraps one ImmersionBar made for a given activity and keeps that activity for callers. The
 * configuring methods pass their arguments to the bar and return this for chaining; nothing is
 * applied until init runs, so it must come last.
 */
package lib.statusbar;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * ImmersionBar for one activity, which also tells the activity it serves.
 */
public class StatusBarController {
    private final Activity activity;
    private final ImmersionBar bar;

    private StatusBarController(Activity activity) {
        this.activity = activity;
        // The bar is created once here, so every chained call on this controller configures the
        // same bar.
        this.bar = ImmersionBar.with(activity);
    }

    public static StatusBarController with(Activity activity) {
        return new StatusBarController(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public StatusBarController titleBar(View view) {
        bar.titleBar(view);
        return this;
    }

    public StatusBarController statusBarDarkFont(boolean darkFont, float alpha) {
        bar.statusBarDarkFont(darkFont, alpha);
        return this;
    }

    /**
     * Applies the settings chained so far; settings added after this call are not applied.
     */
    public void init() {
        bar.init();
    }
}
