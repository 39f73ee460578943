// Small stand-in for AndroidAutoSize, written for this build; not the library itself.
package me.jessyan.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    /**
     * Sets the density of these resources so that the screen is sizeInDp wide (or high), keeping
     * the system's font scale.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (screenSize <= 0 || sizeInDp <= 0) return;
        float density = screenSize / sizeInDp;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        dm.density = density;
        dm.densityDpi = (int) (density * 160);
        dm.scaledDensity = density * fontScale;
        Configuration config = resources.getConfiguration();
        config.densityDpi = dm.densityDpi;
        config.screenWidthDp = (int) (dm.widthPixels / density);
        config.screenHeightDp = (int) (dm.heightPixels / density);
    }
}
