/*
 * Hosts the app's five-tab home screen: a pager of library, discover, rewards, genres and profile
 * pages, driven by a custom tab bar, EventBus events and launch intents. On start it sets up the
 * status bar, routes any pending deep link after a 200 ms delay, and asks the presenter for a
 * welcome reward, notification settings and pop-window items. Pop-window items returned to
 * setPopWindow choose between a once-a-day home dialog, a closable cover and a floating badge, all
 * kept only on the Discover tab. The touch dispatcher and a Timer share suspensionShown,
 * suspensionOffset and suspensionTimer to slide that badge out while scrolling and back in after
 * it stops. Back presses go through the rewards web view, then a one-shot library interception,
 * then a double-press exit.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex;

import android.annotation.SuppressLint;
import com.facebook.applinks.AppLinkData;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.web2App.DeepLinkProvider;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogHomeAdvView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.TabViewPager;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;
import com.dalberen.fiction.page_dranonex.core_dranonex.mvp.MainPresenter;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.MainTabView;
import com.dalberen.fiction.page_dranonex.core_dranonex.widget.RecommendView;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverTabFragment;
import com.dalberen.fiction.page_dranonex.genres_dranonex.GenresTabFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.LibraryFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.MineFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.InboxPresenter;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RewardsFragment;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;

import common.client.app.base.adapter.MainPagerAdapter;
import app.analytics.EventTracker;
import com.zalratec.app.base.config.ApiConfig;
import app.mvp.view.ErrorViewHelper;
import app.web.bridge.DeepLinkRouter;
import app.setup.AdjustManager;
import app.setup.UpdateChecker;
import com.zalratec.app.base.util.BannerPrefs;
import com.blankj.utilcode.util.SizeUtils;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TimeDiffUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.library.state.FlagHolder;
import common.client.app.feature.login.event.LoginOutEvent;
import common.client.app.feature.main.contract.MainPresenterContract;
import common.client.app.feature.main.contract.MainView;
import common.client.app.feature.main.dialog.WelcomeBackDialog;
import common.client.app.feature.main.event.HomeAdEvent;
import common.client.app.feature.main.event.MainTabEvent;
import common.client.app.feature.main.event.RewardTabEvent;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.Unit;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab indices used throughout are fixed by the list order in initFragments: 0 library, 1 discover,
 * 2 rewards, 3 genres, 4 profile.
 */
public class MainCoreDeerUIActivity extends BaseMvpActivity<MainPresenterContract> implements MainView, TabLayout.OnTabSelectedListener {


    @BindView(R.id.tl_main_tab)
    public MainTabView tlMainTab;
    @BindView(R.id.fg_container)
    public TabViewPager fgContainer;


    @BindView(R.id.recommend_view)
    public RecommendView recommend_view;
    @BindView(R.id.frame_touch)
    public RelativeLayout frame_touch;

    @BindView(R.id.cl_close_cover)
    public ConstraintLayout clCloseCover;

    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.iv_close_cover)
    public AppCompatImageView ivCloseCover;
    @BindView(R.id.iv_close_svg_cover)
    public URLSVGAImageView ivCloseSVGCover;
    @BindView(R.id.iv_suspension_cover)
    public AppCompatImageView ivSuspensionCover;

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public ImmersionBar immersionBar;
    public long lastBackPressTime;
    /**
     * Starts at 1 to match the Discover tab selected in initFragments; touch handling and cover
     * display both read it before any tab event arrives.
     */
    public int currentTab = 1;
    /**
     * Pending slide-in of the floating badge; every tab change away from Discover cancels it and
     * sets it to null, and onDestroy does the same.
     */
    public Timer suspensionTimer;
    /**
     * Time of the last touch release that scheduled a slide-in; a new press within 1500 ms of it
     * cancels that pending slide-in.
     */
    public long lastTouchTime;
    public float lastTouchY;
    /**
     * Horizontal distance the floating badge moves when tucked away, computed by the layout
     * listener in showSuspensionCover.
     */
    public int suspensionOffset;
    /**
     * Style of the last non-zero pop-window item handled in setPopWindow; onDiscoverTabSelected
     * uses it to decide which cover to restore.
     */
    public int currentStyleCode;
    public PopBean.ItemsBean suspensionBean;
    /**
     * True while the floating badge is fully in place; it keeps repeated move events from
     * restarting the slide-out animation.
     */
    public boolean suspensionShown = true;
    public DialogHomeAdvView homeAdvDialog;
    /**
     * Created while the activity is constructed, so posted runnables run on the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Posted 300 ms after onCreate; showHomeAdvIfNeeded relies on the dialog it builds already
     * existing.
     */
    public Runnable showHomeAdvRunnable = () -> initHomeAdvDialog();

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        // The stored deep link is handled after a 200 ms delay rather than inline.
        handler.postDelayed(() -> openDeepLink(), 200);
        initFragments();
    }

    /**
     * Slides the badge back from the given offset to its laid-out position while fading from half
     * to full opacity over 300 ms.
     */
    public void slideSuspensionInAt(int distance) {
        this.suspensionShown = true;
        TranslateAnimation moveAnimation = new TranslateAnimation(distance, 0, 0, 0); // from the given offset back to 0
        moveAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet moveSet = new AnimationSet(true);
        // Fill-after keeps the end state, so the view stays where the animation left it until the
        // next animation or clearAnimation.
        moveSet.setFillAfter(true);
        moveSet.addAnimation(moveAnimation);
        moveSet.addAnimation(alphaAnimation);
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.startAnimation(moveSet);
        }
    }

    /**
     * Builds the five pages once; their order in this list defines every tab index used in this
     * class.
     */
    public void initFragments() {
        LibraryFragment homeFragment = new LibraryFragment();
        DiscoverTabFragment discoverFragment = new DiscoverTabFragment();
        RewardsFragment ScoreFragment = new RewardsFragment();
        GenresTabFragment GenFragment = new GenresTabFragment();
        MineFragment mineFragment = new MineFragment();
        fragments = Arrays.asList(homeFragment, discoverFragment, ScoreFragment, GenFragment, mineFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        fgContainer.setAdapter(pagerAdapter);
        // The limit equals the page count (5), so the pager is asked to keep every page alive
        // instead of recreating it on tab switches.
        fgContainer.setOffscreenPageLimit(fragments.size());
        tlMainTab.setOnTabClickListener(tab -> selectTab(tab));
        // Matches the initial currentTab of 1.
        tlMainTab.selectDiscoverTab();
    }


    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions above 3 fall through to the profile handler.
        int position = tab.getPosition();
        fgContainer.setCurrentItem(position);
        currentTab = position;
        if (currentTab == 0) {
            onLibraryTabSelected();
        } else if (currentTab == 1) {
            onDiscoverTabSelected();
        } else if (currentTab == 2) {
            onRewardsTabSelected();
        } else if (currentTab == 3) {
            onGenresTabSelected();
        } else {
            onMeTabSelected();
        }
    }

    /**
     * Tab bar click path. Rewards (2) is gated by the forced-login dialog: when that dialog is
     * shown the switch is abandoned and currentTab keeps its old value.
     */
    private void selectTab(int tab) {
        final int index = tab;
        if (index == 2 && NavigationUtils.showForceLoginDialog()) {
            return;
        }
        currentTab = tab;
        fgContainer.setCurrentItem(currentTab);
        if (currentTab == 0) {
            onLibraryTabSelected();
        } else if (currentTab == 1) {
            onDiscoverTabSelected();
        } else if (currentTab == 2) {
            onRewardsTabSelected();
        } else if (currentTab == 3) {
            onGenresTabSelected();
        } else if (currentTab == 4) {
            onMeTabSelected();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void beforeTabSwitch() {

    }

    public void beforeRewardsTab() {

    }

    /**
     * Restores whichever cover setPopWindow last chose. Style 1 shows the closable cover and shows
     * its close button only if one of the two cover images is visible.
     */
    public void onDiscoverTabSelected() {
        beforeTabSwitch();
        EventTracker.trackAllEvents("discover_click", "discover_tabbar_click");
        if (currentStyleCode == 1) {
            clCloseCover.setVisibility(View.VISIBLE);
            if (ivCloseCover.getVisibility() == View.VISIBLE || ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }
        if (currentStyleCode == 2) {
            // Clearing the fill-after animation first puts the badge back at its laid-out position
            // before it is shown again.
            if (ivSuspensionCover != null) {
                ivSuspensionCover.clearAnimation();
                ivSuspensionCover.invalidate();
                ivSuspensionCover.setVisibility(View.VISIBLE);
            }
            showSuspensionCover();
        }
    }


    /**
     * Leaving Discover cancels any pending slide-in and hides both the floating badge and the
     * closable cover. The genres, profile and rewards handlers below follow the same steps.
     */
    public void onLibraryTabSelected() {
        beforeTabSwitch();
        EventTracker.trackAllEvents("library_click", "library_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (suspensionTimer != null) {
            suspensionTimer.cancel();
            suspensionTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }


    public void onMeTabSelected() {
        beforeTabSwitch();
        EventTracker.trackAllEvents("me_click", "me_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (suspensionTimer != null) {
            suspensionTimer.cancel();
            suspensionTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public void onRewardsTabSelected() {
        beforeRewardsTab();
        EventTracker.trackAllEvents("me_click", "rewards_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (suspensionTimer != null) {
            suspensionTimer.cancel();
            suspensionTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public void onGenresTabSelected() {
        beforeTabSwitch();
        EventTracker.trackAllEvents("genres_click", "genres_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (suspensionTimer != null) {
            suspensionTimer.cancel();
            suspensionTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Uses the data URL stored by DeepLinkProvider; when none is stored, openUrlOrDefault waits
     * for deferred links instead.
     */
    private void openDeepLink() {
        String deepDataUrl = DeepLinkProvider.get().getDataUrl();
        openUrlOrDefault(deepDataUrl);
    }

    private void openAppLinkData(AppLinkData data) {
        // Only a non-empty target URI is routed; a null result or a missing URI does nothing.
        if (data != null && data.getTargetUri() != null && !TextUtils.isEmpty(data.getTargetUri().toString())) {
            DeepLinkRouter.handleDeepLink(this, data.getTargetUri().toString(), true);
        }
    }

    private void openUri(Uri uri) {
        DeepLinkRouter.handleDeepLink(MainCoreDeerUIActivity.this, String.valueOf(uri), true);
    }

    public void openUrlOrDefault(String url) {
        try {
            // The literal text "null" is treated as absent, the same as an empty or null URL.
            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                DeepLinkRouter.handleDeepLink(MainCoreDeerUIActivity.this, url, true);
            } else {
                // With no stored URL, both the AdjustManager deep-link listener and the AppLinkData
                // callback are registered. Each one routes its result through DeepLinkRouter.
                AdjustManager.getInstance().setDeepLinkListener(data -> openUri(data));
                AppLinkData.fetchDeferredAppLinkData(MainCoreDeerUIActivity.this, data -> openAppLinkData(data));
            }
        } catch (Exception e) {
            // Ignore error
        }
    }

    /**
     * Clearing the flag stops checkNotifySetting from offering this dialog again. The confirm
     * handler does the same, then relaunches the app.
     */
    private void onMsgDialogCancel(View v, View dialog) {
        SpUtils.put(MainCoreDeerUIActivity.this, "is_open_msg_dialog", false);
    }

    private void onMsgDialogConfirm(View v, View dialog) {
        SpUtils.put(MainCoreDeerUIActivity.this, "is_open_msg_dialog", false);
        AppUtils.relaunchApp();
    }

    /**
     * Hides the recommend view, removes its touch overlay and drops both references, so
     * setRecommendViewBg can no longer show it. A second call finds the fields null and the
     * resulting exception is swallowed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void detachRecommendView() {
        try {
            recommend_view.hide();
            frame_touch.setOnTouchListener(null);
            frame_touch.setVisibility(View.GONE);
            frame_touch = null;
            recommend_view = null;
        } catch (Exception e) {
            // Ignore error
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        try {
            // On library, rewards and genres, any pending slide-in is cancelled and the touch
            // passes straight through. Only Discover (1) and profile (4) reach the gesture
            // handling below.
            if (currentTab == 0 || currentTab == 2 || currentTab == 3) {
                if (suspensionTimer != null) {
                    suspensionTimer.cancel();
                }
                return super.dispatchTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    // A new press within 1500 ms of the last release cancels that release's
                    // pending slide-in, so the badge stays tucked away during repeated flings.
                    if (System.currentTimeMillis() - lastTouchTime < 1500) {
                        if (suspensionTimer != null) {
                            suspensionTimer.cancel();
                        }
                    }
                    lastTouchY = ev.getY();
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    // The distance is measured from the previous event, not from the press. For
                    // example, moving from y=400 to y=412 gives 12 > 10 and tucks the badge away
                    // if it is showing.
                    float deltaY = Math.abs(lastTouchY - ev.getY());
                    if (deltaY > 10 && suspensionShown) {
                        slideSuspensionOut(suspensionOffset);
                    }
                    lastTouchY = ev.getY();
                    break;
                case android.view.MotionEvent.ACTION_UP:
                    // After a release with the badge hidden, a fresh Timer brings it back after
                    // 500 ms unless another press cancels it first.
                    if (!suspensionShown) {
                        lastTouchTime = System.currentTimeMillis();
                        if (suspensionTimer != null) {
                            suspensionTimer.cancel();
                        }
                        suspensionTimer = new Timer();
                        suspensionTimer.schedule(new SuspensionSlideTask(), 500);
                    }
                    break;
            }
            // The event always reaches the normal dispatch, whatever branch ran, including after
            // an exception.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Sorts in place by ascending styleCode, so [2, 0, 1] becomes [0, 1, 2] and the home dialog
     * item is handled before the covers. If reading a code throws, the comparator treats that pair
     * as equal.
     */
    public void sortPopBeans(List<PopBean.ItemsBean> beans) {
        Collections.sort(beans, new Comparator<PopBean.ItemsBean>() {
            @Override
            public int compare(PopBean.ItemsBean a, PopBean.ItemsBean b) {
                try {
                    int codeA = a.getStyleCode();
                    int codeB = b.getStyleCode();
                    if (codeA < codeB) {
                        return -1;
                    } else if (codeA > codeB) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    /**
     * Requests the pop-window items from the presenter again; it is the callback passed to the
     * update check in showMainHomeAdEvent.
     */
    public void refreshMainData() {
        mPresenter.fetchPopWindow();
    }

    /**
     * Runs on the Timer's background thread, so it posts the slide-in to the UI thread before
     * starting the animation.
     */
    public class SuspensionSlideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    slideSuspensionInAt(suspensionOffset);
                }
            });
        }
    }

    /**
     * Mirror of slideSuspensionInAt: it moves the badge right by the given distance and fades it
     * to half opacity over 300 ms. It also marks the badge as hidden so the release handler
     * schedules its return.
     */
    public void slideSuspensionOut(int distance) {
        this.suspensionShown = false;
        TranslateAnimation moveAnimation = new TranslateAnimation(0, distance, 0, 0); // slide right by the given offset
        moveAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet moveSet = new AnimationSet(true);
        moveSet.setFillAfter(true);
        moveSet.addAnimation(moveAnimation);
        moveSet.addAnimation(alphaAnimation);
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.startAnimation(moveSet);
        }
    }

    /**
     * Built from the delayed runnable; once the dialog reports its view event, the recommend view
     * is shown.
     */
    public void initHomeAdvDialog() {
        homeAdvDialog = new DialogHomeAdvView(this);
        homeAdvDialog.setOnViewListener(this::setRecommendViewBg);
    }

    /**
     * Picks between the home dialog and the recommend view. A first-start flag is consumed and
     * always yields the recommend view. Otherwise the dialog shows on its first occasion, and then
     * at most once per calendar day, unless the cover was closed. For example, a dialog shown
     * yesterday at 21:00 shows again today at 08:00, and the new time is stored.
     */
    public void showHomeAdvIfNeeded(PopBean.ItemsBean bean) {
        boolean isFirstStarted = SpUtils.getBoolean(Utils.getApp(), "is_first_big_cover_started", false);
        if (isFirstStarted) {
            SpUtils.put("is_first_big_cover_started", false);
            setRecommendViewBg();
        } else {
            boolean isTodayFirst = SpUtils.getBoolean(Utils.getApp(), "dialog_home_adv_bgi_view", true);
            if (isTodayFirst) {
                if (!BannerPrefs.isCoverClosed()) {
                    SpUtils.put("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                    SpUtils.put("dialog_home_adv_bgi_view", false);
                    homeAdvDialog.setData(bean);
                    homeAdvDialog.show();
                } else {
                    setRecommendViewBg();
                }
            } else {
                // If no time was ever stored, the default is now, which counts as the same day and
                // yields the recommend view.
                long viewTime = SpUtils.getLong("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                boolean isSameDay = TimeDiffUtils.isSameDay(System.currentTimeMillis(), viewTime);
                if (!isSameDay && !BannerPrefs.isCoverClosed()) {
                    SpUtils.put("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                    SpUtils.put("dialog_home_adv_bgi_view", false);
                    homeAdvDialog.setData(bean);
                    homeAdvDialog.show();
                } else {
                    setRecommendViewBg();
                }
            }
        }
    }

    public void showCoverPopup(PopBean.ItemsBean bean) throws MalformedURLException, NoSuchAlgorithmException {
        ivCloseSVGCover.setVisibility(View.GONE);
        // Covers whose URL contains "/svga/" go to the SVGA player; all others are loaded as plain
        // images with a default placeholder.
        if (bean.getCover().contains("/svga/")) {
            ivCloseCover.setVisibility(View.GONE);
            // The SVGA view stays hidden until its load callback makes it visible, so
            // setPopWindow's visibility check right after this call sees it as hidden.
            ivCloseSVGCover.loadUrl(bean.getCover(), () -> showSvgCoverVisible());
            // The single-click debounce of 1200 ms ignores repeat taps, so one burst of taps
            // cannot open the target twice.
            ClickUtils.applySingleDebouncing(ivCloseSVGCover, 1200, v -> onSvgCoverClick(bean, v));
        } else {
            ivCloseCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, ivCloseCover, bean.getCover(), R.drawable.dranonex_bg_main_popu_default);
            ClickUtils.applySingleDebouncing(ivCloseCover, 1200, v -> onCoverClick(bean, v));
        }
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Returns the Kotlin Unit type required by the load callback; the value returned is null.
     */
    private Unit showSvgCoverVisible() {
        ivCloseSVGCover.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * Both cover click handlers share the same steps: the forced-login check may consume the tap,
     * and otherwise the item's cmd is routed as a URL.
     */
    private void onSvgCoverClick(PopBean.ItemsBean bean, View v) {
        if (bean != null) {
            String cmd = bean.getCmd();
            if (NavigationUtils.showForceLoginForUrl(this, cmd)) {
                return;
            }
            DeepLinkRouter.handleUrl(this, cmd);
        }
    }

    private void onCoverClick(PopBean.ItemsBean bean, View v) {
        if (bean != null) {
            String cmd = bean.getCmd();
            if (NavigationUtils.showForceLoginForUrl(this, cmd)) {
                return;
            }
            DeepLinkRouter.handleUrl(this, cmd);
        }
    }

    /**
     * Persisting the closed flag keeps later setPopWindow and showHomeAdvIfNeeded calls from
     * showing the cover or the home dialog again.
     */
    private void onCloseClick(View v) {
        BannerPrefs.setCoverClosed(true);
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public void showSuspensionCover() {
        // The image is loaded only on the Discover tab and only once setPopWindow has stored a
        // badge item.
        if (currentTab == 1 && suspensionBean != null) {
            ImageLoader.loadCover(this, ivSuspensionCover, suspensionBean.getCover());
        }

        // The offset needs the badge's real position, so it is computed on the next layout pass
        // and the listener then removes itself so that it runs once.
        ivSuspensionCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Distance to the screen edge plus three fifths of the badge width. For example,
                // screen 1080, right 1040, width 100 gives 40 + 60 = 100, leaving two fifths of
                // the badge (40 px) on screen when tucked away.
                suspensionOffset = ScreenUtils.getScreenWidth() - ivSuspensionCover.getRight() + (ivSuspensionCover.getWidth() * 3 / 5);
                ivSuspensionCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        ClickUtils.applySingleDebouncing(ivSuspensionCover, 1200, v -> onSuspensionClick(v));
    }

    /**
     * Same gate as the cover clicks: the forced-login check may consume the tap before the stored
     * item's cmd is routed.
     */
    private void onSuspensionClick(View v) {
        if (suspensionBean != null) {
            String cmd = suspensionBean.getCmd();
            if (NavigationUtils.showForceLoginForUrl(this, cmd)) {
                return;
            }
            DeepLinkRouter.handleUrl(this, suspensionBean.getCmd());
        }
    }

    @Override
    public Resources getResources() {
        // Re-applies AutoSize density conversion, with 375 as the design size based on width, on
        // every resources lookup before returning them.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        return super.getResources();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * The dialog, including its bonus text, is built on the first call and reused by later calls.
     * Both buttons refetch the pop window; the check button also opens the welfare page.
     */
    public void showRegisterDialog(int coinNumber) {
        if (null == registerDialog) {
            registerDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dranonex_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.dranonex_congratulations_on_getting_n_bonus, coinNumber))
                    .setText(R.id.tv_left, getResources().getString(R.string.dranonex_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.dranonex_check))
                    .setViewClick(R.id.tv_left, (v, dialog) -> onRegisterOkClick(v, dialog))
                    .setViewClick(R.id.tv_understand, (v, dialog) -> onWelfareClick(v, dialog))
                    .setWidth(305)
                    .setHeight(0).build();
        }
        ToastUtils.showDialog(registerDialog);
    }

    public MyCustomDialog registerDialog;

    private void onWelfareClick(View v, View dialog) {
        NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/welfarePage?hideNav=1");
        mPresenter.fetchPopWindow();
    }

    private void onRegisterOkClick(View v, View dialog) {
        mPresenter.fetchPopWindow();
    }

    @Override
    public void setPopWindow(List<PopBean.ItemsBean> datas) throws MalformedURLException, NoSuchAlgorithmException {
        // A null or empty list skips every cover and shows the recommend view only.
        if (datas != null && datas.size() > 0) {
            sortPopBeans(datas);
            for (PopBean.ItemsBean data : datas) {
                // styleCode:0.首页弹窗;1.带关闭按钮的封面;其他.悬浮封面;
                if (data.getStyleCode() == 0) {
                    showHomeAdvIfNeeded(data);
                } else if (data.getStyleCode() == 1) {
                    // Because the list is sorted ascending, the style kept here ends as the
                    // highest non-zero style in the list.
                    currentStyleCode = data.getStyleCode();
                    if (currentTab == 1) {
                        // The cover is shown only on the Discover tab and only while the user has
                        // not closed it; otherwise onDiscoverTabSelected restores it later from
                        // currentStyleCode.
                        if (!BannerPrefs.isCoverClosed()) {
                            clCloseCover.setVisibility(View.VISIBLE);
                            ivSuspensionCover.setVisibility(View.GONE);
                            showCoverPopup(data);
                            if (ivCloseCover.getVisibility() == View.VISIBLE || ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                                ivClose.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The recommend view is shown only when the home dialog exists and is not
                    // currently on screen.
                    if (homeAdvDialog != null && !homeAdvDialog.isShowing()) {
                        setRecommendViewBg();
                    }
                } else {
                    // Any style other than 0 and 1 is stored as the floating badge, which replaces
                    // the closable cover when the Discover tab is current.
                    currentStyleCode = data.getStyleCode();
                    suspensionBean = data;
                    if (currentTab == 1) {
                        ivSuspensionCover.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.GONE);
                        clCloseCover.setVisibility(View.GONE);
                        showSuspensionCover();
                    }
                    if (homeAdvDialog != null && !homeAdvDialog.isShowing()) {
                        setRecommendViewBg();
                    }
                }
            }
        } else {
            setRecommendViewBg();
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Touches outside the window are consumed here.
        if (event.getAction() == android.view.MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // On the rewards tab, web history is unwound first, one page per press, before any exit
        // handling.
        if (currentTab == 2) {
            Fragment fragmentAtTab2 = pagerAdapter.getFragment(2);
            if (fragmentAtTab2 != null && fragmentAtTab2 instanceof RewardsFragment) {
                WebView webView = ((RewardsFragment) fragmentAtTab2).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }
        }
        // A library interception or the first press of a pair ends the press without exiting; the
        // second press within 2 s marks the exit so onDestroy also ends the process.
        boolean isInterceptBackPressed = isFragmentInterceptBackPressed();
        if (!isInterceptBackPressed && isExitApp()) {
            isExiting = true;
            System.exit(0);
        }
    }

    /**
     * A press counts as the second of a pair only within 2000 ms of the previous one. For example,
     * presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms each show the toast instead.
     */
    public boolean isExitApp() {
        long currentTime = System.currentTimeMillis();
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2_000) {
            ToastUtils.show(R.string.dranonex_click_again_to_exit_app);
            lastBackPressTime = currentTime;
            return false;
        }
        return true;
    }


    public boolean isExiting;

    /**
     * The enable flag is one-shot: it is cleared before the fragments are asked, so at most one
     * press is intercepted each time it is enabled.
     */
    public boolean isFragmentInterceptBackPressed() {
        if (BannerPrefs.isBackInterceptEnabled()) {
            BannerPrefs.setBackInterceptEnabled(false);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LibraryFragment && ((LibraryFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the home dialog 300 ms later; onDestroy removes this runnable if it has not run
        // yet.
        handler.postDelayed(showHomeAdvRunnable, 300);
        mPresenter.fetchWelcomeReward();
        // Launch extras go through the same handlers that onNewIntent uses for later intents.
        handleEmailRecordIntent(getIntent());
        handleRegisterIntent(getIntent());
        new InboxPresenter(this).loadNotifySetting(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Account info is refreshed each time the screen returns to the foreground.
            mPresenter.fetchAccountInfo();
        }
    }

    /**
     * Sticky, so a flag posted before this activity registered is still delivered. While it is
     * true, the tab bar is hidden and the content's bottom margin drops from 49 dp to 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLibraryEditEvent(FlagHolder event) {
        if (null != tlMainTab) {
            tlMainTab.setVisibility(event.flag ? View.GONE : View.VISIBLE);
        }
        if (null != rlContent) {
            if (event.flag) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                layoutParams.bottomMargin = 0;
                rlContent.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                layoutParams.bottomMargin = SizeUtils.dp2px(49f);
                rlContent.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onLoginOutEvent(LoginOutEvent event) {
        super.onLoginOutEvent(event);
        // The session is reset by opening the welcome screen with argument 1, then a token-invalid
        // toast is shown.
        WelcomeActivity.start(this, 1);
        ToastUtils.show(R.string.dranonex_token_is_invalid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        if (null != pagerAdapter) {
            // Only the genres page (3) receives the event's arg, as its sub-page, before the pager
            // and tab bar move to the requested index.
            int pageIndex = 3;
            if (event.index == pageIndex) {
                GenresTabFragment fragment =
                        (GenresTabFragment) pagerAdapter.getFragment(event.index);
                fragment.setSubPage(event.arg);
            }
        }
        fgContainer.setCurrentItem(event.index);
        tlMainTab.selectTab(event.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabSelectRewardTabEvent(RewardTabEvent event) {
        tlMainTab.selectTab(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMainHomeAdEvent(HomeAdEvent event) {
        // The pop window is fetched only after the update check calls back with refreshMainData.
        UpdateChecker.getInstance().checkUpdate(MainCoreDeerUIActivity.this::refreshMainData);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.dranonex_activity_main);
    }

    /**
     * The page index travels as a string extra and onNewIntent parses it back into an int. The
     * other two overloads add an email record id or a registration bonus.
     */
    public static void start(Context context, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(pageIndex));
        NavigationUtils.startActivityWithBundle(context, MainCoreDeerUIActivity.class, bundle);
    }

    public static void start(Context context, int pageIndex, String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(pageIndex));
        bundle.putString("key_email_record_id", recordId);
        NavigationUtils.startActivityWithBundle(context, MainCoreDeerUIActivity.class, bundle);
    }

    public static void start(Context context, boolean isRegister, int coinNumber) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_register", isRegister);
        bundle.putInt("award_bonus", coinNumber);
        NavigationUtils.startActivityWithBundle(context, MainCoreDeerUIActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // The pending dialog runnable and the badge timer are stopped before the base teardown, so
        // neither fires after destruction.
        if (handler != null) {
            handler.removeCallbacks(showHomeAdvRunnable);
        }
        if (suspensionTimer != null) {
            suspensionTimer.cancel();
            suspensionTimer = null;
        }

        super.onDestroy();
        if (null != homeAdvDialog && homeAdvDialog.isShowing()) {
            homeAdvDialog.dismiss();
            homeAdvDialog = null;
        }

        // Completes a double-back exit started in onBackPressed.
        if (isExiting) {
            System.exit(0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are ignored entirely. Otherwise a stored deep link takes priority
        // over the requested page index.
        if (intent.getExtras() == null) return;
        String deepDataUrl = DeepLinkProvider.get().getDataUrl();

        if (!TextUtils.isEmpty(deepDataUrl) && !deepDataUrl.equals("null")) {
            openUrlOrDefault(deepDataUrl);
        } else {
            String indexString = intent.getStringExtra("page_one_level_index");
            if (!TextUtils.isEmpty(indexString)) {
                fgContainer.setCurrentItem(Integer.parseInt(indexString));
                tlMainTab.selectTab(Integer.parseInt(indexString));
            }
        }

        handleEmailRecordIntent(intent);
        handleRegisterIntent(intent);

    }

    /**
     * Reports the email record together with the stored user id, which is sent as "-1" when none
     * is stored.
     */
    public void handleEmailRecordIntent(Intent intent) {
        if (intent == null) return;
        String recordId = intent.getStringExtra("key_email_record_id");
        if (!TextUtils.isEmpty(recordId)) {
            int userId = SpUtils.getInt(Utils.getApp(), "user_id", -1);
            mPresenter.submitEmailRecall(String.valueOf(userId), recordId);
        }
    }

    public void handleRegisterIntent(Intent intent) {
        int bonus = intent.getIntExtra("award_bonus", 0);
        // Both the register flag and a positive bonus are needed; for example, start(context,
        // true, 0) shows no dialog.
        if (intent.getBooleanExtra("is_register", false) && bonus > 0) {
            showRegisterDialog(bonus);
        }
    }

    @Override
    public void showWelcomeBack(int days) {
        new WelcomeBackDialog(this).show(days);
    }

    /**
     * Shows the recommend view only while it is still attached and its flag is set. The flag is
     * cleared either way, so later calls do nothing until it is set again.
     */
    public void setRecommendViewBg() {
        if (null != recommend_view && SpUtils.shouldShowRecommend()) {
            recommend_view.showAndLoad();
        }
        SpUtils.clearRecommendFlag();
    }

    /**
     * Offers the notification prompt only when notifications are not allowed and the prompt has
     * not yet been answered.
     */
    public void checkNotifySetting(boolean isAllow) {
        boolean isOpenMsgDialog = SpUtils.getBoolean(this, "is_open_msg_dialog", true);
        if (!isAllow && isOpenMsgDialog) {
            showMsgDialog();
        }
    }

    /**
     * Unlike the register dialog, this one is rebuilt on every call.
     */
    public void showMsgDialog() {
        msgDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dranonex_dialog_custom_common_style_dialog)
                .setText(R.id.tv_title, getString(R.string.dranonex_txt_msg_send, AppUtils.getAppName()))
                .setText(R.id.tv_content, getString(R.string.dranonex_txt_msg_notify))
                .setText(R.id.tv_left, getString(R.string.dranonex_txt_msg_no))
                .setText(R.id.tv_understand, getString(R.string.dranonex_txt_msg_yes))
                .setViewClick(R.id.tv_left, this::onMsgDialogCancel)
                .setViewClick(R.id.tv_understand, this::onMsgDialogConfirm)
                .setWidth(300)
                .setHeight(0).build();
        ToastUtils.showDialog(msgDialog);
    }

    public MyCustomDialog msgDialog;

    /**
     * Every error-view and message method below delegates to ErrorViewHelper with this activity.
     * Both loading-dialog variants show an error view, and hideLoadingDialog hides it.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(int errorCode) {
        ErrorViewHelper.showMessageRes(this, errorCode);
    }

    @Override
    public void showMessage(String message, int errorCode) {
        ErrorViewHelper.showMessageUnlessCode(this, message, errorCode);
    }

    @Override
    public void showEmptyErrorView(String title, String content) {
        ErrorViewHelper.showErrorView(this, title, content);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int errorCode) {
        ErrorViewHelper.showErrorViewWithCode(this, errorCode);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

}
