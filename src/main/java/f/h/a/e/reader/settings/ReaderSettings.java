/*
 * Stores reader preferences under fixed SpUtils keys, with one shared instance held by
 * InstanceHolder. Most getters read the preference on each call, using a default when it is unset,
 * and setters write it back at once. getPageMode instead caches its value in pageMode. The page
 * style is saved as Gson JSON of a BookBackgroundBean and falls back to PageStyleManager's default
 * style.
 */
package f.h.a.e.reader.settings;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import com.zalratec.app.base.util.SpUtils;
import f.h.a.e.reader.session.PageStyleManager;
import com.blankj.utilcode.util.GsonUtils;

public class ReaderSettings {
    // 4 means the page mode has not been read from preferences yet
    public int pageMode = 4;

    public static ReaderSettings getInstance() {
        return InstanceHolder.getInstance();
    }

    public float getSpacingRatio() {
        return SpUtils.getFloat(Utils.getApp(), "shared_book_spacing_ratio", 0.8F);
    }

    /**
     * Reads the preference on every call, unlike getPageMode, and returns 2 when it is unset.
     */
    public int getSavedPageMode() {
        return SpUtils.getInt(Utils.getApp(), "shared_book_page_mode", 2);
    }

    public int getPageMode() {
        // Only the first call reads preferences, and later calls return the cached field.
        // setPageMode writes the preference without updating this cache.
        if(pageMode == 4)
            pageMode = SpUtils.getInt(Utils.getApp(), "shared_book_page_mode", 2);
        return pageMode;
    }

    public BookBackgroundBean getPageStyle() {
        String styleJson = SpUtils.getString(Utils.getApp(),"shared_book_page_style_new","");
        BookBackgroundBean bean;
        // An empty or missing value yields a fresh default style instead of null.
        if(TextUtils.isEmpty(styleJson)) {
            bean = PageStyleManager.getInstance().createDefaultPageStyle();
        }else {
            String logEntry = "getPageStyle: "+styleJson;
            bean = GsonUtils.fromJson(styleJson,BookBackgroundBean.class);
        }
        return bean;
    }

    public int getTextFont() {
        return SpUtils.getInt(Utils.getApp(), "shared_book_text_font", 1);
    }

    public int getTextSize() {
        return SpUtils.getInt("shared_book_text_size", 16);
    }

    public boolean isHorizontalGuideTipsShown() {
        return SpUtils.getBoolean(Utils.getApp(), "shared_h_book_guide_tips", true);
    }

    public boolean isVerticalGuideTipsShown() {
        return SpUtils.getBoolean(Utils.getApp(), "shared_v_book_guide_tips", true);
    }

    public boolean isDarkMode() {
        BookBackgroundBean bean = getPageStyle();
        // Dark mode comes from whichever part matches the background type. A bgDarkMode of 0 means
        // dark for both colour and image styles.
        if(bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
            return bean.getBackgroundColor().getBgDarkMode() == 0;
        }

        return bean.getBackgroundImage().getBgDarkMode() == 0;
    }

    public void setBrightness(int value) {
        SpUtils.put(Utils.getApp(), "shared_book_brightness", value);
    }

    public void setHorizontalGuideTips(boolean show) {
        SpUtils.put(Utils.getApp(), "shared_h_book_guide_tips", show);
    }

    public void setSpacingRatio(float ratio) {
        SpUtils.put(Utils.getApp(), "shared_book_spacing_ratio", ratio);
    }

    public void savePageStyleByDarkMode() {
        // Switches the style: one that does not count as dark is replaced by the night style, and
        // a dark one by the default style. Any custom or image style saved before is overwritten.
        if(!ReaderSettings.getInstance().isDarkMode()) {
            SpUtils.put(Utils.getApp(),"shared_book_page_style_new", GsonUtils.toJson(PageStyleManager.getInstance().createNightPageStyle()));
        }else {
            SpUtils.put(Utils.getApp(),"shared_book_page_style_new",GsonUtils.toJson(PageStyleManager.getInstance().createDefaultPageStyle()));
        }
    }

    public void setPageMode(int mode) {
        SpUtils.put(Utils.getApp(), "shared_book_page_mode", mode);
    }

    /**
     * Updates the cache that getPageMode returns, but writes the shared_book_page_mode_pre key,
     * not the key getPageMode reads first.
     */
    public void rememberPageMode(int mode) {
        SpUtils.put(Utils.getApp(), "shared_book_page_mode_pre", mode);
        this.pageMode = mode;
    }

    public void setPageStyle(BookBackgroundBean style) {
        SpUtils.put(Utils.getApp(), "shared_book_page_style_new", GsonUtils.toJson(style));
    }

    public void setTextFont(int fontType) {
        SpUtils.put(Utils.getApp(), "shared_book_text_font", fontType);
    }

    public void setTextSize(int size) {
        SpUtils.put(Utils.getApp(), "shared_book_text_size", size);
    }

    public void setVerticalGuideTips(boolean show) {
        SpUtils.put(Utils.getApp(), "shared_v_book_guide_tips", show);
    }

    /**
     * The instance is a static final field, created when the holder class is first used.
     */
    public static class InstanceHolder {
        public static final ReaderSettings instance = new ReaderSettings();

        public static ReaderSettings getInstance() {
            return instance;
        }
    }
}
