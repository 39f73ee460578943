/*
 * Shelf cell view whose children ButterKnife wires after inflation, and which an adapter fills
 * through bindData. bindData shifts the inner card for edit mode, loads the rounded cover and sets
 * the title, tag badge, reading text and SeekBar from a LibraryItem. A property that a branch
 * leaves untouched keeps what the previous item set, which matters when the view is reused.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryItem;
import com.makeramen.roundedimageview.RoundedImageView;

import app.shared.core.base.adapter.BindableView;
import com.zalratec.app.base.util.ImageLoader;

public class ShelfItemFirstView extends ConstraintLayout implements BindableView<LibraryItem> {
    @BindView(R.id.cl_shelf_book)
    public ConstraintLayout clConstraintLayout;
    @BindView(R.id.iv_book)
    public RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    public TextView tvBook;
    @BindView(R.id.tv_read)
    public TextView tvRead;
    @BindView(R.id.cl_tag)
    public ConstraintLayout clTag;
    @BindView(R.id.iv_tag)
    public AppCompatImageView ivTag;
    @BindView(R.id.bar_progress)
    public SeekBar barProgress;

    /**
     * Base margin in pixels, read by bindData. It is 0 unless assigned from outside, since this
     * class has no setter for it.
     */
    public int margin;

    public ShelfItemFirstView(Context context) {
        super(context);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The annotated views are null until this binding runs, so bindData must not be called
        // before inflation finishes.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(LibraryItem item) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
        // With margin 10, edit mode gives left 30 and right -20, shifting the card right;
        // otherwise both sides are 10.
        if (item.isEditMode) {
            layoutParams.leftMargin = margin * 3;
            layoutParams.rightMargin = -margin * 2;
        } else {
            layoutParams.leftMargin = layoutParams.rightMargin = margin;
        }
        ImageLoader.loadCoverRounded(getContext(), ivBook, item.cover, 6);
        // An empty or null name keeps the previous title.
        if (!TextUtils.isEmpty(item.bookName)) {
            tvBook.setText(item.bookName);
        }

        // The checks run in order: recommend 0 or any read percent hides the tag, and 1 or 2 then
        // picks the recommend or hot icon. Any other value with percent 0 leaves the tag as the
        // previous binding left it.
        if (item.recommend == 0) {
            clTag.setVisibility(GONE);
        } else if (item.percent > 0) { // 进度不为0
            clTag.setVisibility(GONE);
        } else if (item.recommend == 1) {
            clTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.dranonex_ic_library_recommend);
        } else if (item.recommend == 2) {
            clTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.dranonex_ic_library_hot);
        }
        if (item.progress <= 0) {
            tvRead.setText(R.string.dranonex_not_read);
            barProgress.setProgress(0);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.dranonex_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));
            // Max is set before progress so the value is not clamped by an earlier, smaller max.
            // For example, progress 12 of 40 chapters fills 12/40 of the bar.
            barProgress.setMax(item.chapterTotal);
            barProgress.setProgress(item.progress);
        }
    }
}
