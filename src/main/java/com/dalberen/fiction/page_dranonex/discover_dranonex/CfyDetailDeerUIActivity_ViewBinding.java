/*
 * Looks up the three views that the detail activity declares with @BindView and writes them into
 * its fields. unbind clears them again.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CfyDetailDeerUIActivity_ViewBinding implements Unbinder {
    public CfyDetailDeerUIActivity target;

    public CfyDetailDeerUIActivity_ViewBinding(CfyDetailDeerUIActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must contain all three views.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CfyDetailDeerUIActivity target = this.target;
        // A second unbind call throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mIndicator = null;
        target.mViewPagerContainer = null;
    }
}
