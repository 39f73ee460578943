/*
 * Sets CatalogItemView's tvCategory from the tv_category view in source, throwing if that view is
 * absent or not a TextView. unbind clears the field and throws when called a second time.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.Utils;

public class CatalogItemView_ViewBinding implements Unbinder {

    public CatalogItemView target;


    public CatalogItemView_ViewBinding(CatalogItemView target, View source) {
        this.target = target;

        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        CatalogItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCategory = null;
    }
}
