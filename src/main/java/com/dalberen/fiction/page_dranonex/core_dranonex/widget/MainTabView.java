/*
 * Bottom navigation bar with five tabs (library, discover, rewards, genres, me), inflated through
 * MainTabBinding. Flags in SpUtils decide whether the rewards tab appears and where its icon comes
 * from: an SVG path wins, then a GIF URL, then a static icon URL. Every debounced tab click goes
 * through selectTab, which resets all tabs to the unselected style, highlights one and reports its
 * index to the listener. updateSignedInRedDot shows the sign-in dot from two stored flags, and
 * selecting the rewards tab hides it.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberen.fiction.R;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.zalratec.app.base.util.SpUtils;
import app.databinding.MainTabBinding;

import kotlin.Unit;

public class MainTabView extends ConstraintLayout {

    /**
     * Receives indexes 0 to 4 in the order library, discover, rewards, genres, me.
     */
    public interface OnTabClickListener {
        void onTabSelected(int index);
    }

    public MainTabBinding binding;
    /**
     * May stay null; selectTab checks it before every callback.
     */
    public OnTabClickListener listener;

    public MainTabView(Context context) {
        super(context);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Given to loadSvg as its Kotlin callback, which has to return Unit, so Java returns null. It
     * reveals the SVG view that initView hid.
     */
    private Unit showWelfareGifIcon() {
        binding.welfareSvg.setVisibility(View.VISIBLE);
        return null;
    }

    public final void initView(Context context) {
        // Inflation must come first because every later step reads views from binding; the layout
        // is attached directly to this view.
        binding = MainTabBinding.inflate(LayoutInflater.from(context), this, true);
        updateSignedInRedDot();
        // The default of 1 hides the rewards tab when the key is missing. For example, state 2
        // with config_vest false shows the tab, while state 1 or config_vest true hides it.
        int welfareState = SpUtils.getInt("config_welfare_state", 1);
        String message = "init: welfareState " + welfareState;
        if (welfareState == 1 || SpUtils.getBoolean("config_vest", false)) {
            binding.rewardsTab.setVisibility(View.GONE);
        } else {
            binding.rewardsTab.setVisibility(View.VISIBLE);
            // Both icon views start hidden, and only the chosen source is revealed. INVISIBLE
            // keeps the static icon's space in the layout.
            binding.welfareSvg.setVisibility(View.GONE);
            binding.welfareIcon.setVisibility(View.INVISIBLE);
            // With no SVG path the static view is shown and Glide loads the GIF or icon URL, with
            // the unselected drawable as placeholder.
            if (TextUtils.isEmpty(getWelfareSvgPath())) {
                binding.welfareIcon.setVisibility(View.VISIBLE);
                Glide.with(binding.welfareIcon)
                        .load(getWelfarePath())
                        .placeholder(R.drawable.dranonex_tab_rewards_off)
                        .into(binding.welfareIcon);
            } else {
                binding.welfareSvg.loadSvg(R.drawable.dranonex_tab_rewards_off, getWelfareSvgPath(), this::showWelfareGifIcon);
            }
        }

        // One-second debouncing drops repeated taps on the same tab, so the listener is not fired
        // twice in quick succession.
        ClickUtils.applySingleDebouncing(binding.libraryTab, 1000L, this::onHomeClick);
        ClickUtils.applySingleDebouncing(binding.discoverTab, 1000L, this::onDiscoverClick);
        ClickUtils.applySingleDebouncing(binding.rewardsTab, 1000L, this::onRewardsClick);
        ClickUtils.applySingleDebouncing(binding.genresTab, 1000L, this::onGenresClick);
        ClickUtils.applySingleDebouncing(binding.meTab, 1000L, this::onMeClick);
    }


    private void onHomeClick(View view) {
        selectTab(0);
    }

    /**
     * The GIF URL wins when set. For example, gif "" and icon "u" gives "u"; if both are empty an
     * empty string comes back.
     */
    private String getWelfarePath(){
        String welfareIcon = SpUtils.getString("config_welfare_icon", "");
        String welfareGifIcon = SpUtils.getString("config_welfare_gif_icon", "");
        if (TextUtils.isEmpty(welfareGifIcon)) {
            return welfareIcon;
        }
        return welfareGifIcon;
    }

    private String getWelfareSelectIconPath(){
        String welfareSelectIconPath = SpUtils.getString("config_welfare_select_icon", "");
        String message = "getWelfareSelectIconPath: " + welfareSelectIconPath;
        return welfareSelectIconPath;
    }

    private String getWelfareSvgPath(){
        String path = SpUtils.getString("config_welfare_svg_icon", "");
        String message = "getWelfareSvgPath: " + path;
        return path;
    }


    private void onDiscoverClick(View view) {
        selectTab(1);
    }

    private void onRewardsClick(View view) {
        selectTab(2);
    }

    private void onGenresClick(View view) {
        selectTab(3);
    }

    private void onMeClick(View view) {
        selectTab(4);
    }

    public void selectDiscoverTab() {
        selectTab(1);
    }

    /**
     * Resets every tab and then highlights the requested one. A position outside 0 to 4 leaves all
     * tabs unselected and never calls the listener.
     */
    public void selectTab(int tabPosition) {
        binding.libraryIcon.setImageResource(R.drawable.dranonex_tab_library_off);
        binding.discoverIcon.setImageResource(R.drawable.dranonex_tab_discover_off);
        binding.genresIcon.setImageResource(R.drawable.dranonex_tab_genres_off);
        binding.meIcon.setImageResource(R.drawable.dranonex_tab_me_off);
        // Which rewards view is restored depends on the icon source. Without an SVG path the
        // static view gets the drawable or the remote URL; with one, the SVG view is shown again,
        // undoing a previous rewards selection.
        if (TextUtils.isEmpty(getWelfareSvgPath())){
            if (TextUtils.isEmpty(getWelfarePath())) {
                binding.welfareIcon.setImageResource(R.drawable.dranonex_tab_rewards_off);
            } else {
                Glide.with(binding.welfareIcon)
                        .load(getWelfarePath())
                        .placeholder(R.drawable.dranonex_tab_rewards_off)
                        .into(binding.welfareIcon);
            }
        } else {
            binding.welfareIcon.setVisibility(View.INVISIBLE);
            binding.welfareSvg.setVisibility(View.VISIBLE);
        }
        // All five labels get the unselected color here; the switch below then recolors only the
        // selected label.
        binding.libraryText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_unselect_text_color));
        binding.discoverText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_unselect_text_color));
        binding.rewardsText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_unselect_text_color));
        binding.genresText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_unselect_text_color));
        binding.meText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_unselect_text_color));

        // Every label gets the same bold font, so selection differs only by icon and color, not
        // typeface.
        binding.libraryText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.discoverText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.rewardsText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.genresText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.meText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));

        switch (tabPosition) {
            case 0:
                binding.libraryIcon.setImageResource(R.drawable.dranonex_tab_library_on);
                binding.libraryText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_select_text_color));
                if (listener != null) {
                    listener.onTabSelected(0);
                }
                break;
            case 1:
                binding.discoverIcon.setImageResource(R.drawable.dranonex_tab_discover_on);
                binding.discoverText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_select_text_color));
                if (listener != null) {
                    listener.onTabSelected(1);
                }
                break;
            case 2:
                // Selecting rewards swaps the SVG view for the static one, since the selected icon
                // is always loaded by Glide from the select-icon URL.
                binding.welfareIcon.setVisibility(View.VISIBLE);
                binding.welfareSvg.setVisibility(View.GONE);
                //如果是welfareIcon 选中了， 则需要把红点隐藏， 也没有动画了。
                binding.signedInRedDot.setVisibility(View.GONE);
                Glide.with(binding.welfareIcon)
                        .load(getWelfareSelectIconPath())
                        .placeholder(R.drawable.dranonex_tab_rewards_on)
                        .into(binding.welfareIcon);
                binding.rewardsText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_select_text_color));
                if (listener != null) {
                    listener.onTabSelected(2);
                }
                break;
            case 3:
                binding.genresIcon.setImageResource(R.drawable.dranonex_tab_genres_on);
                binding.genresText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_select_text_color));
                if (listener != null) {
                    listener.onTabSelected(3);
                }
                break;
            case 4:
                binding.meIcon.setImageResource(R.drawable.dranonex_tab_me_on);
                binding.meText.setTextColor(getResources().getColor(R.color.dranonex_main_tab_select_text_color));
                if (listener != null) {
                    listener.onTabSelected(4);
                }
                break;
        }
    }

    /**
     * Public so callers can run it again after the sign-in flags change. The dot is visible only
     * when config_signed_open is true and config_signed_in is false; missing keys read as false,
     * which hides it.
     */
    public void updateSignedInRedDot() {
        boolean config_signed_open = SpUtils.getBoolean("config_signed_open", false);
        //如果活动没开启， 则不显示红点啊。
        String message = "setSignedInRedDot: \u7b7e\u5230\u662f\u5426\u5f00\u542f " + config_signed_open;
        if (!config_signed_open) {
            binding.signedInRedDot.setVisibility(View.GONE);
            return;
        }
        if (!SpUtils.getBoolean("config_signed_in", false)) {
            //显示红点
            binding.signedInRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.signedInRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks but still lets tabs change
     * appearance.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

}
