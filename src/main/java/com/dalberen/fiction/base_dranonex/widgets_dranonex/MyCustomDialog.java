/*
 * Builds a dialog from a layout resource in one pass. The builder collects texts and click
 * handlers keyed by view id, and build() inflates the layout, applies them, sets it as content and
 * sizes the window. build() reads the collected values once, so builder calls made afterwards
 * affect only dialogs built later.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A dialog made from a layout: the builder fills text views by id and wires click handlers; a
 * click closes the dialog, then runs its handler with the clicked view and the content view.
 */
public class MyCustomDialog extends Dialog {

    /**
     * The handler gets the inflated root as well as the clicked view, so it can read other views
     * in the layout, such as an input field, after the dialog has been dismissed.
     */
    public interface OnViewClickListener {
        void onClick(View clickedView, View contentView);
    }

    public MyCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private int contentResId;
        private int widthDp;
        private int heightDp;
        /**
         * Both arrays are keyed by view id; setting the same id twice keeps only the last value.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<OnViewClickListener> clicks = new SparseArray<>();

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentResId(int layoutResId) {
            this.contentResId = layoutResId;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setViewClick(int viewId, OnViewClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        /** Width in dp; 0 wraps the content. */
        public Builder setWidth(int dp) {
            this.widthDp = dp;
            return this;
        }

        /** Height in dp; 0 wraps the content. */
        public Builder setHeight(int dp) {
            this.heightDp = dp;
            return this;
        }

        public MyCustomDialog build() {
            MyCustomDialog dialog = new MyCustomDialog(context, themeResId);
            // The layout is inflated with no parent, so its root's layout_width and layout_height
            // are not applied; the window size set below decides the dialog's size instead.
            View content = LayoutInflater.from(context).inflate(contentResId, null);
            for (int i = 0; i < texts.size(); i++) {
                View view = content.findViewById(texts.keyAt(i));
                // Ids that are missing from the layout, or that are not text views, are skipped
                // silently.
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clicks.size(); i++) {
                View view = content.findViewById(clicks.keyAt(i));
                OnViewClickListener listener = clicks.valueAt(i);
                // A missing id is skipped; a null listener still gets a click handler, one that
                // only closes the dialog.
                if (view != null) {
                    view.setOnClickListener(v -> {
                        // Dismiss comes before the listener, so a click on any registered view
                        // always closes the dialog, even when its listener is null.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v, content);
                        }
                    });
                }
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // For example setWidth(280) gives dp2px(280), about 840 px on a screen of density
                // 3; 0 or a negative value falls back to WRAP_CONTENT.
                params.width = widthDp > 0 ? ConvertUtils.dp2px(widthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = heightDp > 0 ? ConvertUtils.dp2px(heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
