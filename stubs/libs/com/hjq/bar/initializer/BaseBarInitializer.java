// Small stand-in for hjq TitleBar 8.x, written for this build; not the library itself.
package com.hjq.bar.initializer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BaseBarInitializer implements ITitleBarInitializer {
    @Override
    public TextView getTitleView(Context context) {
        TextView titleView = createTextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(16);
        return titleView;
    }

    protected TextView createTextView(Context context) { return new TextView(context); }
}
