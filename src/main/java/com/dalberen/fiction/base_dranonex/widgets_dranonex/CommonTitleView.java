/*
 * Inflates the title bar layout into itself and keeps the title text and the right button as
 * fields. The click handlers are wired once in the constructor and read the listener only when
 * tapped, so the listener can be set at any time. Setting it back to null restores the default
 * back behaviour.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalberen.fiction.R;

/**
 * The web page title bar: back, title and a share button on the right. Both buttons go to the
 * listener; without one, back closes the page.
 */
public class CommonTitleView extends FrameLayout {

    public interface OnCommonTitleClickListener {
        void onTitleBackClick();

        void onRightOneButtonClick();
    }

    private final TextView titleView;
    private final View rightOneView;
    private OnCommonTitleClickListener listener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dranonex_view_title_bar, this);
        titleView = findViewById(R.id.tv_title_name);
        rightOneView = findViewById(R.id.iv_title_right);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleBackClick();
            } else {
                // The activity is resolved from the view's context; if none is found, the tap does
                // nothing.
                Activity activity = ActivityUtils.getActivityByContext(getContext());
                if (activity != null) activity.finish();
            }
        });
        rightOneView.setOnClickListener(v -> {
            // Without a listener the right button does nothing, even while it is visible.
            if (listener != null) listener.onRightOneButtonClick();
        });
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public void setRightOneVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the bar.
        rightOneView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCommonTitleClickListener(OnCommonTitleClickListener listener) {
        this.listener = listener;
    }
}
