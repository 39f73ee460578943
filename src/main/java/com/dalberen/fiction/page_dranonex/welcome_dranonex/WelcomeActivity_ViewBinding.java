package com.dalberen.fiction.page_dranonex.welcome_dranonex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

/**
 * Binds the welcome screen's views (splash, login panel and intro pager) to the activity fields
 * and sends clicks on nine views to onViewClicked. unbind undoes both and may run only once.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;
  private final View[] clickViews;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSplashImage = Utils.findRequiredViewAsType(source, R.id.ivSplashImage, "field 'ivSplashImage'", ImageView.class);
    target.ivSplashImageAd = Utils.findRequiredViewAsType(source, R.id.splash_image_ad, "field 'ivSplashImageAd' and method 'onViewClicked'", ImageView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.flSkip = Utils.findRequiredViewAsType(source, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    target.clLoginWelcome = Utils.findRequiredView(source, R.id.cl_login_welcome, "field 'clLoginWelcome'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'", ImageView.class);
    target.tvVisitorEnter = Utils.findRequiredViewAsType(source, R.id.tv_visitor_enter, "field 'tvVisitorEnter' and method 'onViewClicked'", TextView.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    int[] ids = {R.id.tv_login, R.id.iv_back, R.id.tv_visitor_enter, R.id.iv_google_login, R.id.iv_fb_login,
        R.id.ll_skip, R.id.tv_privacy_policy, R.id.tv_agreement, R.id.splash_image_ad};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.ivSplashImage = null;
    target.ivSplashImageAd = null;
    target.tvCountTime = null;
    target.flSkip = null;
    target.clSplash = null;
    target.clLoginWelcome = null;
    target.ivBack = null;
    target.tvVisitorEnter = null;
    target.llIndicator = null;
    target.llSkip = null;
    target.mViewPager = null;
    for (View view : clickViews) view.setOnClickListener(null);
  }
}
