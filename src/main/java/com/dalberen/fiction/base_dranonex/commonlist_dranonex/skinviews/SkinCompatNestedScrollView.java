/*
 * Gives a NestedScrollView a background that follows the active skin. Every constructor chains to
 * the three-argument one, which builds the background helper and reads the background attributes
 * from the layout. Later, applySkin() has the helper reload that background from the current
 * skin's resources.
 */
package com.dalberen.fiction.base_dranonex.commonlist_dranonex.skinviews;

import android.content.Context;
import skin.support.widget.SkinCompatBackgroundHelper;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatNestedScrollView extends NestedScrollView implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinHelper;

    public SkinCompatNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper needs the finished view, so it is created after super(...) and before it
        // reads attributes.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
