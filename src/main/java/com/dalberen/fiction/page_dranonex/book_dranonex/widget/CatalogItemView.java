/*
 * List row that shows one catalogue entry's name and marks the checked entry with fake bold text
 * and a different fixed color. The text view is bound in onFinishInflate, so the row must be
 * inflated from XML before bindData is called.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;

import app.shared.core.base.adapter.BindableView;

public class CatalogItemView extends ConstraintLayout implements BindableView<CataloguesBean> {

    @BindView(R.id.tv_category)
    public TextView tvCategory;

    public CatalogItemView(Context context) {
        super(context);
    }

    public CatalogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(CataloguesBean catalogsListBean) {
        // Concatenating with "" yields a String whatever getName returns; a null name appears as
        // the text null.
        tvCategory.setText(catalogsListBean.getName() + "");

        TextPaint paint = tvCategory.getPaint();
        // Both branches set the bold flag and the color, so a row bound again keeps no styling
        // from its previous entry.
        if (catalogsListBean.isChecked()) {
            paint.setFakeBoldText(true);
            tvCategory.setTextColor(Color.parseColor("#FF8568"));
        } else {
            paint.setFakeBoldText(false);
            tvCategory.setTextColor(Color.parseColor("#00000A"));
        }
    }
}
