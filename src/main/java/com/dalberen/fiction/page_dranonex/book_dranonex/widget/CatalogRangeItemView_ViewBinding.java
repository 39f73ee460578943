/*
 * Fills CatalogRangeItemView.tvCategory from the tv_category view in source; the lookup throws if
 * that view is missing or not a TextView. unbind nulls both the field and the stored target.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.Utils;

public class CatalogRangeItemView_ViewBinding implements Unbinder {

    public CatalogRangeItemView target;


    public CatalogRangeItemView_ViewBinding(CatalogRangeItemView target, View source) {
        this.target = target;

        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        CatalogRangeItemView target = this.target;
        // Repeat unbind calls throw because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCategory = null;
    }
}
