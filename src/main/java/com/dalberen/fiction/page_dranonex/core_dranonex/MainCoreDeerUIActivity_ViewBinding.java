/*
 * Binds ten views from an inflated layout onto fields of MainCoreDeerUIActivity and later clears
 * them. The constructor looks up each view by id inside the source view and casts it to the
 * field's type. unbind drops the references and refuses a second call. Construction must therefore
 * come first, and unbind may run only once per binding object.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.TabViewPager;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.MainTabView;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.RecommendView;

import butterknife.internal.Utils;

public class MainCoreDeerUIActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  public MainCoreDeerUIActivity target;

  public MainCoreDeerUIActivity_ViewBinding(MainCoreDeerUIActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes the constructor fail
    // with a message naming the field, so every id here must exist in the activity's layout.
    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", TabViewPager.class);
    target.tlMainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'tlMainTab'", MainTabView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivSuspensionCover = Utils.findRequiredViewAsType(source, R.id.ivSuspensionCover, "field 'ivSuspensionCover'", AppCompatImageView.class);
    target.clCloseCover = Utils.findRequiredViewAsType(source, R.id.clCloseCover, "field 'clCloseCover'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.ivCloseCover = Utils.findRequiredViewAsType(source, R.id.ivCloseCover, "field 'ivCloseCover'", AppCompatImageView.class);
    target.ivCloseSVGCover = Utils.findRequiredViewAsType(source, R.id.ivCloseSVGCover, "field 'ivCloseSVGCover'", URLSVGAImageView.class);
    target.recommend_view = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommend_view'", RecommendView.class);
    target.frame_touch = Utils.findRequiredViewAsType(source, R.id.frame_touch, "field 'frame_touch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its views can still be
    // released below while any later call hits the null check and throws.
    MainCoreDeerUIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgContainer = null;
    target.tlMainTab = null;
    target.rlContent = null;
    target.ivSuspensionCover = null;
    target.clCloseCover = null;
    target.ivClose = null;
    target.ivCloseCover = null;
    target.ivCloseSVGCover = null;
    target.recommend_view = null;
    target.frame_touch = null;
  }
}
