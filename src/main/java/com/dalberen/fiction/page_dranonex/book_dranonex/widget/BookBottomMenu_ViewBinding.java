/*
 * Binds the bottom menu's three ImageView fields by id and clears them again on unbind.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

public class BookBottomMenu_ViewBinding implements Unbinder {
  public BookBottomMenu target;

  public BookBottomMenu_ViewBinding(BookBottomMenu target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view found is not an
    // ImageView.
    target.ivCategory = Utils.findRequiredViewAsType(source,R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source,R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source,R.id.iv_night, "field 'ivNight'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookBottomMenu target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategory = null;
    target.ivSetting = null;
    target.ivNight = null;
  }
}
