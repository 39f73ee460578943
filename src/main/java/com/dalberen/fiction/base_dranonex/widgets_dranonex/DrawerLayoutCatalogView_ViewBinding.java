/*
 * Binds DrawerLayoutCatalogView's views from a source view and connects tvDetail and ivListOrder
 * to its onViewClicked through debouncing listeners. The one-argument constructor uses the target
 * as its own source. unbind sets each bound field to null, removes both listeners and may run only
 * once.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawerLayoutCatalogView_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null value marks the bindings as released.
   */
  private DrawerLayoutCatalogView target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvDetailView;
  private View ivListOrderView;

  public DrawerLayoutCatalogView_ViewBinding(DrawerLayoutCatalogView target) {
    this(target, target);
  }

  public DrawerLayoutCatalogView_ViewBinding(final DrawerLayoutCatalogView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    // tvDetail is found first as a plain View, so the same reference can get the listener and be
    // kept, then it is cast for the field.
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
    tvDetailView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMenuChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvMenuChaptersTotal, "field 'tvMenuChaptersTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivListOrder, "field 'ivListOrder' and method 'onViewClicked'");
    target.ivListOrder = Utils.castView(view, R.id.ivListOrder, "field 'ivListOrder'", AppCompatImageView.class);
    ivListOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rvRangeMenu, "field 'rvRangeMenu'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayoutCompat.class);
    // vLine is bound as a plain View because only its background is changed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    DrawerLayoutCatalogView target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMenuChaptersTotal = null;
    target.ivListOrder = null;
    target.rvRangeMenu = null;
    target.clContent = null;
    target.vLine = null;

    // The listeners are removed so the views no longer hold the target after unbinding.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    ivListOrderView.setOnClickListener(null);
    ivListOrderView = null;
  }
}
