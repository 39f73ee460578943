/*
 * Connects ScrollSpeedSetterView's view fields and its two click handlers to views found under a
 * source view, and later undoes this. The constructor looks up each required view by id and casts
 * it to the field's type. It keeps the exit and claim views so their click listeners can be
 * removed. unbind clears the fields and listeners and may run only once.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

public class ScrollSpeedSetterView_ViewBinding implements Unbinder {
  public ScrollSpeedSetterView target;

  public View exitView;

  public View claimView;

  /**
   * Lookups fail at once if an id is missing or the view has the wrong type; the quoted text names
   * the field in that failure.
   */
  public ScrollSpeedSetterView_ViewBinding(final ScrollSpeedSetterView target, View source) {
    this.target = target;

    View view;
    target.mSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAdd'", TextView.class);
    target.seekBarReadSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_read_speed, "field 'seekBarReadSpeed'", SeekBar.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", AppCompatTextView.class);
    exitView = view;
    // The debouncing listener drops repeated clicks in quick succession, so exit or claim is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim, "field 'tvClaim' and method 'claim'");
    target.tvClaim = Utils.castView(view, R.id.tv_claim, "field 'tvClaim'", AppCompatTextView.class);
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.claim(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollSpeedSetterView target = this.target;
    // A second unbind hits this check, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtract = null;
    target.mAdd = null;
    target.seekBarReadSpeed = null;
    target.llBg = null;
    target.tvExit = null;
    target.tvClaim = null;

    // The listeners are removed as well as the fields, so the views no longer hold callbacks into
    // the dialog.
    exitView.setOnClickListener(null);
    exitView = null;
    claimView.setOnClickListener(null);
    claimView = null;
  }
}
