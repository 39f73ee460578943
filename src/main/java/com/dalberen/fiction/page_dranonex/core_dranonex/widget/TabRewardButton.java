/*
 * Rewards variant of TabButton that adds an SVG view and a sign-in red dot, and loads its icon
 * from URLs stored in SpUtils. setTabImage uses the passed resource only as a placeholder. If an
 * SVG path is stored the SVG view loads it, otherwise Glide loads the GIF URL, falling back to the
 * static icon URL. The red dot is set once after inflation and again whenever refreshSignedInDot
 * is called.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView;

import com.bumptech.glide.Glide;
import com.zalratec.app.base.util.SpUtils;

import kotlin.Unit;

/**
 * Tab按钮--奖励
 */
public class TabRewardButton extends TabButton {

    public ImageView rewardIcon;
    public URLSVGAImageView svgIcon;
    public TextView rewardText;
    public View signedInRedDot;

    public TabRewardButton(Context context) {
        super(context);
    }

    public TabRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // rewardIcon and rewardText look up the same ids as the base fields. The dot refresh has
        // to follow the lookups, since it needs signedInRedDot.
        super.onFinishInflate();
        rewardIcon = findViewById(R.id.iv_tab);
        svgIcon = findViewById(R.id.iv_svg_tab);
        rewardText = findViewById(R.id.tv_tab);
        signedInRedDot = findViewById(R.id.v_signed_in_red_dot);
        refreshSignedInDot();
    }

    /**
     * The dot is visible only when config_signed_open is true and config_signed_in is false; both
     * default to false, so missing keys hide it.
     */
    public void refreshSignedInDot() {
        boolean config_signed_open = SpUtils.getBoolean("config_signed_open", false);
        //如果活动没开启， 则不显示红点啊。
        String message = "setSignedInRedDot: \u7b7e\u5230\u662f\u5426\u5f00\u542f " + config_signed_open;
        if (!config_signed_open) {
            signedInRedDot.setVisibility(View.GONE);
            return;
        }
        if (!SpUtils.getBoolean("config_signed_in", false)) {
            //显示红点
            signedInRedDot.setVisibility(View.VISIBLE);
        } else {
            signedInRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTabImage(int bg) {
        // With no SVG path the static view is shown and the SVG view removed before Glide loads
        // the GIF or icon URL over the placeholder.
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            rewardIcon.setVisibility(View.VISIBLE);
            svgIcon.setVisibility(View.GONE);
            Glide.with(rewardIcon)
                    .load(getWelfarePath())
                    .placeholder(bg)
                    .into(rewardIcon);
        } else {
            // Visibility is left unchanged here; the two views swap only when loadSvg invokes this
            // callback.
            svgIcon.loadSvg(bg, getWelfareSvgPath(), () -> {
                showSvgIcon();
                return null;
            });
        }
    }


    private String getWelfarePath() {
        String welfareIcon = SpUtils.getString("config_welfare_icon", "");
        String welfareGifIcon = SpUtils.getString("config_welfare_gif_icon", "");
        String message = "welfareIcon = " + welfareIcon + " welfareGifIcon = " + welfareGifIcon;
        if (TextUtils.isEmpty(welfareGifIcon)) {
            return welfareIcon;
        }
        return welfareGifIcon;
    }


    private String getWelfareSvgPath() {
        String welfareSvgIcon = SpUtils.getString("config_welfare_svg_icon", "");
        String message = "getWelfareSvgPath: " + welfareSvgIcon;
        return welfareSvgIcon;
    }

    /**
     * Returns an empty string when no selected icon URL is stored.
     */
    public String getWelfareSelectIconPath() {
        String welfareSelectIconPath = SpUtils.getString("config_welfare_select_icon", "");
        String message = "getWelfareSelectIconPath: " + welfareSelectIconPath;
        return welfareSelectIconPath;
    }

    private Unit showSvgIcon() {
        rewardIcon.setVisibility(View.GONE);
        svgIcon.setVisibility(View.VISIBLE);
        return null;
    }

    @Override
    public void setTabText(String text) {
        rewardText.setText(text);
    }


}
