/*
 * Sends clicks on the tv_to_library view of RdtDeerUIActivity to its onClick method through a
 * debounced listener, and unbind detaches that listener; no fields of the activity are set.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

public class RdtDeerUIActivity_ViewBinding implements Unbinder {
  public RdtDeerUIActivity target;

  public View toLibraryView;

  public RdtDeerUIActivity_ViewBinding(final RdtDeerUIActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_library, "method 'onClick'");
    toLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so calling unbind twice fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    toLibraryView.setOnClickListener(null);
    toLibraryView = null;
  }
}
