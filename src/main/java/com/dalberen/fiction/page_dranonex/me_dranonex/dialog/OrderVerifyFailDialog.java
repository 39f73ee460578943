/*
 * Shows a dialog with no dimmed background that the user cannot cancel. It closes only through its
 * confirm button or an optional feedback link. Confirm calls the optional VerifyFailCallback and
 * then dismisses. Feedback opens the web feedback page and then dismisses. The "show_feedback"
 * argument sets whether the feedback link is visible.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.NavigationUtils;
import app.databinding.OrderVerifyFailBinding;
import app.mvp.view.FragmentLifecycleHelper;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.BaseDialogFragment;

public class OrderVerifyFailDialog extends BaseDialogFragment
{
    public OrderVerifyFailBinding binding;
    public VerifyFailCallback callback;

    /**
     * showFeedback is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static OrderVerifyFailDialog newInstance(Boolean showFeedback) {
        Bundle args = new Bundle();
        args.putBoolean("show_feedback", showFeedback);
        OrderVerifyFailDialog fragment = new OrderVerifyFailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLifecycleHelper.onLifecycleCreate(this);
        // With cancel turned off, back press and outside taps do nothing. Only the two click
        // handlers close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderVerifyFailBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        //去除背景灰色蒙层
        window.setDimAmount(0);
        return dialog;
    }

    public final void initViews() {
        binding.syncButton.setOnClickListener(this::onConfirmClick);
        binding.hintView.setOnClickListener(this::onFeedbackClick);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key counts as false and hides the link. With no arguments at all, the hint
            // keeps its layout visibility.
            if (args.getBoolean("show_feedback", false)) {
                binding.hintView.setVisibility(View.VISIBLE);
            } else {
                binding.hintView.setVisibility(View.GONE);
            }
        }
    }

    private void onConfirmClick(View view) {
        // The callback is optional and must be set with setCallback before the tap. The dialog is
        // dismissed whether or not it is set.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    private void onFeedbackClick(View view) {
        // Adds the "#/feedback" route to the configured web URL and opens it from the host
        // activity.
        String url = ApiConfig.webUrl + "#/feedback";
        NavigationUtils.openUrl(getActivity(), url);
        dismiss();
    }

    public void setCallback(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public interface VerifyFailCallback {
        void onConfirm();
    }
}
