// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/** The material-widget inflater. This stand-in has no skinnable material widgets, so it maps no name. */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) { return null; }
}
