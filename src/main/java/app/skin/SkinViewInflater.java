/*
 * Skin-support inflater hook that builds a SkinCompatConstraintLayout for the support-library
 * ConstraintLayout tag and returns null for every other tag name, producing no view for it.
 */
package app.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalberen.fiction.base_dranonex.skin_dranonex.SkinCompatConstraintLayout;

import skin.support.app.SkinLayoutInflater;

public class SkinViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "android.support.constraint.ConstraintLayout":
                return new SkinCompatConstraintLayout(context, attrs);
            default:
                return null;
        }
    }

}
