/*
 * Points the activity's title, skip and empty/error view fields at views found under the given
 * root, and clears those fields again on unbind.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import butterknife.internal.Utils;

public class RcmdDeerUIActivity_ViewBinding implements Unbinder {
  public RcmdDeerUIActivity target;

  public RcmdDeerUIActivity_ViewBinding(RcmdDeerUIActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    RcmdDeerUIActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSkip = null;
    target.emptyErrorView = null;
  }
}
