// Small stand-in for MagicIndicator, written for this build; not the library itself.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/** A SimplePagerTitleView whose colour blends while the pager scrolls. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) { super(context); }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
