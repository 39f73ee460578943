/*
 * ConstraintLayout whose background can be re-resolved when the app's skin changes. Each
 * constructor funnels into the three-argument one, which lets the skin background helper read the
 * layout's attributes. Later background-resource changes and skin switches are forwarded to that
 * helper so it keeps the current resource id.
 */
package com.dalberen.fiction.base_dranonex.skin_dranonex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatConstraintLayout extends ConstraintLayout implements  SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinDelegate = new SkinCompatBackgroundHelper(this);

    public SkinCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super so the view exists; the helper picks up the background from the XML
        // attributes and the default style.
        skinDelegate.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The delegate is still null when the super constructor sets a background.
        if (skinDelegate != null) {
            skinDelegate.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinDelegate != null) {
            // Called by the skin library on a skin switch; the helper re-applies the stored
            // background resource from the new skin.
            skinDelegate.applySkin();
        }
    }
}
