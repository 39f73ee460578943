// Small stand-in for hjq TitleBar 8.x, written for this build; not the library itself.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.initializer.ITitleBarInitializer;
import com.hjq.bar.initializer.LightBarInitializer;

/** A bar with a centred title made by the default initializer. */
public class TitleBar extends FrameLayout {
    private static ITitleBarInitializer sGlobalInitializer;
    private final TextView mTitleView;

    public static void setDefaultInitializer(ITitleBarInitializer initializer) { sGlobalInitializer = initializer; }

    public TitleBar(Context context) { this(context, null); }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sGlobalInitializer == null) sGlobalInitializer = new LightBarInitializer();
        mTitleView = sGlobalInitializer.getTitleView(context);
        addView(mTitleView, new LayoutParams(-2, -1, Gravity.CENTER));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TextView getTitleView() { return mTitleView; }
}
