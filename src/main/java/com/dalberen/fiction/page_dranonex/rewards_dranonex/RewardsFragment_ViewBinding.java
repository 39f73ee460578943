/*
 * Looks up the fragment's three views by id when constructed and clears them again in unbind.
 */
package com.dalberen.fiction.page_dranonex.rewards_dranonex;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

public class RewardsFragment_ViewBinding implements Unbinder {
    public RewardsFragment fragment;

    public RewardsFragment_ViewBinding(RewardsFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // holds another view type.
        fragment.mWvView = Utils.findRequiredViewAsType(view, R.id.wvView, "field 'mWvView'", WebView.class);
        fragment.loadingBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
        fragment.emptyErrorView = Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        RewardsFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind throws because the fragment reference was already dropped.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.mWvView = null;
            fragment.loadingBar = null;
            fragment.emptyErrorView = null;
        }
    }
}
