/*
 * Looks up the twelve views of the reading screen's layout and stores each one in a field of
 * ReadBooksDeerUIActivity. unbind nulls the same fields. No click listeners are attached, so
 * unbinding only clears references. The constructor must receive the inflated layout as source,
 * because every lookup is required.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DrawerLayoutCatalogView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookGuideView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageMenu;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ReadTaskProgressView;

public class ReadBooksDeerUIActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  public ReadBooksDeerUIActivity target;

  public ReadBooksDeerUIActivity_ViewBinding(ReadBooksDeerUIActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent from source or the view is not of
    // the given class. Any layout change must therefore keep all twelve ids and their view types.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCatalogView = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout_catalog_view, "field 'mCatalogView'", DrawerLayoutCatalogView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.mBookGuideView = Utils.findRequiredViewAsType(source, R.id.book_guide_view, "field 'mBookGuideView'", BookGuideView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.mPageHeader = Utils.findRequiredViewAsType(source, R.id.page_header, "field 'mPageHeader'", LinearLayout.class);
    target.tvPageHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_title, "field 'tvPageHeaderTitle'", TextView.class);
    target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", LinearLayout.class);
    target.tvProgressFooter = Utils.findRequiredViewAsType(source, R.id.tv_progress_footer, "field 'tvProgressFooter'", TextView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", BookPageView.class);
    target.readTaskProgressView = Utils.findRequiredViewAsType(source, R.id.read_task_progress_view, "field 'readTaskProgressView'", ReadTaskProgressView.class);
    target.mPageMenu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'mPageMenu'", BookPageMenu.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    ReadBooksDeerUIActivity target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its references to the layout's views; any
    // field added to the constructor needs a matching line here.
    target.mDrawerLayout = null;
    target.mCatalogView = null;
    target.emptyErrorView = null;
    target.mBookGuideView = null;
    target.ivBackground = null;
    target.mPageHeader = null;
    target.tvPageHeaderTitle = null;
    target.mPageFooter = null;
    target.tvProgressFooter = null;
    target.mPageView = null;
    target.readTaskProgressView = null;
    target.mPageMenu = null;
  }
}
