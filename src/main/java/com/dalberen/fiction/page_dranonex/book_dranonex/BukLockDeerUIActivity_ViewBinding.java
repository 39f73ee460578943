/*
 * Looks up the views of an inflated layout and stores them in fields of BukLockDeerUIActivity. It
 * also sends clicks on two of those views to the activity's submit and close methods. The
 * constructor does all the binding in one pass over source, and unbind reverses it: it nulls the
 * fields and detaches both click listeners. The two View fields exist only so unbind can reach the
 * clickable views after the constructor returns.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

public class BukLockDeerUIActivity_ViewBinding implements Unbinder {
  public BukLockDeerUIActivity target;

  /**
   * Holds the tv_submit view so unbind can remove its click listener later.
   */
  public View submitView;

  public View closeView;

  public BukLockDeerUIActivity_ViewBinding(final BukLockDeerUIActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is absent from source or the view is not of
    // the given class, so the layout must contain every one of these ids.
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
    target.mUnlockList = Utils.findRequiredViewAsType(source, R.id.rv_batch_unlock_list, "field 'mUnlockList'", RecyclerView.class);
    target.mCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'mCostCoins'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    // tv_submit is looked up once and serves two purposes: it is cast into the mSubmit field and
    // also receives the submit click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener makes a fast double tap call submit once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // iv_close binds only a method and no field, so unbind has no target field to clear for it and
    // only removes the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  public void unbind() {
    BukLockDeerUIActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind fails here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyErrorView = null;
    target.mUnlockList = null;
    target.mCostCoins = null;
    target.mBalance = null;
    target.mSubmit = null;
    target.tvDownload = null;
    target.tvStart = null;
    target.clContent = null;
    target.tvCoins = null;
    target.tip = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
