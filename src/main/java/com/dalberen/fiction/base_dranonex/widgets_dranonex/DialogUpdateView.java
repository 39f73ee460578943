/*
 * Shows the new-version dialog through one shared instance whose dialog field also serves as the
 * "already showing" check. The message is the stored "config_change_log" string. Each button
 * clears that field before posting its code, so a later call builds a fresh dialog instead of
 * finding a dismissed one.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.dalberen.fiction.R;
import com.zalratec.app.base.util.SpUtils;

import app.reader.dialog.TipDialog;

/**
 * The new-version dialog. "Update" sends 101 to the handler (open the store), "Later" sends 100
 * (go on). A forced update has no "Later" and cannot be cancelled.
 */
public class DialogUpdateView {
    private static final DialogUpdateView INSTANCE = new DialogUpdateView();
    private TipDialog dialog;

    public static DialogUpdateView getInstance() {
        return INSTANCE;
    }

    public void showUpDateVersionDlg(Activity activity, Handler handler, boolean force) {
        // A second request while a dialog is on screen is dropped, so repeated update checks never
        // stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        TipDialog.Builder builder = new TipDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dranonex_dlg_update_title))
                .setMessage(SpUtils.getString("config_change_log", ""))
                .setSureButton(activity.getString(R.string.dranonex_dlg_update_now), v -> {
                    dialog.dismiss();
                    // Clearing the field before posting means the handler's reaction can call
                    // showUpDateVersionDlg again and get a new dialog.
                    dialog = null;
                    handler.sendEmptyMessage(101);
                })
                .setCancelButton(activity.getString(R.string.dranonex_dlg_later), v -> {
                    dialog.dismiss();
                    dialog = null;
                    handler.sendEmptyMessage(100);
                });
        // Hiding the cancel view leaves only the update button; setCancelable(false) below applies
        // in both modes, so the buttons are the way to close it.
        builder.cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        dialog = builder.getDialog();
        dialog.show();
        dialog.setCancelable(false);
    }
}
