/*
 * Connects a BookSettingMenu to the views in its inflated layout. The constructor finds each
 * required child by id, casts it and stores it in the menu's public fields, and puts a debouncing
 * click listener that forwards to the menu's onClick on the five tappable controls. The views
 * behind those listeners are kept here so unbind can detach them. unbind may run once: it clears
 * every field set here and removes the click listeners, and a second call throws.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.commontab.CommonTabLayout;

public class BookSettingMenu_ViewBinding implements Unbinder {
  /**
   * Menu being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  public BookSettingMenu target;

  /**
   * Held only so unbind can remove the click listener from this view; the four fields below serve
   * the same purpose.
   */
  public View viewTextSizeMinus;

  public View viewTextSizeAdd;

  public View viewSpacingMinus;

  public View viewSpacingAdd;

  public View viewAutoRead;

  public BookSettingMenu_ViewBinding(final BookSettingMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // source; the AsType and castView variants also throw when the view has the wrong type.
    target.tvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.iv_brightness_minus, "field 'tvBrightnessMinus'", ImageView.class);
    target.mPageStyleSelector = Utils.findRequiredViewAsType(source, R.id.page_style_selector, "field 'mPageStyleSelector'", BookPageStyleSelector.class);
    target.tvBrightnessAdd = Utils.findRequiredViewAsType(source, R.id.iv_brightness_add, "field 'tvBrightnessAdd'", ImageView.class);
    target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness, "field 'seekBarBrightness'", SeekBar.class);
    target.mTextSizeController = Utils.findRequiredView(source, R.id.text_size_controller, "field 'mTextSizeController'");
    // Fetched as a plain View first so the same object serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_text_size_minus, "field 'tvTextSizeMinus' and method 'onClick'");
    target.tvTextSizeMinus = Utils.castView(view, R.id.tv_text_size_minus, "field 'tvTextSizeMinus'", TextView.class);
    viewTextSizeMinus = view;
    // Drops a click that arrives before clicks are re-enabled after the previous one, then
    // forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_add, "field 'tvTextSizeAdd' and method 'onClick'");
    target.tvTextSizeAdd = Utils.castView(view, R.id.tv_text_size_add, "field 'tvTextSizeAdd'", TextView.class);
    viewTextSizeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSpacingController = Utils.findRequiredView(source, R.id.spacing_controller, "field 'mSpacingController'");
    view = Utils.findRequiredView(source, R.id.iv_spacing_minus, "field 'ivSpacingMinus' and method 'onClick'");
    target.ivSpacingMinus = Utils.castView(view, R.id.iv_spacing_minus, "field 'ivSpacingMinus'", ImageView.class);
    viewSpacingMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spacing_add, "field 'ivSpacingAdd' and method 'onClick'");
    target.ivSpacingAdd = Utils.castView(view, R.id.iv_spacing_add, "field 'ivSpacingAdd'", ImageView.class);
    viewSpacingAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAutoRead = Utils.findRequiredViewAsType(source, R.id.tv_auto_read, "field 'tvAutoRead'", TextView.class);
    target.ivAutoRead = Utils.findRequiredViewAsType(source, R.id.iv_auto_read, "field 'ivAutoRead'", ImageView.class);
    target.sliding_view_over_type = Utils.findRequiredViewAsType(source, R.id.sliding_view_over_type, "field 'sliding_view_over_type'", CommonTabLayout.class);
    target.tab_common_fonts = Utils.findRequiredViewAsType(source, R.id.tab_common_fonts, "field 'tab_common_fonts'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_read, "field 'llAutoRead' and method 'onClick'");
    target.llAutoRead = Utils.castView(view, R.id.ll_auto_read, "field 'llAutoRead'", LinearLayout.class);
    viewAutoRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookSettingMenu target = this.target;
    // A second call fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrightnessMinus = null;
    target.mPageStyleSelector = null;
    target.tvBrightnessAdd = null;
    target.seekBarBrightness = null;
    target.mTextSizeController = null;
    target.tvTextSizeMinus = null;
    target.tvTextSizeAdd = null;
    target.mSpacingController = null;
    target.ivSpacingMinus = null;
    target.ivSpacingAdd = null;
    target.tvAutoRead = null;
    target.ivAutoRead = null;
    target.sliding_view_over_type = null;
    target.tab_common_fonts = null;
    target.llAutoRead = null;

    // Sets whatever click listener each view has now to null, including one set after binding.
    viewTextSizeMinus.setOnClickListener(null);
    viewTextSizeMinus = null;
    viewTextSizeAdd.setOnClickListener(null);
    viewTextSizeAdd = null;
    viewSpacingMinus.setOnClickListener(null);
    viewSpacingMinus = null;
    viewSpacingAdd.setOnClickListener(null);
    viewSpacingAdd = null;
    viewAutoRead.setOnClickListener(null);
    viewAutoRead = null;
  }
}
