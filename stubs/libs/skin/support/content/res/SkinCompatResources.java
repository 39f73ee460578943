// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/** Resolves a resource to its "name_skinName" twin when the current skin has one. */
public class SkinCompatResources {
    /**
     * This stub only looks up a same-package twin named entry_skin, unlike skin-support, which can
     * also take skins from separate skin packages.
     */
    public static int getTargetResId(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        String skin = manager == null ? null : manager.getCurSkinName();
        if (TextUtils.isEmpty(skin) || resId == 0) return resId;
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skin,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, getTargetResId(context, resId));
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return ContextCompat.getDrawable(context, getTargetResId(context, resId));
    }
}
