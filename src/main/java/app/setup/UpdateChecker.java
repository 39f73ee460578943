/*
 * Decides whether to show an update dialog from values in SpUtils: "config_version",
 * "config_update" (0 none, 1 optional, 2 forced) and "config_time", which openStore writes for
 * optional updates. checkUpdate either finishes at once through notifyAndReset or shows
 * DialogUpdateView with updateHandler, whose messages then finish the check. checkUpdateFromMenu
 * skips the 24-hour throttle and answers with toasts when there is nothing to install.
 */
package app.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dalberen.fiction.app_dranonex.DranoNexApp;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogUpdateView;

import com.zalratec.app.base.util.ActivityStack;
import com.zalratec.app.base.util.ResourceUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TimeDiffUtils;
import com.zalratec.app.base.util.ToastUtils;

/**
 * Service for checking application updates
 */
public class UpdateChecker {
    public static UpdateChecker instance;
    public UpdateCallback callback;
    /**
     * Set by both check methods right before a dialog, which then gets true as its last argument
     * for config_update 2.
     */
    public boolean forceUpdate = false;

    public interface UpdateCallback {
        void onFinished();
    }

    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public void checkUpdate(UpdateCallback callback) {
        // Replaces any pending callback; notifyAndReset nulls it after one call, so each callback
        // fires at most once.
        this.callback = callback;

        String newsVersion = SpUtils.getString("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            notifyAndReset();
            return;
        }

        String lv = "[CheckVersionOpeation] -- localVersion : 14062 发现新版本 : " + newsVersion;
        // Only when ResourceUtils.isNewerVersion(newsVersion, "2.0.0") holds does config_update
        // matter: 2 shows the forced dialog, 1 the throttled optional dialog, and any other value
        // finishes.
        if (ResourceUtils.isNewerVersion(newsVersion, "2.0.0")) {
            if (SpUtils.getInt("config_update", 0) == 2) {

                forceUpdate = true;
                showUpdateDialog();
            } else if (SpUtils.getInt("config_update", 0) == 1) {
                forceUpdate = false;
                showUpdateDialog();
            } else {
                forceUpdate = false;
                notifyAndReset();
            }
        } else {
            notifyAndReset();
        }
    }

    public void checkUpdateFromMenu() {
        // On the menu path config_update 0 shows the toast before the version is read, and an
        // empty version returns with no toast at all.
        if (SpUtils.getInt("config_update", 0) == 0) {
            ToastUtils.show("Newest Version");
            return;
        }
        String newsVersion = SpUtils.getString("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            return;
        }

        String lv = "[CheckVersionOpeation] -- localVersion : 14062 发现新版本 : " + newsVersion;
        if (ResourceUtils.isNewerVersion(newsVersion, "2.0.0")) {
            if (SpUtils.getInt("config_update", 0) == 2) {

                forceUpdate = true;
                showForcedUpdateDialog();
            } else if (SpUtils.getInt("config_update", 0) == 1) {
                forceUpdate = false;
                showForcedUpdateDialog();
            } else {
                forceUpdate = false;
                ToastUtils.show("Newest Version");
            }
        } else {
            ToastUtils.show("Newest Version");
        }
    }

    // 101: open the store, then finish; 100: finish only
    @SuppressLint("HandlerLeak")
    public Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is passed to DialogUpdateView, so its messages drive completion; any
            // other what value is ignored and leaves the callback pending.
            if (msg.what == 101) {
                openStore();
                finishCheck(UpdateChecker.this);
            }
            if (msg.what == 100) {
                finishCheck(UpdateChecker.this);
            }
        }
    };

    public static void finishCheck(UpdateChecker ref) {
        ref.notifyAndReset();
    }

    public final void notifyAndReset() {
        if (callback != null) {
            callback.onFinished();
        }
        callback = null;
    }

    public void openStore()  {
        // The configured URL is used only on the Play-installed branch; the other branches build a
        // Play details URL from this app's package name.
        String url = SpUtils.getString("config_download_url", "");
        try {
            String installerPackageName = DranoNexApp.getAppContext().getPackageManager().getInstallerPackageName("cardgame.klondike.solitaire.classic.free");
            // On this branch an empty configured URL opens nothing and writes no "config_time".
            if (installerPackageName != null && installerPackageName.equals("com.android.vending")) {
                if (!TextUtils.isEmpty(url) && DranoNexApp.getAppContext().getPackageName() != null) {
                    Uri uri = Uri.parse(url);
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // Pinning the package makes the URL open in the Play Store app rather than
                    // offering other handlers.
                    googlePlayIntent.setPackage("com.android.vending");
                    googlePlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DranoNexApp.getAppContext().startActivity(googlePlayIntent);
                    // Recording the time only for optional updates starts the 24-hour quiet period
                    // checked in showUpdateDialog; forced updates never set it.
                    if (SpUtils.getInt("config_update", 0) == 1) {
                        SpUtils.put("config_time", System.currentTimeMillis());
                    }
                }
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + DranoNexApp.getAppContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DranoNexApp.getAppContext().startActivity(intent);
                if (SpUtils.getInt("config_update", 0) == 1) {
                    SpUtils.put("config_time", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed startActivity above, retries with the Play details
            // web URL.
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                    + DranoNexApp.getAppContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DranoNexApp.getAppContext().startActivity(intent);
            if (SpUtils.getInt("config_update", 0) == 1) {
                SpUtils.put("config_time", System.currentTimeMillis());
            }
        }
    }

    public final void showUpdateDialog() {
        // Needs a top activity that is not finishing; otherwise the check finishes at once with no
        // dialog.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            if (forceUpdate) {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, updateHandler, true);
            } else {
                // A "config_time" of 0 means the store was never opened for an optional update, so
                // the dialog shows.
                long lastTime = SpUtils.getLong(DranoNexApp.getAppContext(), "config_time", 0L);
                if (lastTime == 0) {
                    DialogUpdateView.getInstance().showUpDateVersionDlg(activity, updateHandler, false);
                } else {
                    // If hoursBetween gives 30, then 30 > 24 and the dialog shows; 24 or fewer
                    // hours finishes without it.
                    long hours = TimeDiffUtils.hoursBetween(System.currentTimeMillis(), lastTime);
                    if (hours > 24) {
                        DialogUpdateView.getInstance().showUpDateVersionDlg(activity, updateHandler, false);
                    } else {
                        notifyAndReset();
                    }
                }
            }
        } else {
            notifyAndReset();
        }
    }

    /**
     * Unlike showUpdateDialog there is no 24-hour throttle, and with no usable activity nothing is
     * shown and no callback is notified.
     */
    public final void showForcedUpdateDialog() {

        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            if (forceUpdate) {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, updateHandler, true);
            } else {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, updateHandler, false);
            }
        }
    }
}
