// Small stand-in for MagicIndicator, written for this build; not the library itself.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A line under the current title (its full width, its text, or a fixed width) that slides along. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0, MODE_WRAP_CONTENT = 1, MODE_EXACTLY = 2;
    private int mMode;
    private float mLineHeight, mLineWidth, mRoundRadius, mYOffset;
    private List<PositionData> mPositions;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    private float edge(PositionData d, boolean right) {
        if (mMode == MODE_WRAP_CONTENT) return right ? d.mContentRight : d.mContentLeft;
        if (mMode == MODE_EXACTLY) return d.mLeft + (d.width() + (right ? mLineWidth : -mLineWidth)) / 2;
        return right ? d.mRight : d.mLeft;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        PositionData a = mPositions.get(Math.min(position, last)), b = mPositions.get(Math.min(position + 1, last));
        // Both edges move linearly with the offset here; the library lets start and end
        // interpolators shape how each edge moves.
        mRect.set(edge(a, false) + (edge(b, false) - edge(a, false)) * offset, getHeight() - mYOffset - mLineHeight,
                edge(a, true) + (edge(b, true) - edge(a, true)) * offset, getHeight() - mYOffset);
        invalidate();
    }

    @Override public void onPageSelected(int position) { onPageScrolled(position, 0, 0); }

    @Override public void onPageScrollStateChanged(int state) { }

    @Override public void onPositionDataProvide(List<PositionData> dataList) { mPositions = dataList; }

    @Override protected void onDraw(Canvas canvas) { canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint); }

    public void setMode(int mode) { mMode = mode; }

    public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }

    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }

    public void setRoundRadius(float roundRadius) { mRoundRadius = roundRadius; }

    public void setYOffset(float yOffset) { mYOffset = yOffset; }

    /**
     * Only the first colour is used here; the library blends from one colour to the next as the
     * pager scrolls.
     */
    public void setColors(Integer... colors) { if (colors.length > 0) mPaint.setColor(colors[0]); }
}
