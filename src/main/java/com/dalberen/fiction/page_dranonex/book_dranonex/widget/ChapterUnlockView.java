/*
 * Shows the paywall panel for a locked reader chapter and reports the reader's unlock choices to a
 * listener. The constructors call initView, which inflates the layout, looks up the child views
 * and wires debounced clicks to onClick. bindChapter then fills the panel from a TxtPage and the
 * stored balances, and sets unlockType through getUnlockType2. onClick reads unlockType, chapterId
 * and bookId from those fields, so bindChapter must run before the buttons are used. The static
 * isUseBonusUnlock flag is shared by every instance and is read during each bind, so
 * setUseBonusUnlock only takes effect at the next bindChapter.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.PassCardTipsDialog;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TouchUtils;
import f.h.a.e.reader.settings.ReaderSettings;
import reader.page.TxtPage;
import app.reader.core.module.mine.service.ServiceManager;

import java.util.Locale;

/**
 * 章节解锁布局
 */
public class ChapterUnlockView extends ConstraintLayout {
    /**
     * Stays null until setChapterUnLockAction is called; every onClick branch that reports an
     * action checks it for null first.
     */
    public ChapterUnlockListener listener;

    /**
     * 当前章节
     */
    public int chapterId;
    /**
     * 金币消耗数量
     */
    public int coinCost;
    /**
     * 赠币消耗数量
     */
    public int bonusCost;
    /**
     * 当前章节的解锁方式
     * 0-直接使用金币解锁
     * 1-使用赠币解锁
     * 3-先使用全部金币，不足部分使用赠币解锁
     * 4-余额不足，需要购买金币
     */
    public int unlockType = 4;

    /**
     * Shown only when the saved page mode is 2; bindChapter sets its visibility on every bind.
     */
    public View divider;
    public TextView chapterNameText;
    public ImageView autoUnlockIcon;
    public TextView autoUnlockText;
    public ImageView noAdsIcon;
    public TextView balanceText;
    public TextView coinBalanceText;
    public TextView coinsText;
    public TextView bonusBalanceText;
    public TextView bonusText;
    public ImageView coinsTipsIcon;
    /**
     * bindChapter sets this to GONE on every bind, but its click and touch handling stay wired.
     */
    public ConstraintLayout videoUnlockButton;
    public TextView unlockNumText;
    /**
     * updateUnlockButton sets the text from unlockType, and onClick uses the same unlockType to
     * choose which listener method to call.
     */
    public TextView accountUnlockButton;
    /**
     * Hidden when unlockType is 4, because there is nothing to auto-unlock while coins must be
     * bought.
     */
    public View autoUnlockLayout;
    public View balanceLayout;
    public TextView previewContentText;
    public ShapeTextView bonusCanNotLockText;
    /**
     * Hidden by default. It is shown when bonusCanNotLockText is tapped and hidden again on any
     * tap on this view or on the next bind.
     */
    public LinearLayout bonusCanNotLockTips;
    public ShapeTextView bonusCanNotLockTv;

    /**
     * Its background depends on night mode and the page style; see updateNightMode.
     */
    public View passCardBar;
    public ConstraintLayout usePassCardLayout; //点击使用通卡
    public TextView passCardBalanceText;
    public TextView unlockPassCardCountText; //通卡张数
    public TextView specialPassCountText; //专属通卡张数
    public ImageView usePassCardIcon;
    public ImageView passCardTipIcon;
    public RoundedImageView usePassCardBg; //使用按钮背景
    public TextView useCardText; //使用文本
    /**
     * Every constructor calls initView after super, so the child view fields are set before any
     * bind or update method can use them.
     */
    public ChapterUnlockView(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * onClick calls onCoinUnlock only when unlockType is 4. The account button calls onBonusUnlock
     * for the other types, and the pass card button calls it with a fixed type 4.
     */
    public interface ChapterUnlockListener {
        void onCoinUnlock(int chapterId);

        void onBonusUnlock(int chapterId, int unlockType, boolean isAutoUnlock);

        void onVideoUnlock(int chapterId);

        /**
         * 自动解锁状态改变
         *
         * @param chapterId 当前章节Id
         * @param id        解锁方式的id
         */
        void onAutoUnlockChanged(int chapterId, int id);

        /**
         * 金币点击
         */
        void onCoinTipsClick();
    }

    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    public void setChapterUnLockAction(ChapterUnlockListener l) {
        this.listener = l;
    }

    /**
     * 根据余额计算解锁方式
     * 规则：
     * 金币余额足够时使用金币解锁；
     * 金币余额大于0且金币与赠币合计足够时，先用金币，不足部分用赠币；
     * 赠币余额足够时使用赠币解锁；
     * 否则需要购买金币。赠币相关方式仅在开启赠币解锁时可用
     */
    public static int getUnlockType2(int coinBalance, int bonusBalance, int chapterCostCoin, int chapterCostBonus) {
        String message = "getUnlockType() called with: coins = [" + coinBalance + "], bonus = [" + bonusBalance + "], coinCost = [" + chapterCostCoin + "], bonusCost = [" + chapterCostBonus + "]  isUseBonusUnlock = " + isUseBonusUnlock;
        // The order of the checks matters: coins alone win even with bonus unlock off. Example
        // with coins 30, bonus 50, coin cost 40 and bonus cost 60: 30 < 40, then 30 > 0 and 80 >=
        // 40 give 3. With the flag off the result falls through to 4. A zero coin cost always
        // gives 0 for any non-negative balance.
        if (coinBalance >= chapterCostCoin) { //金币余额大于要消耗的金币
            return 0;
        } else if (coinBalance > 0 && coinBalance + bonusBalance >= chapterCostCoin && isUseBonusUnlock) { //赠币+金币 >= 要消耗的金币
            // The mixed mode tests coins plus bonus against the coin cost, not the bonus cost, and
            // needs at least one coin.
            return 3;
        } else if (bonusBalance >= chapterCostBonus && isUseBonusUnlock) { //赠币余额大于要消耗的赠币
            // Reached with coins 0, bonus 70 and bonus cost 60: the mixed branch is skipped
            // because coinBalance is 0, and 70 >= 60 gives 1.
            return 1;
        } else {
            // Purchase is needed. updateUnlockButton hides auto-unlock for this type, and onClick
            // routes it to onCoinUnlock.
            return 4;
        }
    }

    /**
     * 是否开启赠币解锁，由外部状态决定
     */
    public static Boolean isUseBonusUnlock = true;

    /**
     * Copies the chapter's ids and costs into fields, reads the stored balances and auto-unlock
     * flag, then refreshes the button, colours and bonus tip in that order.
     */
    public void bindChapter(TxtPage curChapter, boolean isVideoAndCoinUnlock, int unlockChapterCount, int allChapterSize) {
        //绑定新数据后重置状态
        bookId = curChapter.getBookId();
        chapterId = curChapter.getChapter();
        coinCost = curChapter.getNeedCoin();
        bonusCost = curChapter.getNeedBonus();
        chapterNameText.setText(curChapter.getName());
        // Auto-unlock is remembered per book under "is_auto_unlock_" plus bookId and defaults to
        // off.
        autoUnlockIcon.setSelected(SpUtils.getBoolean("is_auto_unlock_" + bookId, false));
        // The preview text is only replaced when the chapter has one; an empty preview keeps
        // whatever text the view already shows.
        if (!TextUtils.isEmpty(curChapter.getPreviewContent())) {
            previewContentText.setText(curChapter.getPreviewContent());
        }

        // Balances come from preferences and default to 0, so with nothing stored any chapter with
        // a positive cost ends up as type 4.
        int currentCoinBalance = SpUtils.getInt("balance_coin", 0);
        int currentBonusBalance = SpUtils.getInt("balance_bonus", 0);
        coinBalanceText.setText(String.valueOf(currentCoinBalance));
        bonusBalanceText.setText(String.valueOf(currentBonusBalance));
        // The default locale formats the counters; for example 3 of 120 shows "(3/120)".
        unlockNumText.setText(String.format(Locale.getDefault(), "(%d/%d)", unlockChapterCount, allChapterSize));
        videoUnlockButton.setVisibility(GONE);
        // This call sets the unlockType field, which onClick reads.
        updateUnlockButton(curChapter, currentCoinBalance, currentBonusBalance);
        // Colours are reapplied on each bind so they follow the current reader theme.
        updateNightMode(ReaderSettings.getInstance().isDarkMode());
        // Also hides any open bonus tip left over from the previous chapter.
        updateBonusTipView(curChapter);
        //翻页模式为2时显示分割线
        if (ReaderSettings.getInstance().getSavedPageMode() == 2) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when the event falls inside any of the seven listed controls or tip views,
     * which tells taps on them apart from taps elsewhere on the page.
     */
    public boolean isTouchInside(MotionEvent event) {
        return TouchUtils.isTouchInView(videoUnlockButton, event)
                || TouchUtils.isTouchInView(accountUnlockButton, event)
                || TouchUtils.isTouchInView(autoUnlockLayout, event)
                || TouchUtils.isTouchInView(balanceLayout, event)
                || TouchUtils.isTouchInView(passCardBar, event)
                || TouchUtils.isTouchInView(bonusCanNotLockText, event)
                || TouchUtils.isTouchInView(bonusCanNotLockTips, event);
    }


    /**
     * A null passCard counts as zero cards of both kinds. For example, general 2 and special 0
     * give an enabled button with the normal icon and the texts "2" and "0".
     */
    public void updatePassCard(PassCard passCard) {
        int general;
        int special;
        if (passCard != null) {
            general = passCard.getGeneral(); //通卡
            special = passCard.getSpecial(); //专属卡
        } else {
            // Both counts are zeroed so the greyed, disabled state and "0" texts follow.
            general = special = 0;
        }

        if (general > 0 || special > 0) {  // 使用卡背景
            usePassCardBg.setBorderColor(getResources().getColor(R.color.dranonex_theme_color));
            usePassCardBg.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.dranonex_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.dranonex_theme_color));
            usePassCardIcon.setAlpha(1f);
            // The button can be clicked only while at least one card of either kind is held.
            usePassCardLayout.setEnabled(true);
        } else {  //不可用状态的背景
            usePassCardBg.setBorderColor(getResources().getColor(R.color.dranonex_theme_color_30));
            usePassCardBg.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.dranonex_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.dranonex_theme_color_30));
            usePassCardIcon.setAlpha(0.3f);
            //不可以使用按钮
            usePassCardLayout.setEnabled(false);
        }
        // The icon is chosen separately from the enabled state, so with no cards at all the normal
        // icon is shown at 0.3 alpha.
        if (special > 0) {  //使用专属卡
            usePassCardIcon.setImageResource(R.drawable.dranonex_ic_pass_card_special);
        } else { //使用通卡
            usePassCardIcon.setImageResource(R.drawable.dranonex_ic_pass_card_normol);
        }
        // Both counts are always written, including zeros.
        unlockPassCardCountText.setText(String.valueOf(general)); //通卡张数
        specialPassCountText.setText(String.valueOf(special)); //专属卡张数
    }

    // 更新夜间模式字体颜色以及其他资源
    public void updateNightMode(boolean isNight) {
        // Night mode dims the action buttons to 0.8 alpha and switches to the night drawables. Day
        // mode restores full alpha and picks the pass card bar background from the page style.
        if (isNight) {
            videoUnlockButton.setAlpha(0.8f);
            accountUnlockButton.setAlpha(0.8f);

            autoUnlockIcon.setImageResource(R.drawable.dranonex_btn_auto_unlock_selector_night);

            passCardBar.setBackgroundResource(R.drawable.dranonex_shape_unlock_pass_card_bg_night);

            // setSolidColor only changes the builder; intoBackground applies it to the view.
            ShapeDrawableBuilder bonusCanNotLockShapeDrawableBuilder = bonusCanNotLockText.getShapeDrawableBuilder();
            bonusCanNotLockShapeDrawableBuilder.setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_white_5));
            bonusCanNotLockShapeDrawableBuilder.intoBackground();

            // Night mode uses a fixed colour here instead of a colour resource.
            bonusCanNotLockText.setTextColor(Color.parseColor("#88999999"));
            bonusCanNotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dranonex_unlock_gray_question_night, 0);

        } else {
            videoUnlockButton.setAlpha(1f);
            accountUnlockButton.setAlpha(1f);
            autoUnlockIcon.setImageResource(R.drawable.dranonex_btn_auto_unlock_selector);

            // An image background gets the standard bar, colour BG_0 gets the same, and BG_1 to
            // BG_4 get the transparent variant.
            BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
            if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                passCardBar.setBackgroundResource(R.drawable.dranonex_shape_unlock_pass_card_bg);
            } else {
                BookBackgroundBean.PageStyleType type = pageStyle.getBackgroundColor().getPageStyleType();
                switch (type) {
                    case BG_0:
                        passCardBar.setBackgroundResource(R.drawable.dranonex_shape_unlock_pass_card_bg);
                        break;
                    case BG_1:
                    case BG_2:
                    case BG_3:
                    case BG_4:
                        passCardBar.setBackgroundResource(R.drawable.dranonex_shape_unlock_pass_card_transparency_bg);
                        break;
                    // Other style types leave the bar's current background as it is, including a
                    // night background set earlier.
                    default:
                        break;
                }
            }

            ShapeDrawableBuilder bonusCanNotLockShapeDrawableBuilder = bonusCanNotLockText.getShapeDrawableBuilder();
            bonusCanNotLockShapeDrawableBuilder.setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_black_05));
            bonusCanNotLockShapeDrawableBuilder.intoBackground();
            bonusCanNotLockText.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_black_50));
            bonusCanNotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dranonex_unlock_gray_question, 0);
        }
        // Text colours follow the page style in both night and day mode. Image backgrounds supply
        // a colour string parsed with Color.parseColor, and colour backgrounds supply a colour
        // resource id.
        BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = pageStyle.getBackgroundImage();
            chapterNameText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            autoUnlockText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            balanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinsText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            // Preview text fades vertically from the text colour to transparent over SizeUtils.dp2px(190),
            // and CLAMP keeps it transparent below that.
            Shader shader = new LinearGradient(0, 0, 0, SizeUtils.dp2px(190), Color.parseColor(backgroundImage.getBgTextColor()), Color.TRANSPARENT, Shader.TileMode.CLAMP);
            // The shader replaces the paint colour when the preview is drawn, so the preview gets
            // no setTextColor here.
            previewContentText.getPaint().setShader(shader);
            passCardBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            unlockPassCardCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            specialPassCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
            chapterNameText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            autoUnlockText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            balanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            coinBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            coinsText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            bonusBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            bonusText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            // The same fade is used for colour backgrounds, starting from the style's resolved
            // text colour.
            Shader shader = new LinearGradient(0, 0, 0, SizeUtils.dp2px(190), ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()), Color.TRANSPARENT, Shader.TileMode.CLAMP);
            previewContentText.getPaint().setShader(shader);
            passCardBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            unlockPassCardCountText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            specialPassCountText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
        }

    }

    /**
     * 更新解锁按钮
     */
    public final void updateUnlockButton(TxtPage curChapter, int coinBalance, int bonusBalance) {
        // The chapter's coin cost is used for the calculation and for the mixed-mode text.
        int curChapterCostCoin = curChapter.getNeedCoin();

        //根据解锁类型更新按钮文案
        int unlockType = getUnlockType2(coinBalance, bonusBalance, curChapterCostCoin, curChapter.getNeedBonus());
        // Stored so onClick can route the account button to the matching listener call.
        this.unlockType = unlockType;

        // getUnlockType2 returns only 0, 1, 3 or 4, so every result has a case here.
        switch (unlockType) {
            case 0:
                //金币解锁
                accountUnlockButton.setText(getResources().getString(R.string.dranonex_n_coins_unlock, coinCost));
                noAdsIcon.setVisibility(GONE);
                autoUnlockLayout.setVisibility(VISIBLE);
                break;
            case 4:
                accountUnlockButton.setText(getResources().getString(R.string.dranonex_purchase_coins_to_read));
                noAdsIcon.setVisibility(GONE);
                // Auto-unlock is hidden for purchase; every other case shows it.
                autoUnlockLayout.setVisibility(GONE);
                break;
            case 3: //先使用全部金币，不足部分使用赠币
                // Shows the whole coin balance plus the shortfall in bonus; for example, balance
                // 30 and cost 40 show 30 coins and 10 bonus.
                accountUnlockButton.setText(getResources().getString(R.string.dranonex_n_coins_bonus_unlock, coinBalance, curChapterCostCoin - coinBalance));
                autoUnlockLayout.setVisibility(VISIBLE);
                noAdsIcon.setVisibility(GONE);
                break;
            case 1:  //赠币解锁
                // Uses the bonusCost field set in bindChapter.
                accountUnlockButton.setText(getResources().getString(R.string.dranonex_n_bonus_unlock, bonusCost));
                autoUnlockLayout.setVisibility(VISIBLE);
                noAdsIcon.setVisibility(GONE);
                break;
        }
    }

    /**
     * Shows the can't-use-bonus label if bonus unlock is off, the chapter is coin-only, or it is
     * discounted. Here unlockHasBonus being true means bonus cannot be used.
     */
    public final void updateBonusTipView(TxtPage curChapter) {
        boolean unlockHasBonus = false; //不能使用赠币解锁
        boolean isOnlyCoin = false; //仅能金币解锁
        boolean isDiscount = false; //折扣章节
        // Comparing a Boolean with false unboxes it, so isUseBonusUnlock must not be null here.
        if (isUseBonusUnlock == false) { //未开启赠币
            unlockHasBonus = true;
        }
        if (curChapter.getOnlyCoin()) {  //仅能金币解锁
            isOnlyCoin = true;
            unlockHasBonus = true;

        }
        if (curChapter.getDiscount()) { //折扣章节
            isDiscount = true;
            unlockHasBonus = true;
        }
        String message = "updateBonusTipView isUseBonusUnlock = " + isUseBonusUnlock + " isOnlyCoin = " + isOnlyCoin + " isDiscount = " + isDiscount + " chapter = " + curChapter.getChapter();
        if (unlockHasBonus) { //未开启赠币解锁 或 仅能金币解锁 或 折扣章节
            bonusCanNotLockText.setVisibility(VISIBLE); //显示不能使用赠币
        } else {
            bonusCanNotLockText.setVisibility(GONE);
        }
        //绑定章节时，隐藏赠币提示用语
        if (bonusCanNotLockTips.getVisibility() == VISIBLE) {
            bonusCanNotLockTips.setVisibility(GONE);
        }
    }

    /**
     * Writes the static flag shared by every instance. Pass a non-null value, since getUnlockType2
     * and updateBonusTipView unbox it. The current button is not recomputed until the next bind.
     */
    public void setUseBonusUnlock(Boolean isUseBonusUnlockState) {
        String message = "setUseBonusUnlock() called with: isUseBonusUnlockState = [" + isUseBonusUnlockState + "]";
        isUseBonusUnlock = isUseBonusUnlockState;
    }

    /**
     * @描述：隐藏赠币解锁 tips
     **/
    private void hideBonusTips(View view) {
        // Runs as the click handler for this whole view, debounced to 500 ms; the clicked view is
        // not used.
        if (bonusCanNotLockTips.getVisibility() == VISIBLE) {
            bonusCanNotLockTips.setVisibility(GONE);
        }
    }


    public final void initView(Context context) {
        // Passing this as the root attaches the inflated children directly into this
        // ConstraintLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dranonex_layout_chapter_unlock, this);
        divider = rootView.findViewById(R.id.v_divider);
        chapterNameText = rootView.findViewById(R.id.tv_chapter_name);
        autoUnlockIcon = rootView.findViewById(R.id.iv_auto_unlock);
        autoUnlockText = rootView.findViewById(R.id.tv_auto_unlock);
        noAdsIcon = rootView.findViewById(R.id.iv_no_ads);
        balanceText = rootView.findViewById(R.id.tv_balance);
        coinBalanceText = rootView.findViewById(R.id.tv_coin_balance);
        coinsText = rootView.findViewById(R.id.tv_coins);
        bonusBalanceText = rootView.findViewById(R.id.tv_bonus_balance);
        bonusText = rootView.findViewById(R.id.tv_bonus);
        coinsTipsIcon = rootView.findViewById(R.id.iv_coins_tips);
        videoUnlockButton = rootView.findViewById(R.id.btn_video_unlock);
        unlockNumText = rootView.findViewById(R.id.tv_unlock_num);
        accountUnlockButton = rootView.findViewById(R.id.btn_account_unlock);
        autoUnlockLayout = rootView.findViewById(R.id.ll_auto_unlock);
        balanceLayout = rootView.findViewById(R.id.ll_balance);
        previewContentText = rootView.findViewById(R.id.tv_preview_content);

        bonusCanNotLockText = rootView.findViewById(R.id.bonus_can_not_lock_text);
        bonusCanNotLockTips = rootView.findViewById(R.id.bonus_can_not_lock_tips);
        bonusCanNotLockTv = rootView.findViewById(R.id.bonus_can_not_lock_tv);
        ImageView bonusCanNotLockIcon = rootView.findViewById(R.id.bonus_can_not_lock_iv);

        passCardBar = rootView.findViewById(R.id.v_pass_card_bar);
        usePassCardLayout = rootView.findViewById(R.id.cons_use_card);
        passCardBalanceText = rootView.findViewById(R.id.tv_pass_card_balance);
        unlockPassCardCountText = rootView.findViewById(R.id.tv_unlock_pass_card_count);
        specialPassCountText = rootView.findViewById(R.id.tv_special_pass_count);
        usePassCardIcon = rootView.findViewById(R.id.iv_use_pass_card);
        passCardTipIcon = rootView.findViewById(R.id.iv_pass_card_tip);
        usePassCardBg = rootView.findViewById(R.id.iv_use_card_bg);

        useCardText = rootView.findViewById(R.id.tv_use_card);
        ImageView ivSpecialPass = rootView.findViewById(R.id.iv_special_pass);


        // All eight views share one debounced handler that switches on view id, so each id here
        // needs a matching case in onClick.
        ClickUtils.applySingleDebouncing(new View[]{videoUnlockButton, accountUnlockButton, coinsTipsIcon, autoUnlockLayout, balanceLayout, bonusCanNotLockText, passCardTipIcon, usePassCardLayout}, this::onClick);
        //点击本视图时隐藏赠币提示
        ClickUtils.applySingleDebouncing(this, 500L, this::hideBonusTips);

        bonusCanNotLockTv.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        bonusCanNotLockTv.setHintTextColor(Color.TRANSPARENT);
        // Builds the tip as the message, a five-space gap and an "online service" link, then
        // create writes the result into bonusCanNotLockTv.
        SpanUtils spanUtils = SpanUtils.with(bonusCanNotLockTv);
        spanUtils.append(getResources().getString(R.string.dranonex_bonus_can_not_lock_tips));
        spanUtils.appendSpace(5);
        spanUtils.append("online service");
        // setClickSpan applies to the text appended just before it, so only "online service" is
        // clickable.
        spanUtils.setClickSpan(new ClickableSpan() { //点击事件
            @Override
            public void onClick(View widget) {
                // Tapping the link opens the customer service page.
                ServiceManager.getInstance().openCustomerService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不设置则使用默认的蓝色
                ds.setColor(Color.parseColor("#FF2E82"));
                ds.setUnderlineText(true); //设置下划线
            }
        });
        // Keeps the link from being the last character of the text.
        spanUtils.append("\u200b"); //0宽度空间
        spanUtils.create();
    }

    /**
     * Set in bindChapter and used to build the per-book auto-unlock preference key.
     */
    public int bookId;

    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches by view id; ids that are not listed are ignored.
        switch (v.getId()) {
            case R.id.btn_video_unlock: //广告解锁
                if (listener != null) listener.onVideoUnlock(chapterId);
                break;
            case R.id.btn_account_unlock: //购买金币解锁
                if (listener != null) {
                    // Type 4 means the balance falls short, so the listener is asked to start a
                    // purchase. Every other type goes out with the auto-unlock choice.
                    if (unlockType == 4) {
                        listener.onCoinUnlock(chapterId); //余额不足
                    } else {
                        listener.onBonusUnlock(chapterId, unlockType, autoUnlockIcon.isSelected());
                    }
                }
                break;
            case R.id.ll_auto_unlock: //自动解锁
                // Stores the negation of the icon's current selected state. The icon itself is not
                // toggled here; bindChapter reads the stored value back.
                SpUtils.put("is_auto_unlock_" + bookId, !autoUnlockIcon.isSelected());
                if (listener != null) {
                    // Passes the current unlockType as the id argument.
                    listener.onAutoUnlockChanged(chapterId, unlockType);
                }
                break;
            case R.id.iv_coins_tips: //点击金币图标
                if (listener != null) {
                    listener.onCoinTipsClick();
                }
                break;
            case R.id.cons_use_card:  //通卡消耗按钮
                // The pass card button always sends type 4 through onBonusUnlock, unlike the
                // account button, where 4 goes to onCoinUnlock.
                if (listener != null) listener.onBonusUnlock(chapterId, 4, autoUnlockIcon.isSelected());
                break;
            case R.id.iv_pass_card_tip:  //显示通卡说明弹窗
                PassCardTipsDialog passCardDialog = new PassCardTipsDialog();
                // The host context must be a FragmentActivity; any other context makes this cast
                // throw ClassCastException.
                passCardDialog.showDialog(((FragmentActivity)getContext()).getSupportFragmentManager());
                break;
            case R.id.bonus_can_not_lock_text: //显示不能使用赠币解锁的提示语
                // Stays visible until this view is tapped or the next chapter is bound.
                bonusCanNotLockTips.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
