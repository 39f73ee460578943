/*
 * Connects BoxUIDeerActivity to its layout. The constructor looks up each required view in the
 * source view and stores it in the activity's field. It also attaches click handlers that forward
 * to the activity's handler methods. Four clicked views are also kept here so unbind can detach
 * their listeners later. unbind clears every field it set and may run only once per binding.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BoxUIDeerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  public BoxUIDeerActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the three view fields below
   * serve the same purpose for their views.
   */
  public View leftBackView;

  public View rightView;

  public View goView;

  public View closeView;

  /**
   * Each findRequired call fails at once if the id is missing from source or the view has a
   * different type, so the layout must contain every id used here.
   */
  public BoxUIDeerActivity_ViewBinding(final BoxUIDeerActivity target, View source) {
    this.target = target;

    View view;
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vpViewpager, "field 'mVpViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.llLeftBack, "field 'llLeftBack' and method 'onClickLeft'");
    target.llLeftBack = Utils.castView(view, R.id.llLeftBack, "field 'llLeftBack'", LinearLayoutCompat.class);
    leftBackView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // burst of taps reaches onClickLeft once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClickRight'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayoutCompat.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight(v);
      }
    });
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tvRightIcon, "field 'tvRightIcon'", AppCompatImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onGoClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", AppCompatTextView.class);
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoClick(v);
      }
    });
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    target.llTabMsg = Utils.findRequiredViewAsType(source, R.id.ll_tab_msg, "field 'llTabMsg'", LinearLayout.class);
    target.llTabNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify_tab, "field 'llTabNotify'", LinearLayout.class);
    target.tvMsgTab = Utils.findRequiredViewAsType(source, R.id.tv_msg_tab, "field 'tvMsgTab'", TextView.class);
    target.tvNotifyTab = Utils.findRequiredViewAsType(source, R.id.tv_notify_tab, "field 'tvNotifyTab'", TextView.class);
    target.viewMsgLine = Utils.findRequiredView(source, R.id.view_msg_line, "field 'viewMsgLine'");
    target.viewNotifyLine = Utils.findRequiredView(source, R.id.view_notify_line, "field 'viewNotifyLine'");
    target.vTabMsgRedDot = Utils.findRequiredView(source, R.id.v_tab_msg_red_dot, "field 'vTabMsgRedDot'");
    target.vTabNotifyRedDot = Utils.findRequiredView(source, R.id.v_tab_notify_red_dot, "field 'vTabNotifyRedDot'");
    // llClose gets no field on the activity: it is looked up only to attach onCloseClick, and
    // closeView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.llClose, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BoxUIDeerActivity target = this.target;
    // Reading target into a local before nulling the field lets the method still clear the
    // activity's fields while making any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpViewpager = null;
    target.llLeftBack = null;
    target.llRight = null;
    target.tvRightIcon = null;
    target.tvRightText = null;
    target.tvGo = null;
    target.clTop = null;
    target.llTabMsg = null;
    target.llTabNotify = null;
    target.tvMsgTab = null;
    target.tvNotifyTab = null;
    target.viewMsgLine = null;
    target.viewNotifyLine = null;
    target.vTabMsgRedDot = null;
    target.vTabNotifyRedDot = null;

    // Removing the listeners drops the anonymous classes, which each capture the activity, from
    // the views.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    goView.setOnClickListener(null);
    goView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
