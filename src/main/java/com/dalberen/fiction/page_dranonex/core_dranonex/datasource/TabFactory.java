/*
 * Turns a TabBean into the pair the main screen needs for one tab: an inflated button and a new
 * fragment. The button layout depends only on whether the bean is the rewards tab. The fragment is
 * chosen by matching tabIndex against the five TabIndex values. Each call creates fresh instances,
 * so repeated calls for one bean give distinct buttons and fragments.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.datasource;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.TabButton;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.TabRewardButton;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverTabFragment;
import com.dalberen.fiction.page_dranonex.genres_dranonex.GenresTabFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.LibraryFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.MineFragment;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RewardsFragment;

import androidx.core.util.Pair;

public class TabFactory {
    public static Pair<TabButton, Fragment> createTabButtonAndFragment(LayoutInflater inflater,
                                                                       TabBean tabBean,
                                                                       ViewGroup container) {
        TabButton tabButton = null;
        if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            // attachToRoot is false, so the button is not added to container; the container only
            // supplies layout params. The root of this layout must be a TabRewardButton, or the
            // casts throw ClassCastException.
            tabButton = (TabButton) inflater.inflate(R.layout.dranonex_layouy_tab_rewards_button, container, false);
            TabRewardButton rewardButton = (TabRewardButton) tabButton;
            rewardButton.setTabImage(tabBean.getTabImage());
            rewardButton.setTabText(tabBean.getTabText());

        } else {
            tabButton = (TabButton) inflater.inflate(R.layout.dranonex_layouy_tab_button, container, false);
            tabButton.setTabImage(tabBean.getTabImage());
            tabButton.setTabText(tabBean.getTabText());
        }

        // Stays null when tabIndex matches none of the five values, so the pair's fragment can be
        // null. For example, an index of 7 yields a button with no fragment.
        BaseMvpFragment fragment = null;
        if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_LIBRARY) {
            fragment = new LibraryFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_DISCOVER) {
            fragment = new DiscoverTabFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            fragment = new RewardsFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_GENRES) {
            fragment = new GenresTabFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_ME) {
            fragment = new MineFragment();
        }

        return new Pair<TabButton, Fragment>(tabButton, fragment);
    }
}
