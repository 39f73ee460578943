// Small stand-in for MagicIndicator, written for this build; not the library itself.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A centred text title in the normal or the selected colour. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor, mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // Unlike the library, which also sets an end ellipsis after setSingleLine, this stub
        // leaves long titles cut off without one.
        setSingleLine();
    }

    @Override public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }

    @Override public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }

    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { }

    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { }

    public void setSelectedColor(int selectedColor) { mSelectedColor = selectedColor; }

    public void setNormalColor(int normalColor) { mNormalColor = normalColor; }
}
