/*
 * Binds the page menu's child views by resource id and routes clicks on the add-to-library button
 * to onViewClicked. The required-view lookups throw if a view is missing or has the wrong type.
 * The constructor fills the target's fields, and unbind clears them and removes the click
 * listener.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookPageMenu_ViewBinding implements Unbinder {
  public BookPageMenu target;

  /**
   * Kept so that unbind can remove the click listener from this exact view.
   */
  public View addLibraryView;

  public BookPageMenu_ViewBinding(BookPageMenu target, View source) {
    this.target = target;

    target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'mTopMenu'", BookTopMenu.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", BookBottomMenu.class);
    target.mSettingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'mSettingMenu'", BookSettingMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tvAddLibrary' and method 'onViewClicked'");
    target.tvAddLibrary = Utils.castView(view, R.id.tv_add_library, "field 'tvAddLibrary'", TextView.class);
    addLibraryView = view;
    // The debouncing listener sits in front of the target's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookPageMenu target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopMenu = null;
    target.mBottomMenu = null;
    target.mSettingMenu = null;
    target.tvAddLibrary = null;

    addLibraryView.setOnClickListener(null);
    addLibraryView = null;
  }
}
