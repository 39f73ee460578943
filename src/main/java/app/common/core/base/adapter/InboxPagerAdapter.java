/*
 * Gives the inbox's tab pager its fragments by passing the fragment manager and list straight to
 * MainPagerAdapter, adding nothing of its own.
 */
package app.common.core.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.client.app.base.adapter.MainPagerAdapter;

import java.util.List;

/**
 * Pages of the inbox tabs, one fragment each.
 */
public class InboxPagerAdapter extends MainPagerAdapter {

    public InboxPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
