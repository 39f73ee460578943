/*
 * Supplies a magicindicator navigator with one colour-changing text title per string and one
 * fixed-width underline indicator. The titles list is read on each getCount and getTitleView call.
 * Each title view forwards its tap, with its index, to the subclass's onTitleClick.
 */
package app.main.core.feature.discover.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalberen.fiction.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab strip of plain text titles with a short line under the selected one. Subclasses pass a
 * tapped title on to their own listener.
 */
public abstract class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    public final List<String> titles;

    public TitleNavigatorAdapter(List<String> titles) {
        // The caller's list is kept, not copied, so later changes to it show on the next getCount
        // and getTitleView.
        this.titles = titles;
    }

    public abstract void onTitleClick(View view, int index);

    @Override
    public int getCount() {
        // A null list gives zero tabs rather than failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        // Size in sp, since TextView.setTextSize takes scaled pixels by default.
        titleView.setTextSize(16);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.dranonex_main_tab_unselect_text_color));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.dranonex_tab_text_main));
        // Each view captures its own index, so a tap reports the position the view was created
        // for.
        titleView.setOnClickListener(v -> onTitleClick(v, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set next instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px turns dp into pixels, rounded to the nearest; at density 3, the 16 dp width gives
        // 48 px and the 3 dp height gives 9 px.
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(ContextCompat.getColor(context, R.color.dranonex_tab_common_fonts_indicator_color));
        return indicator;
    }
}
