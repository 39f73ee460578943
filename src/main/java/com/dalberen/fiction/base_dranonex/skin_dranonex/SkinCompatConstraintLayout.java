package com.dalberen.fiction.base_dranonex.skin_dranonex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import p.a.i.a;
import p.a.i.g_2;

public class SkinCompatConstraintLayout extends ConstraintLayout implements  g_2 {

    /**
     * The field initializer runs only after the super constructor returns, so the delegate is null
     * while ConstraintLayout is being built.
     */
    public final a skinDelegate = new a(this);

    public SkinCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors funnel here, so the delegate reads attributes exactly once, with null
     * attrs when the view is created from code.
     */
    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        skinDelegate.c(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The delegate is still null when the super constructor sets a background.
        if (skinDelegate != null) {
            skinDelegate.d(resId);
        }
    }

    @Override
    public void t() {
        if (skinDelegate != null) {
            skinDelegate.b();
        }
    }
}
