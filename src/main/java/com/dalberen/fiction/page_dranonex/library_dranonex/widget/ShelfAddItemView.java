/*
 * A ConstraintLayout with no behaviour of its own: the three constructors only forward to the
 * superclass, and layout inflation uses the two-argument one.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShelfAddItemView extends ConstraintLayout {
    public ShelfAddItemView(Context context) {
        super(context);
    }

    public ShelfAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfAddItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
