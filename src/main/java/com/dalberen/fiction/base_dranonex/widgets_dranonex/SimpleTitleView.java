/*
 * Inflates the title bar layout into itself and reads android:text and android:hint from the XML
 * attributes in the constructor. The back button calls the listener when one is set; otherwise it
 * finishes the hosting activity. The menu's visibility and its click handler are both set by
 * setOnMenuClickListener.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalberen.fiction.R;

/**
 * A page title bar: back button (closes the page unless a listener takes it), the title (android:text or setTitle) and an
 * optional text menu on the right (android:hint, default "Clear all"), shown once a listener is
 * set.
 */
public class SimpleTitleView extends FrameLayout {

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    private final TextView titleView;
    private final TextView menuView;
    private OnBackClickListener backListener;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dranonex_view_title_bar, this);
        titleView = findViewById(R.id.tv_title_name);
        menuView = findViewById(R.id.tv_title_menu);
        // Indices follow this array's order: index 0 is text and index 1 is hint; an attribute
        // absent from the XML reads as null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        titleView.setText(a.getText(0));
        CharSequence menu = a.getText(1);
        // Without android:hint the menu label falls back to the clear-all string.
        menuView.setText(menu != null ? menu : context.getString(R.string.dranonex_dlg_clear_all));
        a.recycle();
        findViewById(R.id.iv_title_back).setOnClickListener(v -> {
            // The view's context may be a wrapper; the helper resolves it to an activity. If none
            // is found and no listener is set, the click does nothing.
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (backListener != null) backListener.onBackClick();
            else if (activity != null) activity.finish();
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        // Passing null hides the menu again and removes its click handler.
        menuView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        menuView.setOnClickListener(listener == null ? null : v -> listener.onMenuClick());
    }
}
