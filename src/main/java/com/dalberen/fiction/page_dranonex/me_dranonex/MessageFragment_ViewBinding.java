/*
 * Binds the message screen's views to a MessageFragment in ButterKnife's generated style. The
 * constructor looks up each required view in the source tree and stores it in the fragment's
 * fields. The select-all and delete text views also get click listeners that forward to
 * target.onViewClicked, and both views are kept here so their listeners can be removed later.
 * unbind must run once after construction: it nulls the fragment's view fields, detaches both
 * listeners and throws if called again.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * MessageFragment 的 ButterKnife 绑定类
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: unbind nulls it first, so a second unbind call finds null
   * and throws.
   */
  public MessageFragment target;

  /**
   * Kept apart from target.tvSelectAll because unbind nulls that field before it removes this
   * view's listener.
   */
  public View viewSelectAll;

  public View viewDelete;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // srlRefresh 对应 mRefreshLayout
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // recyclerView 对应 mRecyclerView
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // empty_error_view 对应 emptyErrorView
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // llDelete 对应 llDelete
    target.llDelete = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete'");

    // One lookup serves both the field and the click handler, so the description names both in
    // case the view is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    // tvSelectAll 对应 tvSelectAll
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    viewSelectAll = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    // tvDelete 对应 tvDelete
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be nulled below.
    MessageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.llDelete = null;
    target.tvSelectAll = null;
    target.tvDelete = null;

    // Removing the listeners drops the anonymous classes' hold on the old fragment, which they
    // captured as target.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
