// Small stand-in for hjq TitleBar 8.x, written for this build; not the library itself.
package com.hjq.bar.initializer;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Dark title text, for light bars. */
public class LightBarInitializer extends BaseBarInitializer {
    @Override
    public TextView getTitleView(Context context) {
        TextView titleView = super.getTitleView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        return titleView;
    }
}
