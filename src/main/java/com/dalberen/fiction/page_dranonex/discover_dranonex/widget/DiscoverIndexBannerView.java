/*
 * The constructor inflates the layout, wires a drawable dot indicator to the BannerViewPager, sets
 * the adapter and click handler, and then calls create. setData later replaces the shown banners
 * through refreshData. On a tap, the handler looks up the banner's cmd in the pager's current data
 * by position.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.zalratec.app.base.util.NavigationUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

import app.web.bridge.DeepLinkRouter;
import lib.app.core.feature.discover.adapter.BannerAdapter;

/**
 * The banner strip at the top of the discover page: turning banner images with dots below. A tap
 * opens the banner's link, asking to log in first where the link needs it.
 */
public class DiscoverIndexBannerView extends FrameLayout {
    private final BannerViewPager<DiscoverBannerBean> banner;

    public DiscoverIndexBannerView(Context context) {
        super(context);
        inflate(context, R.layout.dranonex_item_discover_banner, this);
        banner = findViewById(R.id.banner);
        DrawableIndicator indicator = findViewById(R.id.banner_indicator);
        indicator.setIndicatorDrawable(R.drawable.dranonex_ic_bannner_indicator_normal, R.drawable.dranonex_ic_bannner_indicator_seleted);
        // The gap between dots is 2.5 dp, converted to pixels.
        indicator.setIndicatorGap(ConvertUtils.dp2px(2.5f));
        // The host's lifecycle is passed to the pager only when the context is a LifecycleOwner;
        // otherwise no lifecycle is set.
        if (context instanceof LifecycleOwner) {
            banner.setLifecycleRegistry(((LifecycleOwner) context).getLifecycle());
        }
        banner.setIndicatorView(indicator);
        banner.setAdapter(new BannerAdapter());
        banner.setOnPageClickListener((view, position) -> {
            String cmd = banner.getData().get(position).getCmd();
            // A true result from showForceLoginForUrl skips routing; only a false result lets
            // DeepLinkRouter open cmd.
            if (!NavigationUtils.showForceLoginForUrl(ActivityUtils.getActivityByContext(getContext()), cmd)) {
                DeepLinkRouter.handleUrl(view.getContext(), cmd);
            }
        });
        // create is called after the indicator, adapter and click listener are set, so the pager
        // is built with all of them.
        banner.create();
    }

    public void setData(List<DiscoverBannerBean> banners) {
        banner.refreshData(banners);
    }
}
