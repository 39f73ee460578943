/*
 * Binds EmptyErrorView's eight views from a source view, and the one-argument constructor uses the
 * view itself as the source. unbind sets them all to null and may run only once.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView;

import butterknife.internal.Utils;

public class EmptyErrorView_ViewBinding implements Unbinder {
  /**
   * Not null while bound; unbind sets it to null, and a second unbind throws
   * IllegalStateException.
   */
  private EmptyErrorView target;

  public EmptyErrorView_ViewBinding(EmptyErrorView target) {
    this(target, target);
  }

  public EmptyErrorView_ViewBinding(EmptyErrorView target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given type; otherwise it throws an
    // exception naming the field.
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", ConstraintLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.llLoadingContainer = Utils.findRequiredViewAsType(source, R.id.ll_loading_container, "field 'llLoadingContainer'", LinearLayout.class);
    target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set here, so unbind only has to clear the fields.
    target.llEmptyContainer = null;
    target.ivBackground = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnAction = null;
    target.llLoadingContainer = null;
    target.baseLoadingDialogView = null;
    target.tvTips = null;
  }
}
