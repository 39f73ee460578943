// Small stand-in for hjq ShapeView, written for this build; not the library itself.
package com.hjq.shape.builder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Builds the view's background as a GradientDrawable from a solid colour, a stroke and a radius. */
public class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor, mStrokeColor, mStrokeWidth;
    private float mRadius;

    public ShapeDrawableBuilder(View view) {
        mView = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) mSolidColor = ((ColorDrawable) background).getColor();
    }

    public ShapeDrawableBuilder setSolidColor(int color) { mSolidColor = color; return this; }

    public ShapeDrawableBuilder setStrokeColor(int color) { mStrokeColor = color; return this; }

    public ShapeDrawableBuilder setStrokeWidth(int width) { mStrokeWidth = width; return this; }

    public ShapeDrawableBuilder setRadius(float radius) { mRadius = radius; return this; }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mSolidColor);
        drawable.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) drawable.setStroke(mStrokeWidth, mStrokeColor);
        return drawable;
    }

    public void intoBackground() { mView.setBackground(buildBackgroundDrawable()); }
}
