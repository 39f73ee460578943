/*
 * Selectable chip for a catalogue range: bindData writes the range name and switches between
 * selected and unselected background shapes and text colors. tvCategory is bound in
 * onFinishInflate, which runs only when the view is inflated from XML, so bindData depends on that
 * inflation.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CatalogueStatusVOSBean;

import app.shared.core.base.adapter.BindableView;

public class CatalogRangeItemView extends ConstraintLayout implements BindableView<CatalogueStatusVOSBean> {

    @BindView(R.id.tv_category)
    public TextView tvCategory;

    public CatalogRangeItemView(Context context) {
        super(context);
    }

    public CatalogRangeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogRangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(CatalogueStatusVOSBean catalogueStatusVOS) {
        tvCategory.setText(catalogueStatusVOS.getRangeName());
        // Background and text color change together on both branches, so a view bound again for
        // another range never mixes selected and unselected styling.
        if (catalogueStatusVOS.isSelect()) {
            tvCategory.setBackgroundResource(R.drawable.dranonex_shape_catalog_select_on);
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvCategory.setBackgroundResource(R.drawable.dranonex_shape_catalog_select_off);
            tvCategory.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }
}
