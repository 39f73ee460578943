/*
 * Looks up eight view fields of RegisterUIDeerActivity by id. It then attaches a debounced click
 * listener to each of five ids, all calling onViewClicked, and keeps those views in clickViews so
 * unbind can detach the listeners. tv_register is both a field and a click target.
 */
package com.dalberen.fiction.page_dranonex.login_dranonex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

/**
 * Binds the register screen's views to the activity fields and sends clicks on five views to
 * onViewClicked. unbind undoes both and may run only once.
 */
public class RegisterUIDeerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as released.
   */
  private RegisterUIDeerActivity target;
  /**
   * Follows the order of ids in the constructor; unbind removes the listener from each entry.
   */
  private final View[] clickViews;

  public RegisterUIDeerActivity_ViewBinding(final RegisterUIDeerActivity target, View source) {
    this.target = target;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    // The description names both the field and the method, so an error for a missing id covers
    // both uses.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    // The order here sets the order of clickViews; to make another view clickable, add its id
    // here.
    int[] ids = {R.id.tv_register, R.id.tv_back_to_login, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Butterknife's debouncing listener drops a click that comes before it has re-enabled itself
      // after the previous one.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // onViewClicked receives the clicked view, so it can tell the five sources apart.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RegisterUIDeerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etUserName = null;
    target.etPassword = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;
    target.tvRegister = null;
    target.statusBarView = null;
    target.vLineOne = null;
    target.vLineTwo = null;
    // Detaches the click listeners; the views themselves stay in clickViews.
    for (View view : clickViews) view.setOnClickListener(null);
  }
}
