// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

/**
 * Keeps the current skin name (stored across launches) and, when it changes, calls applySkin on
 * every SkinCompatSupportable view of the live activities. Only built-in skins are supported:
 * a skinned resource "name" is looked up as "name_skinName" in the app's own resources.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    private static SkinCompatManager sInstance;
    private final SharedPreferences mPrefs;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * These flags are only stored in this stub; the library uses them to skin the status bar
     * colour and window background.
     */
    private boolean mSkinStatusBarColorEnable = true, mSkinWindowBackgroundEnable = true;
    private String mSkinName;

    private SkinCompatManager(Context context) {
        mPrefs = context.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
        mSkinName = mPrefs.getString("skin-name", "");
    }

    public static SkinCompatManager getInstance() { return sInstance; }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) sInstance = new SkinCompatManager(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { sInstance.mActivities.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { sInstance.mActivities.remove(a); }
        });
        return sInstance;
    }

    /**
     * Inflaters are kept but never consulted here, whereas the library uses them to create
     * skinnable views during layout inflation.
     */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    public String getCurSkinName() { return mSkinName; }

    /** Loads the skin stored at the last launch. */
    public void loadSkin() { loadSkin(mSkinName, SKIN_LOADER_STRATEGY_BUILD_IN); }

    public void loadSkin(String skinName, int strategy) {
        // Any strategy but NONE, assets included, is treated as a built-in skin here, applied
        // synchronously; the library loads assets skins from a separate skin package.
        mSkinName = skinName == null || strategy == SKIN_LOADER_STRATEGY_NONE ? "" : skinName;
        mPrefs.edit().putString("skin-name", mSkinName).putInt("skin-strategy", strategy).apply();
        notifyUpdateSkin();
    }

    public void restoreDefaultTheme() { loadSkin("", SKIN_LOADER_STRATEGY_NONE); }

    public void notifyUpdateSkin() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getWindow() != null) applySkin(activity.getWindow().getDecorView());
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) ((SkinCompatSupportable) view).applySkin();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applySkin(group.getChildAt(i));
        }
    }
}
