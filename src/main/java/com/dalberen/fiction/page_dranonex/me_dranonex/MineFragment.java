/*
 * Drives the account ("me") screen: the user's profile header, coin, bonus and pass-card balances,
 * VIP state, a banner carousel and an inbox red dot, plus taps that open other screens or web
 * pages. initView dereferences the bound view fields, so they must be set before it runs; it sets
 * status-bar padding, builds the banner, picks entry visibility and attaches debounced listeners.
 * On each resume the presenter reloads account info and message state, and its callbacks fill the
 * banner and red dot. EventBus account events redraw the header from values stored in SpUtils, and
 * error and loading callbacks go to ErrorViewHelper or the empty-error view.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import org.greenrobot.eventbus.Subscribe;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.BarUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.PcHisUIDeerActivity;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.RdmBookDeerUIActivity;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.PassCardTipsDialog;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.DayCoinsModel;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.MinePresenter;
import com.dalberen.fiction.page_dranonex.pref_dranonex.RdPrefDeerUIActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import app.analytics.EventTracker;
import com.zalratec.app.base.config.ApiConfig;
import app.mvp.view.ErrorViewHelper;
import app.web.bridge.DeepLinkRouter;
import com.zalratec.app.base.util.AppInfoUtils;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ResourceUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TimeDiffUtils;
import lib.app.core.feature.discover.adapter.BannerAdapter;
import app.pay.dialog.PayMemberSuccessDialog;
import f.h.a.e.i.flags.EmptyHolder;
import f.h.a.e.i.flags.Stub;
import f.h.a.e.i.membership.BatchSelectionView;
import f.h.a.e.i.membership.DiscoverBannerView;
import app.reader.core.module.mine.service.ServiceManager;
import app.dranonex.adapter.DailyTaskHelper;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面（Mine Page）
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseMvpFragment<BatchSelectionView> implements
        DiscoverBannerView {

  /**
   * onBannerClick reads this banner's data by page position; its parent container is shown by
   * showBanners and hidden by the close button.
   */
  public BannerViewPager<DiscoverBannerBean> mBanner;
  public DrawableIndicator mBannerIndicator;
  public ImageView ivBannerClose;
  public AppCompatImageView ivAvatar;
  public TextView tvAccount;
  public TextView tvLoginHint;
  public ImageView ivLoginEnter;
  public LinearLayout coinsLayout;

  public TextView tvCoinsCount;
  public TextView tvBonusCount;
  public TextView tvPassCardCount;
  public LinearLayout passcardLayout;
  public LinearLayout bonusLayout;

  public LinearLayoutCompat llMembership;
  public LinearLayoutCompat llRedeem;
  public LinearLayoutCompat llEarnBonus;

  public ImageView ivVip;
  public TextView tvExpireTime;
  public TextView tvBonusToCollected;
  public LinearLayoutCompat llTop;
  /**
   * Shown by any Stub push event or by a positive value in showBannerPosition. Only
   * showBannerPosition hides it again.
   */
  public View vInboxRedDot;
  public View viewTitle;
  public EmptyErrorView emptyErrorView;
  public View llHeader;

  /**
   * Set only in updateUserInfo from "is_visitor_login". It stays false until then, so an early
   * header tap opens the profile screen instead of the welcome screen.
   */
  public boolean isVisitor;


  // 推送消息类型，-1 表示未设置
  public int pushMessageType = -1;

  @Override
  public int getLayoutId() {
    return R.layout.dranonex_fragment_mine;
  }

  @Override
  public boolean isEventBusEnabled() {
    // Returning true marks this fragment as an event subscriber, which onAccountEvent and
    // onPushEvent depend on to be called.
    return true;
  }

  @Override
  public void initView(View rootView) {
    // 处理状态栏沉浸效果
    int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
    // Top padding equal to the status bar height keeps the header content below the status bar in
    // the immersive layout.
    llHeader.setPadding(0, statusBarHeight, 0, 0);
    initBanner();
    llMembership.setVisibility(View.VISIBLE);
    // 设置标题栏 margin
    BarUtils.addMarginTopEqualStatusBarHeight(viewTitle);

// 处理 llEarnBonus 和 llRedeem 可见性
    if (SpUtils.getBoolean("config_vest", false)) {
      // When "config_vest" is stored as true, both the earn-bonus and redeem entries are hidden. A
      // missing key defaults to false and shows them.
      llEarnBonus.setVisibility(View.GONE);
      llRedeem.setVisibility(View.GONE);
    } else {
      llEarnBonus.setVisibility(View.VISIBLE);
      llRedeem.setVisibility(View.VISIBLE);
    }
    bindClickListeners();

  }

  /**
   * Does nothing for logged-out users. For logged-in users, DailyTaskHelper hands its model to
   * showCoins, and because onResume calls this on every resume, the check repeats each time.
   */
  public final void loadCoins() {
    if (SpUtils.isLogin()) {
      DailyTaskHelper.checkDailyTask(this, model -> showCoins(model));
    }
  }

  private void showCoins(DayCoinsModel model) {
    // Any exception while building or showing the dialog is swallowed, so a failure just leaves
    // the screen as it was.
    try {
      PayMemberSuccessDialog dialog = new PayMemberSuccessDialog(
              getActivity()
      );
      // The coin value is shown as plain text, so 50 becomes "50".
      dialog.showWithCoins(String.valueOf(model.getCoinsValue()));
    } catch (Exception e) {
    }
  }

  public final void initBanner() {
    // 设置指示器
    int indicatorMargin = ConvertUtils.dp2px(2.5f);
    mBannerIndicator.setIndicatorDrawable(R.drawable.dranonex_ic_bannner_indicator_normal, R.drawable.dranonex_ic_bannner_indicator_seleted);
    mBannerIndicator.setIndicatorGap(indicatorMargin);
    // Assumes the banner's context is a ComponentActivity, otherwise the cast throws; the banner
    // follows the host activity's lifecycle.
    mBanner.setLifecycleRegistry(((ComponentActivity) mBanner.getContext()).getLifecycle());
    mBanner.setIndicatorView(mBannerIndicator);
    mBanner.setAdapter(new BannerAdapter());
    mBanner.setOnPageClickListener((view, position) -> onBannerClick(view, position));
    // create comes last because the lifecycle, indicator, adapter and click listener must already
    // be set on the banner.
    mBanner.create();
  }

  @Override
  public BatchSelectionView createPresenter() {
    // Every mPresenter call in this class goes to this MinePresenter, which reports back through
    // the view methods here.
    return new MinePresenter(this);
  }

  @Override
  public void showBannerPosition(int defaultShowPosition) {
    // A position above zero shows the dot; for example 3 shows it, while 0 or a negative value
    // hides it.
    vInboxRedDot.setVisibility(defaultShowPosition > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showBanners(List<DiscoverBannerBean> discoverBannerBeans) {
    // A null or empty list leaves the banner container as it was, so earlier banners stay visible
    // instead of being cleared.
    if (CollectionUtils.isNotEmpty(discoverBannerBeans)) {

      ((View) mBanner.getParent()).setVisibility(View.VISIBLE);
      mBanner.refreshData(discoverBannerBeans);
    }
  }

  @Override
  public EmptyErrorView getErrorView() {
    return emptyErrorView;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAccountEvent(EmptyHolder emptyHolder) {
    // Clears any error view first, then redraws the header and balances from the values just
    // stored.
    hideEmptyErrorView();
    // 获取用户信息
    updateUserInfo();

  }

  @Override
  public void onFragmentResume() {
    super.onFragmentResume();

    if (mPresenter != null) {
      mPresenter.loadAccountInfo();
    }
    // If no push type is stored, the default -1 makes the presenter update unread flags for all
    // message types with false. A stored type such as 2 loads notifications for that type instead.
    pushMessageType = SpUtils.getInt("push_message_type",
            -1);

    if (pushMessageType == -1) {
      mPresenter.updateUnreadFlags(ResourceUtils.getMessageTypes(),
              false);
    } else {
      mPresenter.loadNotifications(pushMessageType);
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPushEvent(Stub Stub) {
    // Any push event shows the dot whatever its content. Hiding it waits for showBannerPosition to
    // report zero or less.
    vInboxRedDot.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // loadCoins runs on every resume, so the coins dialog can appear each time DailyTaskHelper
    // returns a model.
    loadCoins();
  }

  @OnClick({R.id.ll_header, R.id.ll_contact_us, R.id.ll_follow_us,
          R.id.ll_online_service, R.id.ll_read_preference, R.id.ll_reading_history,
          R.id.ll_settings, R.id.tv_pass_card_balance, R.id.ll_inbox,
          R.id.iv_banner_close, R.id.ll_mine_feed_back})
  public void onViewClicked(View view) {
    // Only the ids in the @OnClick list reach this switch. Entries such as top-up and membership
    // are wired in bindClickListeners instead.
    switch (view.getId()) {
      case R.id.iv_banner_close: {
        // Looping is stopped before the container is hidden. It stays hidden until showBanners
        // receives a non-empty list.
        mBanner.stopLoop();
        ((View) mBanner.getParent()).setVisibility(View.GONE);
        break;
      }
      case R.id.ll_inbox: {
        // Clears the first-open flag for the inbox before navigating.
        SpUtils.put("is_first_mine_push_message_started", false);
        // 跳转到收件箱列表页
        NavigationUtils.startActivity(getContext(), BoxUIDeerActivity.class);

        EventTracker.trackAllEvents("me_click", "inbox_click");
        break;
      }
      case R.id.ll_header:
        if (isVisitor) {
          // Visitors go to the welcome screen with the argument 2; signed-in users go to the
          // profile screen.
          WelcomeActivity.start(requireContext(), 2);
        } else {
          NavigationUtils.startActivity(requireContext(), PfDeerUIActivity.class);
        }
        break;
      case R.id.ll_contact_us: {
        // Uses the email saved under "service_email" and falls back to the string resource when
        // none is stored.
        String mTipsText = SpUtils.getString("service_email",
                getString(R.string.dranonex_email_contact_us));
        AppInfoUtils.sendEmail(getContext(), mTipsText);
        break;
      }
      case R.id.ll_follow_us: {
        // Uses the saved homepage URL and falls back to the string resource when none is stored.
        String facebookUrl = SpUtils.getString("service_facebook_homepage",
                getString(R.string.dranonex_follow_us_url));
        NavigationUtils.openInBrowser(getContext(), facebookUrl);
        EventTracker.trackAllEvents("me_click", "follow_us");
        break;
      }
      case R.id.ll_online_service:
        ServiceManager.getInstance().openCustomerService();
        break;
      case R.id.ll_read_preference:
        // The preference screen is opened with an empty bundle, not null as for reading history.
        Bundle bundle = new Bundle();
        NavigationUtils.startActivityWithBundle(getContext(), RdPrefDeerUIActivity.class, bundle);

        break;
      case R.id.ll_reading_history: {
        NavigationUtils.startActivityWithBundle(getContext(), RdHisDeerUIActivity.class, null);

        EventTracker.trackAllEvents("me_click", "reading_history_click");
        break;
      }
      case R.id.ll_settings:

        NavigationUtils.startActivity(getContext(), SettingDeerUIActivity.class);

        EventTracker.trackAllEvents("me_click", "setting_click");
        break;
      case R.id.ll_mine_feed_back:
        // Builds the target as the base web URL followed by the "#/feedback" route.
        String url = ApiConfig.webUrl + "#/feedback";
        NavigationUtils.openUrl(getActivity(), url);
        EventTracker.trackAllEvents("me_click", "feedback_click");

        break;

      case R.id.tv_pass_card_balance:
        new PassCardTipsDialog()
                .showDialog(getChildFragmentManager());
        break;


    }
  }

  private void onBannerClick(View view, int position) {
    // The tapped position indexes the banner's current data list, so it depends on that list
    // matching the pages shown.
    DiscoverBannerBean bannerBean = mBanner.getData().get(position);
    // If a login prompt is shown for this command, nothing else happens. Otherwise the command is
    // routed as a deep link and the tap is tracked.
    if (NavigationUtils.showForceLoginForUrl(requireContext(), bannerBean.getCmd())) {
      return;
    }

    DeepLinkRouter.handleUrl(view.getContext(), bannerBean.getCmd());
    EventTracker.trackAllEvents("me_click", "banner");
  }


  /**
   * Top-up and the coins layout share the same steps: a login gate, then the top-up screen, then
   * the same two tracking events.
   */
  private void onTopUpClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    NavigationUtils.startActivity(getActivity(), TpDeerPayUIActivity.class);
    AdjustTracker.trackAdjustEvent(EventLabels.topUpClick);
    EventTracker.trackAllEvents("me_click", "top_up_click");
  }

  private void onCoinsLayoutClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    NavigationUtils.startActivity(getActivity(), TpDeerPayUIActivity.class);
    AdjustTracker.trackAdjustEvent(EventLabels.topUpClick);
    EventTracker.trackAllEvents("me_click", "top_up_click");
  }

  private void onMembershipClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    NavigationUtils.startActivity(getActivity(), MrpUIDeerActivity.class);

    EventTracker.trackAllEvents("me_click", "membership_click");
  }

  private void onRedeemClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    NavigationUtils.startActivity(getActivity(), RdmBookDeerUIActivity.class);
  }

  private void onEarnBonusClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    // The "hideNav=1" query is appended after the route inside the hash fragment.
    String url = ApiConfig.webUrl + "#/welfarePage?hideNav=1";
    NavigationUtils.openUrl(getContext(), url);
    EventTracker.trackAllEvents("me_click", "earn_bonus_click");
  }

  private void onPassCardClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    NavigationUtils.startActivity(getActivity(), PcHisUIDeerActivity.class);
  }

  private void onBonusClick(View view) {
    if (NavigationUtils.showForceLoginDialog()) {
      return;
    }
    String url = ApiConfig.webUrl + "#/bonusHistory?hideNav=1";
    NavigationUtils.openUrl(getContext(), url);
    // Bonus history is tracked under the same "earn_bonus_click" label as the earn-bonus entry.
    EventTracker.trackAllEvents("me_click", "earn_bonus_click");
  }

  private void onEmptyErrorActionClick(View view) {
    // Retry action on the error view: shows the loading state, then asks the presenter to reload
    // account info.
    showLoadingDialog();
    mPresenter.loadAccountInfo();

  }

  public void updateUserInfo() {
    // Every value here comes from SpUtils. Missing keys give empty text, false or 0, so a fresh
    // install shows empty names and zero balances.
    String avatarUrl = SpUtils.getString("user_avatar",
            "");
    String userName = SpUtils.getString("user_name", "");
    isVisitor = SpUtils.getBoolean("is_visitor_login",
            false);
    boolean isAuthor = SpUtils.getBoolean("is_author", false);
    // 加载头像
    ImageLoader.loadAvatar(getActivity(), ivAvatar, avatarUrl);
    tvAccount.setText(userName);

    if (isVisitor) {
      tvLoginHint.setVisibility(View.VISIBLE);
      ivLoginEnter.setVisibility(View.VISIBLE);
    } else {
      tvLoginHint.setVisibility(View.GONE);
      ivLoginEnter.setVisibility(View.GONE);
    }

    // 更新余额显示
    int balanceCoin = SpUtils.getInt("balance_coin",
            0);
    int balanceBonus = SpUtils.getInt("balance_bonus", 0);
    int balanceFreePass = SpUtils.getInt("balance_free_pass", 0);

    tvCoinsCount.setText(String.valueOf(balanceCoin));
    tvBonusCount.setText(String.valueOf(balanceBonus));
    tvPassCardCount.setText(String.valueOf(balanceFreePass));

    // 更新待领取奖励
    int todayTotal = SpUtils.getInt("today_total", 0);
    // Fills the placeholder with today's total, for example 30, but the view is left hidden here.
    tvBonusToCollected.setText(getString(R.string.dranonex_n_bonus_to_be_collected, todayTotal));
    tvBonusToCollected.setVisibility(View.GONE);


    // 会员状态
    boolean isVipUser = SpUtils.getBoolean("is_vip_user", false);
    boolean isCoinVipUser = SpUtils.isCoinVip();

    // Either flag counts as VIP. The subscription expiry key is read when "is_vip_user" is set,
    // otherwise the coin-VIP expiry key.
    boolean isVip = isVipUser || isCoinVipUser;
    if (isVip) {

      ivVip.setVisibility(View.VISIBLE);

      if (isVipUser) {
        // 设置 VIP 到期时间
        long vipExpireTime = SpUtils.getLong("is_vip_date_expire", 0L);

        // Formats the expiry as the month name, a dot, then "dd.yyyy". A missing key gives 0L,
        // which formats as the epoch date.
        String date =
                TimeDiffUtils.getMonthName(vipExpireTime) + "." + TimeDiffUtils.format(vipExpireTime, "dd" +
                        ".yyyy");
        tvExpireTime.setText(getString(R.string.dranonex_expires_on_any_time, date));
      } else {
        // 设置 VIP 到期时间
        long vipExpireTime = SpUtils.getLong("is_vip_coin_vip_expire", 0L);
        String date =
                TimeDiffUtils.getMonthName(vipExpireTime) + "." + TimeDiffUtils.format(vipExpireTime, "dd" +
                        ".yyyy");
        tvExpireTime.setText(getString(R.string.dranonex_expires_on_any_time, date));
      }


    } else {
      ivVip.setVisibility(View.GONE);
      // Non-VIP users see the VIP rights text in place of an expiry date.
      tvExpireTime.setText(getString(R.string.dranonex_text_vip_rights));
    }

  }

  public final void bindClickListeners() {
    // Each view gets its own 1200 ms debounce window, so a second tap on the same entry within
    // that time is ignored.
    ClickUtils.applySingleDebouncing(llTop, 1200L, this::onTopUpClick);
    ClickUtils.applySingleDebouncing(coinsLayout, 1200L, this::onCoinsLayoutClick);
    ClickUtils.applySingleDebouncing(llMembership, 1200L, this::onMembershipClick);
    ClickUtils.applySingleDebouncing(llRedeem, 1200L, this::onRedeemClick);
    ClickUtils.applySingleDebouncing(llEarnBonus, 1200L, this::onEarnBonusClick);
    ClickUtils.applySingleDebouncing(passcardLayout, 1200L, this::onPassCardClick);
    ClickUtils.applySingleDebouncing(bonusLayout, 1200L, this::onBonusClick);
  }


  @Override
  public void showLoadingDialog(int statusCode) {
    // All loading and message callbacks pass this fragment to ErrorViewHelper, which works through
    // the view returned by getErrorView.
    ErrorViewHelper.showErrorViewWithCode(this, statusCode);
  }

  @Override
  public void showMessage(String message, int statusCode) {
    ErrorViewHelper.showMessageUnlessCode(this, message, statusCode);
  }

  @Override
  public void hideLoadingDialog() {
    ErrorViewHelper.setErrorViewGone(this);
  }

  @Override
  public void showMessage(String message) {
    ErrorViewHelper.showMessageText(this, message);
  }

  @Override
  public void showMessage(int messageId) {
    ErrorViewHelper.showMessageRes(this, messageId);
  }

  @Override
  public void showLoadingDialog() {
    ErrorViewHelper.showDefaultErrorView(this);
  }

  @Override
  public void showEmptyErrorView(String text, String tips) {
    // Skipped when the view is not bound. Each call resets the action text and image and replaces
    // the button listener, so tapping it runs onEmptyErrorActionClick to retry.
    if (emptyErrorView != null) {
      emptyErrorView.setVisibility(View.VISIBLE);
      emptyErrorView.setShowActionText();
      emptyErrorView.setActionText(R.string.dranonex_refresh);
      emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_network_error);
      emptyErrorView.showEmptyView(text, tips);
      emptyErrorView.getBtnAction()
              .setOnClickListener(view -> onEmptyErrorActionClick(view));
    }
  }

  @Override
  public void hideEmptyErrorView() {
    ErrorViewHelper.hideErrorView(this);
  }
}
