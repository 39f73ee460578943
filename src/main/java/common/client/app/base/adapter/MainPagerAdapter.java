package common.client.app.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each, in list order. It keeps the
 * user-visible-hint behaviour, which the lazy-loading fragments read.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public MainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
