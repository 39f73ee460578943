// Small stand-in for zhpan BannerViewPager, written for this build; not the library itself.
package com.zhpan.indicator.base;

/** What BannerViewPager tells its indicator: how many pages there are and which one shows. */
public interface IIndicator {
    void setPageSize(int pageSize);
    void onPageSelected(int position);
    void notifyDataChanged();
}
