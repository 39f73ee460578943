/*
 * Asks for confirmation when the user leaves the reading screen, and forwards the cancel and
 * confirm buttons to a ConfirmListener. During setup it fixes the window size, inflates a
 * data-bound layout and wires the buttons. It also records through BookRecommendStore that the
 * prompt was shown for its type, and applies a light or dark look taken from the global reader
 * settings.
 */
package app.reader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dalberen.fiction.R;

import app.databinding.ReadBackConfirmBinding;
import app.client.core.ui.base.dialog.BaseDialog;
import f.h.a.e.reader.settings.ReaderSettings;
import f.h.a.e.reader.session.BookRecommendStore;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 阅读页返回时的确认弹框
 */
public class ReadBackConfirmDialog extends BaseDialog {

    /**
     * Passed to BookRecommendStore when the dialog is set up; the -1 default is replaced by the
     * constructor.
     */
    public int type = -1;

    public ReadBackConfirmBinding binding;
    public ConfirmListener listener;

    public ReadBackConfirmDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);
        // The window size is fixed at 305 by 136 dp, converted to pixels for the current screen
        // density.
        int width = SizeUtils.dp2px(305.0F);
        int height = SizeUtils.dp2px(136.0F);
        window.setLayout(width, height);
        binding = DataBindingUtil.inflate(LayoutInflater.from(window.getContext()), R.layout.dranonex_dialog_read_back_confirm, null, false);
        setContentView(binding.getRoot());
        bindListeners();
        // The showing is recorded at setup, not at a button press, so the prompt counts as shown
        // even if the user never answers it.
        BookRecommendStore.getInstance().markAddLibraryShown(type);
        applyTheme();
    }

    public final void bindListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Neither button closes the dialog itself; closing is left to the listener, and with no
     * listener set the taps do nothing.
     */
    private void onCancelClick(View view) {
        if (listener != null) listener.onCancel();
    }

    private void onConfirmClick(View view) {
        if (listener != null) listener.onConfirm();
    }

    public final void applyTheme() {
        ReaderSettings settings = ReaderSettings.getInstance();
        // Dark mode is read from the global reader settings each time this runs, rather than
        // passed in.
        boolean darkMode = settings.isDarkMode();
        if (darkMode) {
            binding.layoutContent.setBackgroundResource(R.drawable.dranonex_bg_dialog_base_night);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_white));
            binding.tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_50));
            binding.lineHorizontal.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_10));
            binding.lineVertical.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_10));
        } else {
            binding.layoutContent.setBackgroundResource(R.drawable.dranonex_bg_dialog_base);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_black));
            binding.tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_50));
            binding.lineHorizontal.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_10));
            binding.lineVertical.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_10));
        }
    }

    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }
}
