// Small stand-in for LCardView, written for this build; not the library itself.
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain FrameLayout in place of the shadowed card. */
public class LCardView extends FrameLayout {
    public LCardView(Context context) { super(context); }

    public LCardView(Context context, AttributeSet attrs) { super(context, attrs); }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
