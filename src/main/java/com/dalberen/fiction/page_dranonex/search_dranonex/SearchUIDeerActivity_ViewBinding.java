/*
 * Binds the search activity's views. The constructor finds each required view in source by id,
 * assigns it to the activity's fields, and puts a debounced click listener on the cancel button
 * that calls onViewClicked. unbind reverses this by nulling the fields and removing the listener,
 * and it may run only once.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.search_dranonex.widget.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchUIDeerActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field. A null target means the bindings were already released, so a second
   * call throws.
   */
  public SearchUIDeerActivity target;

  public View cancelView;

  public SearchUIDeerActivity_ViewBinding(SearchUIDeerActivity target, View source) {
    this.target = target;

    target.mRefreshHintLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_hint, "field 'mRefreshHintLayout'", SmartRefreshLayout.class);
    target.mRefreshRecommendLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_recommend, "field 'mRefreshRecommendLayout'", SmartRefreshLayout.class);
    target.mRefreshResultLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_result, "field 'mRefreshResultLayout'", SmartRefreshLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", SearchInputView.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept in a field so unbind can detach the click listener later.
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so finish is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchUIDeerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshHintLayout = null;
    target.mRefreshRecommendLayout = null;
    target.mRefreshResultLayout = null;
    target.emptyErrorView = null;
    target.mSearchInput = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
