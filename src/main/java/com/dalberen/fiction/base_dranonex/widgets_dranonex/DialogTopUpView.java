/*
 * Keeps one lazily built Dialog in a process-wide singleton and does all of its work on the UI
 * thread. showLoadingDialog rebuilds the dialog whenever the top activity has changed, then
 * updates its text and shows it. hideLoadingDialog dismisses the dialog and drops the reference,
 * so the next show builds a fresh one.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalberen.fiction.R;
import com.zalratec.app.base.util.ActivityStack;

/**
 * The app-wide loading dialog (a spinner with an optional line of text) shown over the top
 * screen while a payment or an upload runs. One is shown at a time.
 */
public class DialogTopUpView {
    private static final DialogTopUpView INSTANCE = new DialogTopUpView();
    private Dialog dialog;

    public static DialogTopUpView getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(String text) {
        ThreadUtils.runOnUiThread(() -> {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // With no live top activity the request is dropped, and nothing is built or queued.
            if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            // A dialog bound to an earlier activity is dismissed and replaced, so the spinner
            // appears over the current top screen.
            if (dialog == null || ActivityUtils.getActivityByContext(dialog.getContext()) != activity) {
                dismiss();
                dialog = new Dialog(activity, R.style.translate_no_tittle_dialog);
                dialog.setContentView(R.layout.dranonex_dialog_loading);
                dialog.setCancelable(false);
            }
            TextView textView = dialog.findViewById(R.id.tv_loading_text);
            textView.setText(text);
            // Empty or null text hides the line, leaving only the spinner.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    public void hideLoadingDialog() {
        ThreadUtils.runOnUiThread(this::dismiss);
    }

    private void dismiss() {
        // The dialog is dismissed only while it is showing and its activity is still alive; the
        // reference is cleared in every case.
        if (dialog != null && dialog.isShowing()
                && ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(dialog.getContext()))) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
