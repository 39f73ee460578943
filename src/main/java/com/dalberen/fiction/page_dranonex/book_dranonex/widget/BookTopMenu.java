/*
 * Top bar for the reader screen that inflates its own layout and forwards back, more and download
 * taps to a TopMenuAction listener. setBatchUnlockButton stores the button and calls refreshView.
 * refreshView styles the icons, title and background for day or night reading, and decides whether
 * the download area and its discount label appear. Every constructor runs initView, so the views
 * and click listeners exist before any setter is called.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;

import f.h.a.e.reader.settings.ReaderSettings;

import com.zalratec.app.base.util.SpUtils;

import java.util.Locale;

public class BookTopMenu extends ConstraintLayout {

    /**
     * Filled by ButterKnife.bind in initView, which every constructor calls, so these fields are
     * set once construction returns.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.iv_download_off)
    public ImageView ivDownloadOff;
    @BindView(R.id.fl_download_container)
    public FrameLayout mDownloadContainer;

    /**
     * May stay null; onClick checks it before each callback, so taps with no listener do nothing.
     */
    public TopMenuAction topMenuAction;
    /**
     * Null until setBatchUnlockButton gets a non-null value. refreshView reads it without a check
     * and its only shown caller is that setter, so refreshView relies on the setter having run.
     */
    public BatchUnlockButton batchUnlockButton;

    public BookTopMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookTopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void refreshView() {
        boolean isNight = ReaderSettings.getInstance().isDarkMode();
        if (isNight) {
            ivBack.setImageResource(R.drawable.dranonex_ic_book_back_night);
            ivMore.setImageResource(R.drawable.dranonex_ic_book_more_night);
            tvTitle.setTextColor(getResources().getColor(R.color.dranonex_book_page_font_night));
            setBackgroundColor(getResources().getColor(R.color.dranonex_black));
        } else {
            ivBack.setImageResource(R.drawable.dranonex_ic_book_back);
            ivMore.setImageResource(R.drawable.dranonex_ic_book_more);
            tvTitle.setTextColor(getResources().getColor(R.color.dranonex_book_page_font));
            setBackgroundColor(getResources().getColor(R.color.dranonex_white));
        }
        // The download area shows only when the button asks for it and the user is not VIP.
        // Otherwise the container is hidden and the discount and icon steps are skipped.
        if (batchUnlockButton.isShowDownload() && !SpUtils.isVip()) {
            mDownloadContainer.setVisibility(View.VISIBLE);
            if (batchUnlockButton.isShowOff()) {
                tvDiscount.setVisibility(VISIBLE);
            } else {
                tvDiscount.setVisibility(GONE);
            }
            if (ReaderSettings.getInstance().isDarkMode()) {
                ivDownloadOff.setImageResource(R.drawable.dranonex_icon_download_night);
            } else {
                ivDownloadOff.setImageResource(R.drawable.dranonex_icon_download);
            }
            // A positive discount renders as a percentage: 30 gives "30%OFF", because %% prints a
            // literal percent sign. Zero or a negative value falls back to plain OFF.
            if (batchUnlockButton.getDiscount() > 0) {
                tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", batchUnlockButton.getDiscount()));
            } else {
                tvDiscount.setText("OFF");
            }
        } else {
            mDownloadContainer.setVisibility(View.GONE);
        }
    }
    public final void initView(Context mContext) {
        // Inflating with this as root attaches the layout inside this view and returns this, so
        // bind finds the children by id within it.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.dranonex_layout_book_top_menu, this));
        //设置背景颜色
        setBackgroundColor(getResources().getColor(R.color.dranonex_white));
        ivBack.setOnClickListener(this::onClick);
        ivMore.setOnClickListener(this::onClick);
        mDownloadContainer.setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (topMenuAction != null) {
                    topMenuAction.onBackClick();
                }
                break;
            case R.id.iv_more:
                if (topMenuAction != null) {
                    topMenuAction.onMoreClick();
                }
                break;

            case R.id.fl_download_container:
                if (topMenuAction != null) {
                    topMenuAction.onDownloadClick();
                }
                break;

            default:
                break;
        }
    }


    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        // A null argument is ignored: the previous button is kept and no refresh happens.
        if (batchUnlockButton != null) {
            this.batchUnlockButton = batchUnlockButton;
            refreshView();
        }
    }

    public void setTopPadding(int height) {
        this.setPadding(0, height, 0, 0);
    }

    public void setTopMenuAction(TopMenuAction action) {
        topMenuAction = action;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
   public void setDownloadState(boolean downloading) {
        // Stores the flag as the container's view tag; nothing in this class reads it back.
        mDownloadContainer.setTag(downloading);
    }

    //定义接口
    public interface TopMenuAction {
        void onBackClick();

        void onMoreClick();

        void onDownloadClick();
    }

    //消费所有触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true stops touches on the bar's empty areas from reaching views beneath it.
        // Children with click listeners still take their own taps before this runs.
        return true;
    }
}
