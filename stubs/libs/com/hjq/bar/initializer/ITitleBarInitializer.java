// Small stand-in for hjq TitleBar 8.x, written for this build; not the library itself.
package com.hjq.bar.initializer;

import android.content.Context;
import android.widget.TextView;

public interface ITitleBarInitializer {
    TextView getTitleView(Context context);
}
