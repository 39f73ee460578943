/*
 * Shows a bottom sheet of book actions: share, feedback, customer service, and an auto-unlock
 * switch whose row is hidden at setup. Share and feedback close the sheet and then call the
 * MoreActionListener; customer service closes it and opens the service screen directly. Turning
 * auto-unlock on stores a per-book flag through SpUtils and notifies the listener. showWithTheme
 * shows the dialog and then recolours the views that initViews assigned, so theming needs those
 * views to exist.
 */
package app.reader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalberen.fiction.R;

import com.zalratec.app.base.util.SpUtils;
import app.client.core.ui.base.dialog.BaseDialog;
import app.reader.core.module.mine.service.ServiceManager;
import com.blankj.utilcode.util.ClickUtils;

/**
 * 关于书籍的更多信息弹框
 */
public class BookMoreDialog extends BaseDialog {

    /**
     * Kept for the colour lookups in applyTheme.
     */
    public Context context;

    public TextView shareView, feedbackView, serviceView;
    public LinearLayout contentLayout;
    public ImageView autoUnlockView;

    /**
     * Used to build the per-book preference key.
     */
    public int bookId;
    public boolean isNight;

    public MoreActionListener listener;

    public BookMoreDialog(Context context, int bookId, boolean isNight, boolean hasChapters) {
        super(context);
        this.context = context;
        this.bookId = bookId;
        this.isNight = isNight;
    }

    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        // Anchors the window to the bottom edge at full width, with the bottom dialog animation
        // style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(isNight ? R.layout.dranonex_dialog_book_more_night : R.layout.dranonex_dialog_book_more);
        initViews();
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.ll_content);
        shareView = findViewById(R.id.tv_share);
        feedbackView = findViewById(R.id.tv_feedback);
        serviceView = findViewById(R.id.tv_customer_service);

        feedbackView.setOnClickListener(this::onClick);
        serviceView.setOnClickListener(this::onClick);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onClick);
        findViewById(R.id.tv_share).setOnClickListener(this::onClick);

        autoUnlockView = findViewById(R.id.iv_auto_unlock);
        // The whole row holding the switch is hidden, not just the icon, so the switch cannot be
        // reached in this layout.
        View autoUnlockLayout = (View) autoUnlockView.getParent();
        autoUnlockLayout.setVisibility(View.GONE);
        // Only the switch is debounced; the other entries use plain click listeners.
        ClickUtils.applySingleDebouncing(autoUnlockView, this::onClick);
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.iv_auto_unlock:
                // The switch only turns on: once it is selected, later taps do nothing, so it
                // cannot be turned off here. The stored key is the prefix followed by the book id;
                // for example, book 42 gives is_auto_unlock_42.
                if (!autoUnlockView.isSelected()) {
                    autoUnlockView.setSelected(!autoUnlockView.isSelected());
                    SpUtils.put("is_auto_unlock_" + bookId, autoUnlockView.isSelected());
                    if (listener != null) {
                        listener.onAutoUnlockChanged(autoUnlockView.isSelected());
                    }
                }
                break;
            case R.id.tv_share:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
            case R.id.tv_feedback:
                dismiss();
                if (listener != null) {
                    listener.onFeedback();
                }
                break;
            case R.id.tv_customer_service:
                dismiss();
                // Customer service bypasses the listener, so it works even when no listener is
                // set.
                ServiceManager.getInstance().openCustomerService();
                break;
        }
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }

    public void showWithTheme(boolean isDark, boolean isAutoUnlock) {
        // Shows the dialog first, then updates isNight and recolours. The isNight passed to the
        // constructor only chooses the layout, while this value chooses the colours.
        BookMoreDialog.super.show();
        isNight = isDark;
        applyTheme();
    }

    public void applyTheme() {
        // Recolours the container and the three text rows. It dereferences fields set in
        // initViews, so it must not run before initViews.
        if (isNight) {
            contentLayout.setBackgroundResource(R.drawable.dranonex_bg_pay_dialog_night);
            shareView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_top_up_fb1));
            feedbackView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_top_up_fb1));
            serviceView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_top_up_fb1));
        } else {
            contentLayout.setBackgroundResource(R.drawable.dranonex_bg_pay_dialog);
            shareView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font));
            feedbackView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font));
            serviceView.setTextColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font));
        }
    }


    public interface MoreActionListener {
        void onAutoUnlockChanged(boolean isOpen);
        void onShare();
        void onFeedback();
    }
}
