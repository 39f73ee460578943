/*
 * Styles one activity's status bar through StatusBarController and hides the soft keyboard on
 * teardown. The constructor captures the controller and the input manager. initImmersionBar
 * optionally marks a title view, then picks dark or light status-bar text from NightModeUtils.
 * destroy hides the keyboard and drops the input manager.
 */
package app.immersion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lib.statusbar.StatusBarController;

import java.lang.ref.WeakReference;

public class ImmersionBarDelegate implements ImmersionDelegate {

    /**
     * Held weakly so the delegate does not keep a finished activity alive; hideKeyboard returns
     * early once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;
    public StatusBarController immersionBar;
    public InputMethodManager inputMethodManager;
    /**
     * Alpha applied with dark status-bar text in day mode; night mode uses 1.0 instead.
     */
    public float alpha = 0.2f;
    public View targetView;

    public ImmersionBarDelegate(Activity activity) {
        activityRef = new WeakReference<>(activity);
        immersionBar = StatusBarController.with(activity);
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    public ImmersionBarDelegate(Activity activity, View targetView) {
        this(activity);
        this.targetView = targetView;
    }

    public StatusBarController getImmersionBar() {
        return immersionBar;
    }

    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        View view = activityRef.get().getCurrentFocus();
        // Re-fetched here because destroy nulls the field, so a call after destroy still finds the
        // service.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activityRef.get().getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (null != inputMethodManager && null != view) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void destroy() {
        hideKeyboard();
        inputMethodManager = null;
    }

    @Override
    public void initImmersionBar() {
        if (targetView != null) {
            immersionBar.titleBar(targetView);
        }
        if (null != immersionBar && immersionBar.getActivity() != null) {
            try {
                // Night mode gets light status-bar text at full alpha; day mode gets dark text at
                // the alpha field's value.
                if(NightModeUtils.isNightMode()){
                    immersionBar.statusBarDarkFont(false, 1.0f);
                    immersionBar.init();
                }else{
                    immersionBar.statusBarDarkFont(true, alpha);
                    immersionBar.init();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
