/*
 * Builds the ordered list of TabBeans for the main screen from string and drawable resources and
 * two stored preferences. Library, Discover, Genres and Me are always added, in that order. The
 * Rewards tab is inserted between Discover and Genres only when the stored flags allow it.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.datasource;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;

import com.zalratec.app.base.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class TabProvider {

    private static final String TAG = "TabProvider";

    public static List<TabBean> createTabBeanByChannel() {
        List<TabBean> tabBeans = new ArrayList<>(3);

        // The title and drawable arrays are parallel: index i in each belongs to the same tab, so
        // both must keep the order used by the beans built below.
        String[] tabTitles = new String[]{Utils.getApp().getString(R.string.dranonex_app_tab_library),
                Utils.getApp().getString(R.string.dranonex_app_tab_discover),
                Utils.getApp().getString(R.string.dranonex_app_tab_rewards),
                Utils.getApp().getString(R.string.dranonex_app_tab_genres),
                Utils.getApp().getString(R.string.dranonex_app_tab_me)};

        int[] tabDrawable = new int[]{R.drawable.dranonex_app_tab_bookshelf_selector,
                R.drawable.dranonex_app_tab_discover_selector,
                R.drawable.dranonex_app_tab_rewards_selector,
                R.drawable.dranonex_app_tab_genres_selector,
                R.drawable.dranonex_app_tab_me_selector
        };
        TabBean bookShelfTab = new TabBean(tabTitles[0], tabDrawable[0], TabBean.TabIndex.TAB_LIBRARY);
        TabBean bookStoreTab = new TabBean(tabTitles[1], tabDrawable[1], TabBean.TabIndex.TAB_DISCOVER);
        TabBean welfareTab = new TabBean(tabTitles[2], tabDrawable[2], TabBean.TabIndex.TAB_REWARDS);
        TabBean genresTab = new TabBean(tabTitles[3], tabDrawable[3], TabBean.TabIndex.TAB_GENRES);
        TabBean meTab = new TabBean(tabTitles[4], tabDrawable[4], TabBean.TabIndex.TAB_ME);

        tabBeans.add(bookShelfTab);
        tabBeans.add(bookStoreTab);
        // The welfare state defaults to 1 when unset. The rewards tab is added only if another
        // value was stored and the vest flag is false. For example, state 0 with vest false gives
        // five tabs, while state 0 with vest true, or state 1, gives four.
        int welfareState = SpUtils.getInt("config_welfare_state", 1);
        boolean hasVest = SpUtils.getBoolean("config_vest", false);
        String logMessage = "createTabBeanByChannel welfareState = " + welfareState
                + " configVest = " + hasVest;
        if (welfareState != 1 && !hasVest) {
            tabBeans.add(welfareTab);
        }
        tabBeans.add(genresTab);
        tabBeans.add(meTab);
        return tabBeans;
    }

}
