/*
 * Supplies the pass-card history pager with its pages. The fragments list is handed unchanged to
 * MainPagerAdapter, which does all the work.
 */
package app.main.core.ui.me.list.passcard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.client.app.base.adapter.MainPagerAdapter;

import java.util.List;

/**
 * Pages of the pass-card history tabs, one fragment each.
 */
public class PassCardPagerAdapter extends MainPagerAdapter {

    /**
     * Pages come in list order, so the titles must use the same order.
     */
    public PassCardPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
