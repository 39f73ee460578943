package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the discover banner item; the constructor order is the one BannerBindingImpl passes.
 */
public abstract class BannerBinding extends ViewDataBinding {
    public final com.zhpan.bannerview.BannerViewPager banner;
    public final com.zhpan.bannerview.indicator.DrawableIndicator bannerIndicator;

    public BannerBinding(Object boundComponent, View root, int localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , com.zhpan.bannerview.indicator.DrawableIndicator bannerIndicator
        ) {
        super(boundComponent, root, localFieldCount);
        this.banner = banner;
        this.bannerIndicator = bannerIndicator;
    }
}
