/*
 * Butterknife binding for PreferenceBookFragment: the constructor finds the view with id
 * empty_error_view under source and assigns it to the fragment's emptyErrorView field as an
 * EmptyErrorView, and unbind clears that field again.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex;

import android.view.View;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import butterknife.internal.Utils;

public class PreferenceBookFragment_ViewBinding implements Unbinder {
    public PreferenceBookFragment target;

    public PreferenceBookFragment_ViewBinding(PreferenceBookFragment target, View source) {
        this.target = target;

        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        PreferenceBookFragment target = this.target;
        // unbind works only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyErrorView = null;
    }
}
