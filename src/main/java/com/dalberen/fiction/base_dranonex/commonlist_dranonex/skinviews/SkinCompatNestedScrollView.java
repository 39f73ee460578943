package com.dalberen.fiction.base_dranonex.commonlist_dranonex.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import p.a.i.g_2;

/**
 * The skin helper is built after super(), from the same attrs and defStyleAttr the view was
 * inflated with.
 */
public class SkinCompatNestedScrollView extends NestedScrollView implements g_2 {

    public final p.a.i.a skinHelper;

    public SkinCompatNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new p.a.i.a(this);
        skinHelper.c(attrs, defStyleAttr);
    }

    @Override
    public void t() {
        if (skinHelper != null) {
            skinHelper.b();
        }
    }
}
