/*
 * Describes one bottom tab: its label, a drawable resource id and which of five tab kinds it is.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.datasource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBean {
    /**
     * Source-retention constants naming the tab kinds. TabFactory compares tabIndex against these
     * values to pick the button layout and the fragment.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {
        int TAB_LIBRARY = 0;
        int TAB_DISCOVER = 1;
        int TAB_REWARDS = 2;
        int TAB_GENRES = 3;
        int TAB_ME = 4;
    }

    /**
     * tabIndex should be one of the TabIndex values; any other value leaves TabFactory without a
     * fragment.
     */
    public TabBean(String tabText, int tabImage, int tabIndex) {
        this.tabText = tabText;
        this.tabImage = tabImage;
        this.tabIndex = tabIndex;
    }

    private String tabText;
    private int tabImage;
    private int tabIndex;

    public int getTabImage() {
        return tabImage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabImage(int tabImage) {
        this.tabImage = tabImage;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }


}
