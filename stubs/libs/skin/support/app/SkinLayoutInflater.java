// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Maps a layout tag name to a skinnable view, or returns null to leave it alone. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
