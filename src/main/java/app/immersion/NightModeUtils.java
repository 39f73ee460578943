package app.immersion;

import android.text.TextUtils;

import theme.ConfigHolder;

public class NightModeUtils {

    /**
     * 是否夜间模式
     */
    public static boolean isNightMode(){
        if (ConfigHolder.getInstance() != null) {
            String theme = ConfigHolder.getInstance().getThemeName();
            if(TextUtils.isEmpty(theme)){
                return false;
            }
            // Substring match, so any theme name containing "night" counts. A missing holder or
            // empty name means day mode.
            return theme.contains("night");
        }
        return false;
    }
}
