/*
 * Builds its only child in code: a ProgressBar added at wrap-content size with centre gravity, so
 * the spinner stays in the middle however large the frame is laid out.
 */
package com.dalberen.fiction.kotlin_dranonex.widget_dranonex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinning progress indicator, centred in its area, shown while something loads. */
public class BaseLoadingDialogView extends FrameLayout {

    public BaseLoadingDialogView(Context context) {
        this(context, null);
    }

    public BaseLoadingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        // Indeterminate mode keeps spinning without a progress value, so no caller has to update
        // it.
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
