package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text shown in three lines with an ellipsis until toggle() opens it out in full, and back. */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
    }

    public void toggle() {
        expanded = !expanded;
        applyState();
    }

    /** With true the text goes back to its collapsed form, as for a newly shown book. */
    public void setTextInvalidate(boolean reset) {
        if (reset) {
            expanded = false;
            applyState();
        }
        requestLayout();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
