/*
 * Pages the discover tabs with the given fragments in list order. It passes the manager and list
 * straight to MainPagerAdapter and adds no behaviour of its own.
 */
package app.main.core.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.client.app.base.adapter.MainPagerAdapter;

import java.util.List;

/**
 * Pages of the discover tabs, one fragment each.
 */
public class DiscoverTabPagerAdapter extends MainPagerAdapter {

    public DiscoverTabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
