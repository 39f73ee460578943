/*
 * Draws five grey star paths, then draws the same path in gold, clipped to the rating. A score of
 * 3.5 shows three full stars and the left half of the fourth. setStar clamps the score and
 * requests a redraw. onMeasure picks a size for five stars with gaps. onDraw spreads the stars
 * over whatever width it is given and rebuilds the one shared Path for each star.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars filled up to the score (0 to 5, fractions fill part of a star). */
public class RatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float rating) {
        // Clamped to 0..5, so -1 draws no gold and 7 draws five full stars.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 14dp, for example 42 px at density 3, unless the parent's spec fixes
        // the height.
        int height = getDefaultSize((int) (14 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        // Five stars plus four gaps of a quarter height each: at 42 px that is 210 + 4 × 10 = 250
        // px, since the integer division 42 / 4 gives 10.
        int width = resolveSize(height * STARS + height / 4 * (STARS - 1), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // Left edges step evenly so that the last star ends at the right edge: with width 250 and
        // size 42, step is 52.
        float step = (getWidth() - size) / (STARS - 1);
        for (int i = 0; i < STARS; i++) {
            buildStar(i * step, size);
            paint.setColor(0xFFE0E0E0);
            canvas.drawPath(star, paint);
            // Fraction of star i to fill: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps only the left fill fraction of the star's square, so the gold
                // pass shows as a partial star over the grey one.
                canvas.clipRect(i * step, 0, i * step + size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2 + size * 0.05f, outer = size / 2, inner = outer * 0.45f;
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart alternate between the outer and inner radius, starting
            // straight up at -90 degrees, which gives five tips.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
