/*
 * Shelf grid cell with a selection check, an update badge and a tag, filled from a LibraryItem by
 * bindData after ButterKnife binds its children in onFinishInflate. The same click listener goes
 * to both the cell and the check icon, so tapping either one reaches a single handler. In edit
 * mode the card shifts right and the check shows, with its on or off image taken from isSelect.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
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

public class ShelfItemView extends ConstraintLayout implements BindableView<LibraryItem> {
    @BindView(R.id.iv_check)
    public ImageView ivCheck;
    @BindView(R.id.cl_constraint_layout)
    public ConstraintLayout clConstraintLayout;
    @BindView(R.id.iv_book)
    public RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    public TextView tvBook;
    @BindView(R.id.tv_read)
    public TextView tvRead;
    @BindView(R.id.iv_tag)
    public AppCompatImageView ivTag;
    @BindView(R.id.iv_update_state)
    public AppCompatImageView ivUpdateState;

    public int margin;

    public ShelfItemView(Context context) {
        super(context);
    }

    public ShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // ivCheck is bound only in onFinishInflate, so a listener set before inflation finishes
        // would hit a null field.
        ivCheck.setOnClickListener(l);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Sets the base pixel margin that bindData multiplies for edit mode. It must be set before
     * binding, or the margins come out as 0.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setIsEditMode(boolean isEdit) {
    }

    @Override
    public void bindData(LibraryItem item) {
        // Margin 8 gives left 24 and right -16 in edit mode, or 8 on both sides otherwise.
        MarginLayoutParams layoutParams = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
        if (item.isEditMode) {
            layoutParams.leftMargin = margin * 3;
            layoutParams.rightMargin = -margin * 2;
        } else {
            layoutParams.leftMargin = layoutParams.rightMargin = margin;
        }
        ImageLoader.loadCoverRounded(getContext(), ivBook, item.cover, 6);
        if (!TextUtils.isEmpty(item.bookName)) {
            tvBook.setText(item.bookName);
        }
        if (item.hasUpdate) {
            ivUpdateState.setVisibility(VISIBLE);
        } else {
            ivUpdateState.setVisibility(GONE);
        }
        // recommend 0 or a nonzero read percent hides the tag before 1 or 2 can show it. Other
        // values with percent 0 keep the previous tag state.
        if (item.recommend == 0) {
            ivTag.setVisibility(GONE);
        } else if (item.percent > 0) { // 进度不为0
            ivTag.setVisibility(GONE);
        } else if (item.recommend == 1) {
            ivTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.dranonex_ic_library_recommend);
        } else if (item.recommend == 2) {
            ivTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.dranonex_ic_library_hot);
        }
        // Unlike ShelfItemFirstView, there is no progress bar here; only the text shows progress
        // against chapterTotal, so 12 and 40 fill the format string.
        if (item.progress <= 0) {
            tvRead.setText(R.string.dranonex_not_read);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.dranonex_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));
        }
        // The check shows only in edit mode, but its image is set on every bind, so it already
        // matches isSelect when edit mode turns on.
        ivCheck.setVisibility(item.isEditMode ? VISIBLE : GONE);
        ivCheck.setImageResource(item.isSelect ? R.drawable.dranonex_ic_check_on : R.drawable.dranonex_ic_check_off);
    }

}
