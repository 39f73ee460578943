/*
 * Binds the views of an HtmlDeerUIActivity to its fields by resource id, looking them up in a
 * source view, following the ButterKnife Unbinder pattern. The constructor requires every view to
 * exist with the expected type and fails otherwise. unbind clears the same seven fields so the
 * activity stops holding the views. unbind may run only once, because the second call finds target
 * already null.
 */
package com.dalberen.fiction.page_dranonex.html_dranonex;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.CommonTitleView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import butterknife.internal.Utils;

public class HtmlDeerUIActivity_ViewBinding implements Unbinder {
    public HtmlDeerUIActivity target;

    public HtmlDeerUIActivity_ViewBinding(HtmlDeerUIActivity target, View source) {
        this.target = target;

        target.mCtvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCtvTitle'", CommonTitleView.class);
        target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameRoot'", FrameLayout.class);
        target.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
        // view_cover is a plain View field, so it is looked up without a type cast.
        target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        HtmlDeerUIActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the cleared state is recorded even while the
        // fields are being nulled.
        this.target = null;

        target.mCtvTitle = null;
        target.ivCustomerService = null;
        target.frameRoot = null;
        target.mWvView = null;
        target.loadingBar = null;
        target.view_cover = null;
        target.emptyErrorView = null;
    }
}
