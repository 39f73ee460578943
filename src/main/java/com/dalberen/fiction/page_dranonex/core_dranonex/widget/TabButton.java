/*
 * Tab button whose icon (iv_tab) and label (tv_tab) children are looked up once inflation
 * finishes. Calling either setter before onFinishInflate hits null fields.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.fiction.R;

/**
 * Tab按钮
 */
public class TabButton extends LinearLayout {

    public ImageView iconView;
    public TextView textView;

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.iv_tab);
        textView = findViewById(R.id.tv_tab);
    }

    public void setTabImage(int bg) {
        // Sets the background, not the image source, so the resource fills the view's background.
        iconView.setBackgroundResource(bg);
    }

    public void setTabText(String text) {
        textView.setText(text);
    }

}
