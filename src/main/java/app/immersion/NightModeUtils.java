/*
 * Reports night mode when the current SkinCompatManager skin name contains "night"; a missing
 * manager or an empty skin name counts as day.
 */
package app.immersion;

import android.text.TextUtils;

import skin.support.SkinCompatManager;

public class NightModeUtils {

    /**
     * 是否夜间模式
     */
    public static boolean isNightMode(){
        if (SkinCompatManager.getInstance() != null) {
            String theme = SkinCompatManager.getInstance().getCurSkinName();
            if(TextUtils.isEmpty(theme)){
                return false;
            }
            return theme.contains("night");
        }
        return false;
    }
}
