/*
 * Butterknife binding for ShelfItemFirstView. The constructor finds each annotated view under
 * source by id, checks its type and assigns it to the matching field, failing with the field name
 * in the message if a view is missing. unbind detaches the target and nulls all seven fields. The
 * card field clConstraintLayout comes from id cl_shelf_book, not from cl_constraint_layout as in
 * ShelfItemView.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class ShelfItemFirstView_ViewBinding implements Unbinder {
    public ShelfItemFirstView target;

    public ShelfItemFirstView_ViewBinding(ShelfItemFirstView target, View source) {
        this.target = target;

        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.clTag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'clTag'", ConstraintLayout.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
        target.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgress'", SeekBar.class);
        target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_shelf_book, "field 'clConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShelfItemFirstView target = this.target;
        // A second unbind throws because target is already null. The fields are cleared after
        // detaching, so the view keeps no references to its children.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBook = null;
        target.tvBook = null;
        target.tvRead = null;
        target.clTag = null;
        target.ivTag = null;
        target.barProgress = null;
        target.clConstraintLayout = null;
    }
}
