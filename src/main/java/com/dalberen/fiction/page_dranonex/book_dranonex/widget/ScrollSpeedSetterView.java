/*
 * A bottom-anchored reader dialog in which the user picks a scroll speed on a seek bar and then
 * confirms or leaves. onCreate lays out the window, binds the views, themes them and records each
 * seek bar progress change in speed. showWithProgress shows the dialog, re-themes it and moves the
 * seek bar to a starting value. The two buttons report through the optional SpeedListener, which
 * is given speed on confirm, and then dismiss the dialog.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalberen.fiction.R;

import f.h.a.e.reader.settings.ReaderSettings;
import app.client.core.ui.base.dialog.BaseDialog;

public class ScrollSpeedSetterView extends BaseDialog {

    @BindView(R.id.tv_subtract)
    public TextView mSubtract;
    @BindView(R.id.tv_add)
    public TextView mAdd;
    @BindView(R.id.seek_bar_read_speed)
    public SeekBar seekBarReadSpeed;
    @BindView(R.id.ll_bg)
    public LinearLayoutCompat llBg;
    @BindView(R.id.tv_exit)
    public AppCompatTextView tvExit;
    @BindView(R.id.tv_claim)
    public AppCompatTextView tvClaim;

    /**
     * Optional; when it is null, exit and claim only dismiss the dialog.
     */
    public SpeedListener listener;
    /**
     * Holds the last progress the seek bar reported, and it is what claim passes on. It stays 1
     * until onProgressChanged fires; setProgress to the value already shown fires nothing.
     */
    public int speed = 1;

    public ScrollSpeedSetterView(Context context) {
        super(context);
    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // The window is pinned to the bottom and given the full screen width and content height,
        // so the layout reads as a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dranonex_scroll_speed_setter);
        // Back can still cancel the dialog, which dismisses it without calling either listener
        // method; only outside touches are blocked.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Must come before applyTheme, which dereferences the bound fields with no null checks.
        ButterKnife.bind(this);
        applyTheme(ReaderSettings.getInstance().isDarkMode());

        seekBarReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both user drags and programmatic setProgress calls land here, so speed follows
                // the seek bar whatever moved it.
                speed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.tv_exit)
    public void exit(View v) {
        // The listener is told before dismiss, so it still sees the dialog as showing.
        if (listener != null) {
            listener.onExit();
        }
        dismiss();
    }

    @OnClick(R.id.tv_claim)
    public void claim(View v) {
        if (listener != null) {
            // Passes the raw progress, for example 5 if the thumb was left at 5, with no scaling.
            listener.onClaim(speed);
        }
        dismiss();
    }

    /**
     * Shows the dialog and moves the seek bar to the given progress.
     */
    public void showWithProgress(int progress) {
        // Showing comes first, and the theme is then re-applied, so a dark-mode change since the
        // last show is picked up each time.
        super.show();
        applyTheme(ReaderSettings.getInstance().isDarkMode());
        // When the seek bar is null, the dialog still shows but keeps its previous progress.
        if (seekBarReadSpeed != null) {
            seekBarReadSpeed.setProgress(progress);
        }
    }

    /**
     * Swaps every themed view between a night set and a day set of drawables and colours; the seek
     * bar gets both a new progress drawable and a new thumb.
     */
    public void applyTheme(boolean isNightMode) {
        if (isNightMode) {
            llBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_book_bottom_menu_night));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_auto_read_color));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_seek_bar_auto_progress_night));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_ic_seek_bar_thumb_night));
            mAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_auto_read_color));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_font_setting_night));
            tvExit.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_auto_read_color));
            tvClaim.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_font_setting_night));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_auto_read_color));
        } else {
            llBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_book_bottom_menu));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_book_page_font));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_seek_bar_auto_progress));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_ic_seek_bar_thumb));
            mAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_book_page_font));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_font_setting));
            tvExit.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_book_page_font));
            tvClaim.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dranonex_shape_font_setting));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_book_page_font));
        }
    }

    /**
     * Receiver for the dialog's two outcomes; at most one of these is sent for each button press.
     */
    public interface SpeedListener {
        void onExit();

        void onClaim(int speed);
    }
}
