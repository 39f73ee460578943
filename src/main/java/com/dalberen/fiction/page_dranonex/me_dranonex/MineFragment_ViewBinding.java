/*
 * Connects a MineFragment to the views of its inflated layout, and clears those links again
 * through butterknife's Unbinder contract. The constructor looks up every required view under
 * source and stores most of them in the fragment's fields. It gives eleven clickable views a
 * debouncing listener that forwards the clicked view to target.onViewClicked. Each view that gets
 * a listener is also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the fragment's fields are nulled. The constructor must run once the layout
 * exists, and unbind may succeed only once per instance.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
     * detected and rejected.
     */
    public MineFragment target;

    /**
     * Views that carry a click listener are kept here only so unbind can remove it. Several of
     * them, such as the pass card balance and settings rows, are stored nowhere else.
     */
    public View viewLlMineFeedBack;

    public View viewLlReadingHistory;

    public View viewLlFollowUs;

    public View viewLlOnlineService;

    public View viewLlSettings;

    public View viewLlInbox;

    public View viewLlHeader;

    public View viewLlReadPreference;

    public View viewTvPassCardBalance;

    public View viewLlContactUs;

    public View viewIvBannerClose;

    /**
     * Every lookup goes through the find-required calls. A missing id, or a view of another class
     * for the typed variants, ends construction with an exception whose message names the field or
     * method given as the last string.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        // The header row is both a field and a click source, so the same view object goes into
        // target.llHeader and viewLlHeader.
        view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
        target.llHeader = view;
        viewLlHeader = view;
        // The anonymous listener captures target, so while it stays attached the view holds a
        // reference to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view through lets one fragment handler serve all eleven
                // click sources.
                target.onViewClicked(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", DrawableIndicator.class);
        // Found as a plain View first so the listener can be attached to it. castView then checks
        // that it is an ImageView before it is stored in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onViewClicked'");
        target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
        viewIvBannerClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
        target.ivLoginEnter = Utils.findRequiredViewAsType(source, R.id.iv_login_enter, "field 'ivLoginEnter'", ImageView.class);
        target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'tvCoinsCount'", TextView.class);
        target.tvBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_count, "field 'tvBonusCount'", TextView.class);
        target.tvPassCardCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_count, "field 'tvPassCardCount'", TextView.class);
        target.llEarnBonus = Utils.findRequiredViewAsType(source, R.id.ll_earn_bonus, "field 'llEarnBonus'", LinearLayoutCompat.class);
        target.llRedeem = Utils.findRequiredViewAsType(source, R.id.ll_redeem, "field 'llRedeem'", LinearLayoutCompat.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
        target.tvBonusToCollected = Utils.findRequiredViewAsType(source, R.id.tv_bonus_to_collected, "field 'tvBonusToCollected'", TextView.class);
        // Kept as a plain View, so no type check is made for the inbox red dot.
        target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
        target.llMembership = Utils.findRequiredViewAsType(source, R.id.ll_membership, "field 'llMembership'", LinearLayoutCompat.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTop'", LinearLayoutCompat.class);
        target.coinsLayout = Utils.findRequiredViewAsType(source, R.id.coins_layout, "field 'coinsLayout'", LinearLayout.class);
        target.passcardLayout = Utils.findRequiredViewAsType(source, R.id.pass_card_layout, "field 'passcardLayout'", LinearLayout.class);
        target.bonusLayout = Utils.findRequiredViewAsType(source, R.id.bonus_layout, "field 'bonusLayout'", LinearLayout.class);
        // From here on the views are bound for clicks only. The description names just the method,
        // and the fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.tv_pass_card_balance, "method 'onViewClicked'");
        viewTvPassCardBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reading_history, "method 'onViewClicked'");
        viewLlReadingHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_inbox, "method 'onViewClicked'");
        viewLlInbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
        viewLlSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
        viewLlFollowUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_feed_back, "method 'onViewClicked'");
        viewLlMineFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_read_preference, "method 'onViewClicked'");
        viewLlReadPreference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
        viewLlContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onViewClicked'");
        viewLlOnlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the fragment's fields can still be cleared after
        // this.target is nulled. A second call finds null and throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the view tree it no longer shows.
        target.viewTitle = null;
        target.llHeader = null;
        target.mBanner = null;
        target.mBannerIndicator = null;
        target.ivBannerClose = null;
        target.ivAvatar = null;
        target.tvAccount = null;
        target.tvLoginHint = null;
        target.ivLoginEnter = null;
        target.tvCoinsCount = null;
        target.tvBonusCount = null;
        target.tvPassCardCount = null;
        target.llEarnBonus = null;
        target.llRedeem = null;
        target.emptyErrorView = null;
        target.ivVip = null;
        target.tvExpireTime = null;
        target.tvBonusToCollected = null;
        target.vInboxRedDot = null;
        target.llMembership = null;
        target.llTop = null;
        target.coinsLayout = null;
        target.passcardLayout = null;
        target.bonusLayout = null;

        // Each listener is detached before its field is cleared, which breaks the view-to-fragment
        // link made in the constructor. This needs the binding's own view fields, since most of
        // these views have no field in the fragment.
        viewLlHeader.setOnClickListener(null);
        viewLlHeader = null;
        viewIvBannerClose.setOnClickListener(null);
        viewIvBannerClose = null;
        viewTvPassCardBalance.setOnClickListener(null);
        viewTvPassCardBalance = null;
        viewLlReadingHistory.setOnClickListener(null);
        viewLlReadingHistory = null;
        viewLlInbox.setOnClickListener(null);
        viewLlInbox = null;
        viewLlSettings.setOnClickListener(null);
        viewLlSettings = null;
        viewLlFollowUs.setOnClickListener(null);
        viewLlFollowUs = null;
        viewLlMineFeedBack.setOnClickListener(null);
        viewLlMineFeedBack = null;
        viewLlReadPreference.setOnClickListener(null);
        viewLlReadPreference = null;
        viewLlContactUs.setOnClickListener(null);
        viewLlContactUs = null;
        viewLlOnlineService.setOnClickListener(null);
        viewLlOnlineService = null;
    }
}
