// Small stand-in for MagicIndicator, written for this build; not the library itself.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /** Keeps the indicator in step with the pager's scrolls and selections. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int offsetPixels) { magicIndicator.onPageScrolled(position, offset, offsetPixels); }
            @Override public void onPageSelected(int position) { magicIndicator.onPageSelected(position); }
            @Override public void onPageScrollStateChanged(int state) { magicIndicator.onPageScrollStateChanged(state); }
        });
    }
}
