/*
 * Passes the FragmentManager and the fragment list unchanged to MainPagerAdapter and adds nothing
 * of its own.
 */
package app.shared.core.base.tab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.client.app.base.adapter.MainPagerAdapter;

import java.util.List;

/**
 * Pages of the category tabs, one fragment each.
 */
public class TabPagerAdapter extends MainPagerAdapter {

    public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
