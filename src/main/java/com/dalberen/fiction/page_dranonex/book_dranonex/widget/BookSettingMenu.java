/*
 * A bottom reader-settings panel that inflates its layout into itself and binds its child views.
 * It reads the text size, line-spacing ratio, font, page mode and dark-mode flag from
 * ReaderSettings to draw its first state. Button taps and tab selections become calls on one
 * SettingMenuListener. Size and spacing taps only propose a value through the listener;
 * setTextSize and setSpacing are the paths that store it, persist it and restyle the buttons.
 * Brightness is applied straight to the host Activity window and saved, page-mode taps are saved
 * before the listener hears of them, and a day/night style change reapplies every themed drawable
 * and color.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.commontab.CommonTabLayout;

import com.blankj.utilcode.util.ConvertUtils;

import com.zalratec.app.base.util.AppInfoUtils;
import f.h.a.e.b.h1.choice.Choice;
import f.h.a.e.b.h1.choice.ChoiceItem;
import f.h.a.e.b.h1.choice.ChoiceListener;
import reader.listener.ReadProgressListener;
import f.h.a.e.reader.settings.ReaderSettings;

import java.util.ArrayList;

/**
 * 书籍设置Menu
 */
@SuppressLint("NonConstantResourceId")
public class BookSettingMenu extends ConstraintLayout {
    public Context context;
    /**
     * Color for a size button that can still change the size; reloaded for the current day/night
     * mode by updateTextSizeColors.
     */
    public int textColor;
    /**
     * Color for a size button at its limit, 14 for minus and 20 for plus.
     */
    public int textColorDim;
    /**
     * Last text size given to this view, from ReaderSettings at start or from setTextSize later;
     * the minus and plus taps step from this value.
     */
    public int textSize;
    /**
     * Line-spacing ratio, moved in steps of 0.2 between the 0.2 and 1.4 limits checked in onClick
     * and updateSpacingButtons.
     */
    public float spacing;

    @BindView(R.id.iv_brightness_minus)
    public ImageView tvBrightnessMinus;
    @BindView(R.id.page_style_selector)
    public BookPageStyleSelector mPageStyleSelector;
    @BindView(R.id.iv_brightness_add)
    public ImageView tvBrightnessAdd;
    @BindView(R.id.seek_bar_brightness)
    public SeekBar seekBarBrightness;
    @BindView(R.id.text_size_controller)
    public View mTextSizeController;
    @BindView(R.id.tv_text_size_minus)
    public TextView tvTextSizeMinus;
    @BindView(R.id.tv_text_size_add)
    public TextView tvTextSizeAdd;
    @BindView(R.id.spacing_controller)
    public View mSpacingController;
    @BindView(R.id.iv_spacing_minus)
    public ImageView ivSpacingMinus;
    @BindView(R.id.iv_spacing_add)
    public ImageView ivSpacingAdd;
    @BindView(R.id.tv_auto_read)
    public TextView tvAutoRead;
    @BindView(R.id.iv_auto_read)
    public ImageView ivAutoRead;
    @BindView(R.id.sliding_view_over_type)
    public CommonTabLayout sliding_view_over_type;
    @BindView(R.id.tab_common_fonts)
    public CommonTabLayout tab_common_fonts;
    @BindView(R.id.ll_auto_read)
    public LinearLayout llAutoRead;





    /**
     * Callbacks the host implements to act on panel changes. Every call site checks for a null
     * listener first, so with none set, size, spacing and auto-read taps do nothing, while page
     * mode and brightness are still saved.
     */
    public interface SettingMenuListener {
        /**
         * The style of MenuView changed
         */
        void onMenuStyleChanged();

        /**
         * Text size changed
         *
         * @param textSize current text size
         */
        void onTextSizeChanged(int textSize);

        /**
         * LineSpace changed
         *  @param spacing current text line Spacing
         */
        void onSpacingChanged(float spacing);

        /**
         * pageMode switch clicked
         *
         * @param pageMode current pageMode switch
         */
        void onPageModeChanged(int pageMode);

        /**
         * click autoRead
         */
        void onAutoReadClicked();

        /**
         * Its answer is returned from the font tab's isChoosable check, and is true when no
         * listener is set.
         */
        boolean shouldChangeFont(int fontType);
    }

    /**
     * Single receiver for all panel events; setSettingMenuAction replaces it rather than adding
     * another.
     */
    public SettingMenuListener listener;


    public void setSettingMenuAction(SettingMenuListener listener) {
        this.listener = listener;
    }

    public BookSettingMenu(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Consumes every touch, including touches on empty areas of the panel, so they are not passed
     * on to the parent's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 初始化View
     *
     * @param context Context
     */
    public final void initView(Context context) {
        // Inflating with this view as root attaches the layout, so the returned view is this panel
        // itself, and ButterKnife binds fields from its children.
        View menu = LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_setting_menu, this);

        textColor = ContextCompat.getColor(context, R.color.dranonex_book_page_font);
        textColorDim = ContextCompat.getColor(context, R.color.dranonex_book_page_font_66);

        this.setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu);
        // Top and bottom padding in dp converted to pixels, e.g. 16dp becomes 48px on a screen
        // density of 3.
        this.setPadding(0, ConvertUtils.dp2px(16.0F), 0, ConvertUtils.dp2px(24.0F));


        // Binding must come before the calls below, which all touch bound views and would throw a
        // NullPointerException on unbound fields.
        ButterKnife.bind(this, menu);
        AppInfoUtils.getInstance();
        // 获取行间距设置
        spacing = ReaderSettings.getInstance().getSpacingRatio();
        updateSpacingButtons();
        applyTheme();

        // 获取字体大小
        textSize = ReaderSettings.getInstance().getTextSize();
        updateTextSizeColors();
        // 设置其他点击事件
        setupListeners();
    }

    /**
     * Sets every themed drawable and color from the dark-mode flag read at call time, so it must
     * run again after that flag changes, as onStyleChanged does. Both branches set the same views,
     * so switching modes in either direction leaves no drawable from the other mode.
     */
    public void applyTheme() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            // Night text color for both size buttons and the selected labels of both tab bars;
            // updateTextSizeColors runs after this in both callers and replaces the size-button
            // colors.
            int white = getResources().getColor(R.color.dranonex_book_page_font_night);
            // 设置SeekBar样式
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dranonex_seek_bar_progress_night, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.dranonex_ic_seek_bar_thumb_night, null));
            // 调整亮度图标
            tvBrightnessMinus.setImageResource(R.drawable.dranonex_ic_brightness_minus_night);
            tvBrightnessAdd.setImageResource(R.drawable.dranonex_ic_brightness_add_night);
            // 字体字号
            mTextSizeController.setBackgroundResource(R.drawable.dranonex_shape_font_setting_night);
            mSpacingController.setBackgroundResource(R.drawable.dranonex_shape_font_setting_night);
            ivSpacingMinus.setImageResource(R.drawable.dranonex_ic_spacing_minus_night);
            ivSpacingAdd.setImageResource(R.drawable.dranonex_ic_spacing_add_night);
            tvTextSizeMinus.setTextColor(white);
            tvTextSizeAdd.setTextColor(white);

            this.tab_common_fonts.setTextSelectColor(white);
            this.tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font_night_un));
            this.tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.dranonex_tab_common_fonts_indicator_color));
            this.tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.dranonex_shape_font_setting_night));

            this.sliding_view_over_type.setTextSelectColor(white);
            this.sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font_night_un));
            this.sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.dranonex_tab_common_fonts_indicator_color));
            this.sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.dranonex_shape_font_setting_night));

            this.ivAutoRead.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dranonex_start_auto_img));
            this.tvAutoRead.setTextColor(ContextCompat.getColor(this.context, R.color.dranonex_auto_read_color));
            this.llAutoRead.setBackground(ContextCompat.getDrawable(this.context, R.drawable.dranonex_shape_font_setting_night));

            this.setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu_night);
        }
        // 日间模式
        else {
            int white = getResources().getColor(R.color.dranonex_book_page_font);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dranonex_seek_bar_progress, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.dranonex_ic_seek_bar_thumb, null));

            tvBrightnessMinus.setImageResource(R.drawable.dranonex_ic_brightness_minus);
            tvBrightnessAdd.setImageResource(R.drawable.dranonex_ic_brightness_add);
            // 字体，行间距
            mTextSizeController.setBackgroundResource(R.drawable.dranonex_shape_font_setting);
            mSpacingController.setBackgroundResource(R.drawable.dranonex_shape_font_setting);
            ivSpacingMinus.setImageResource(R.drawable.dranonex_ic_spacing_minus);
            ivSpacingAdd.setImageResource(R.drawable.dranonex_ic_spacing_add);
            tvTextSizeMinus.setTextColor(white);
            tvTextSizeAdd.setTextColor(white);

            this.tab_common_fonts.setTextSelectColor(white);
            this.tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font_un));
            this.tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.dranonex_white));
            this.tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.dranonex_shape_font_setting));

            this.sliding_view_over_type.setTextSelectColor(white);
            this.sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.dranonex_book_page_font_un));
            this.sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.dranonex_white));
            this.sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.dranonex_shape_font_setting));

            this.ivAutoRead.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dranonex_start_auto_img_black));
            this.tvAutoRead.setTextColor(ContextCompat.getColor(this.context, R.color.dranonex_book_page_font));
            this.llAutoRead.setBackground(ContextCompat.getDrawable(this.context, R.drawable.dranonex_shape_font_setting));

            this.setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu);
        }
    }

    /**
     * Labels for the page-mode and font tab bars, filled in setupListeners; a tab position indexes
     * into its list in insertion order.
     */
    public ArrayList<Choice> pageModes = new ArrayList<Choice>();
    public ArrayList<Choice> fontTypes = new ArrayList<Choice>();
    /**
     * 点击事件回调
     */
    @OnClick({R.id.tv_text_size_minus, R.id.tv_text_size_add, R.id.iv_spacing_minus, R.id.iv_spacing_add, R.id.ll_auto_read})
    public void onClick(View v) {
        // Size and spacing taps only pass the proposed value to the listener. textSize and spacing
        // change only when setTextSize or setSpacing is called, so until then repeated taps
        // propose the same value again.
        switch (v.getId()) {


            case R.id.tv_text_size_minus:
                // Size is kept between 14 and 20: at 15, minus proposes 14; at 14, minus does
                // nothing.
                if (textSize > 14) {
                    notifyTextSizeChanged(textSize - 1);
                }

                break;
            case R.id.tv_text_size_add:
                if (textSize < 20) {
                    notifyTextSizeChanged(textSize + 1);
                }

                break;
            case R.id.iv_spacing_minus:
                // Spacing steps by 0.2. Minus proposes only while above 0.2 and plus only while
                // below 1.4; from 1.0, plus proposes about 1.2.
                if (spacing > 0.2) {
                    notifySpacingChanged(spacing - 0.2f);
                }
                break;
            case R.id.iv_spacing_add:
                if (spacing < 1.4) {
                    notifySpacingChanged(spacing + 0.2f);
                }
                break;
            case R.id.ll_auto_read:
                if (listener != null) {
                    listener.onAutoReadClicked();
                }
                break;

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility; the style selector
        // is refreshed whenever the reported visibility is VISIBLE.
        if (visibility == VISIBLE) {
            mPageStyleSelector.refresh();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Re-syncs the page-mode tab with the saved mode on every visibility change, whether
        // showing or hiding. Saved modes map to positions in reverse: mode 2 selects tab 0
        // (Scroll), mode 1 selects tab 1 (Flip), and any other mode selects tab 2 (Slide).
        int pageModeIndex = 2;
        // 上下滑动 （垂直滚动）
        if (2 == ReaderSettings.getInstance().getSavedPageMode()) {
            pageModeIndex = 0;
        }
        // 左右滑动（翻页）
        else if (1 == ReaderSettings.getInstance().getSavedPageMode()) {
            pageModeIndex = 1;
        }
        // 左右平移（无动画）
        else {
            pageModeIndex = 2;
        }

        this.sliding_view_over_type.setCurrentTab(pageModeIndex);
    }

    public final void setupListeners() {
        // 字号控制器
        tvTextSizeMinus.setOnClickListener(this::onClick);
        tvTextSizeAdd.setOnClickListener(this::onClick);

        // 间距控制器
        ivSpacingMinus.setOnClickListener(this::onClick);
        ivSpacingAdd.setOnClickListener(this::onClick);
        // 亮度调节条
        seekBarBrightness.setOnSeekBarChangeListener(new ReadProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or set in code, is applied to the
                // window and saved as brightness.
                onBrightnessChanged(BookSettingMenu.this, progress);
            }
        });
        // 页面样式（日夜间）
        mPageStyleSelector.setOnPageStyleChangeListener(this::onStyleChanged);

        // Insertion order fixes the tab positions that the selection listeners below turn into
        // settings; every entry uses the same icon for both states.
        this.pageModes.add(new ChoiceItem("Scroll", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));
        this.pageModes.add(new ChoiceItem("Flip", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));
        this.pageModes.add(new ChoiceItem("Slide", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));

        this.fontTypes.add(new ChoiceItem("System", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));
        this.fontTypes.add(new ChoiceItem("Akrobat", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));
        this.fontTypes.add(new ChoiceItem("Adamina", R.drawable.dranonex_coin_icon, R.drawable.dranonex_coin_icon));

        // Stored fonts 0 and 1 keep their own position; any other value selects tab 2.
        int curFont = 0;
        if (0 ==  ReaderSettings.getInstance().getTextFont()) {
            curFont = 0;
        }else if (1 ==  ReaderSettings.getInstance().getTextFont()) {
            curFont = 1;
        }
        else {
            curFont = 2;
        }
        this.tab_common_fonts.setTabData(this.fontTypes);
        this.tab_common_fonts.setCurrentTab(curFont);
        // Whether a font tab may be selected is decided in isChoosable by the listener through
        // requestFontChange; onChoose does nothing.
        this.tab_common_fonts.setOnTabSelectListener(new ChoiceListener() {
            @Override
            public boolean isChoosable(int position) {
                boolean success  = true;
                if (position == 0) {
                    success = selectFontType(BookSettingMenu.this, 0);
                }else if (position == 1) {
                    success = selectFontType(BookSettingMenu.this, 1);
                }else {
                    success = selectFontType(BookSettingMenu.this, 2);
                }
                return success;
            }

            @Override
            public void onChoose(int position) {
            }
        });

        // Same mode-to-position mapping as setVisibility: mode 2 to tab 0, mode 1 to tab 1,
        // anything else to tab 2.
        int curPageModeIndex = 2 ==  ReaderSettings.getInstance().getSavedPageMode() ? 0 : (1 ==  ReaderSettings.getInstance().getSavedPageMode() ? 1 : 2);
        this.sliding_view_over_type.setTabData(this.pageModes);
        this.sliding_view_over_type.setCurrentTab(curPageModeIndex);
        this.sliding_view_over_type.setOnTabSelectListener(new ChoiceListener() {
            @Override
            public boolean isChoosable(int position) {
                // Inverse of that mapping: tab 0 saves mode 2, tab 1 saves mode 1, and tab 2 saves
                // mode 0. The tab is always allowed to change.
                if (position == 0) {
                    selectPageMode(BookSettingMenu.this, 2);
                }else if (position == 1) {
                    selectPageMode(BookSettingMenu.this, 1);
                }else {
                    selectPageMode(BookSettingMenu.this, 0);
                }
                return true;
            }

            @Override
            public void onChoose(int position) {
            }
        });

    }

    /**
     * Run by the style selector after a day/night change. It restyles everything, recomputes the
     * size-button colors for the new mode, then tells the listener.
     */
    private void onStyleChanged() {
        applyTheme();
        updateTextSizeColors();
        if (listener != null) {
            listener.onMenuStyleChanged();
        }
    }

    /**
     * Returns the listener's verdict on switching to fontType, or true with no listener so the tab
     * can still change.
     */
    public final boolean requestFontChange(int fontType) {
        if (listener != null) {
            return listener.shouldChangeFont(fontType);

        }
        return true;
    }

    /**
     * Static forwarders that the anonymous listeners in setupListeners use to reach the instance
     * methods.
     */
    public static void onBrightnessChanged(BookSettingMenu menu, int brightness) {
        menu.setScreenBrightness(brightness);
    }

    public static boolean selectFontType(BookSettingMenu menu, int fontType) {
        return menu.requestFontChange(fontType);
    }

    /**
     * 设置亮度
     *
     * @param brightness 亮度数值
     */
    private void setScreenBrightness(int brightness) {
        String msg = "brightness:" + brightness;
        // The panel's context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // 系统亮度比例
        params.screenBrightness = brightness * 1.f / 255;
        msg = "screenBrightness:" + params.screenBrightness;
        ((Activity) getContext()).getWindow().setAttributes(params);
        // 保存亮度值
        ReaderSettings.getInstance().setBrightness(brightness);
    }

    public static void selectPageMode(BookSettingMenu menu, int pageMode) {
        menu.setPageMode(pageMode);
    }

    /**
     * 设置翻页样式
     *
     * @param pageMode 翻页样式
     */
    public final void setPageMode(int pageMode) {
        // The mode is saved before the listener runs, so the listener can read the new mode from
        // ReaderSettings.
        ReaderSettings.getInstance().setPageMode(pageMode);
        if (listener != null) {
            listener.onPageModeChanged(pageMode);
        }
    }

    /**
     * 更新行间距按钮样式
     */
    public final void updateSpacingButtons() {
        // An alpha of 0.2 marks a button at its limit: at or below 0.2 minus is dimmed, at or
        // above 1.4 plus is dimmed, and otherwise both are full. Taps are still guarded separately
        // in onClick.
        if (spacing <= 0.2) {
            ivSpacingAdd.setAlpha(1.0f);
            ivSpacingMinus.setAlpha(0.2f);
        } else if (spacing >= 1.4) {
            ivSpacingAdd.setAlpha(0.2f);
            ivSpacingMinus.setAlpha(1.0f);
        } else {
            ivSpacingAdd.setAlpha(1.0f);
            ivSpacingMinus.setAlpha(1.0f);
        }
    }

    /**
     * 修改字体大小
     *
     * @param size 字体大小
     */
    public void setTextSize(int size) {
        // The path that actually stores a new size: it updates the field the minus and plus checks
        // use, persists it, and restyles the buttons.
        textSize = size;
        ReaderSettings.getInstance().setTextSize(size);
        updateTextSizeColors();
    }

    /**
     * Counterpart of setTextSize for spacing: it stores the ratio that onClick steps from,
     * persists it, and updates the button alpha.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        ReaderSettings.getInstance().setSpacingRatio(spacing);
        updateSpacingButtons();
    }

    /**
     * Only tells the listener; this view's textSize stays the same until setTextSize is called.
     */
    public final void notifyTextSizeChanged(int size) {
        if (listener != null) {
            listener.onTextSizeChanged(size);
        }
    }

    public final void notifySpacingChanged(float spacing) {
        if (listener != null) {
            listener.onSpacingChanged(spacing);
        }
    }

    /**
     * Reloads both colors for the current day/night mode, then dims whichever button is at a
     * limit. Size 17 keeps both buttons normal, 14 or less dims minus, and 20 or more dims plus.
     */
    public final void updateTextSizeColors() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            textColor = ContextCompat.getColor(context, R.color.dranonex_auto_read_color);
            textColorDim = ContextCompat.getColor(context, R.color.dranonex_book_page_font_20);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dranonex_book_page_font);
            textColorDim = ContextCompat.getColor(context, R.color.dranonex_book_page_font_66);
        }
        if (textSize > 14 && textSize < 20) {
            tvTextSizeMinus.setTextColor(textColor);
            tvTextSizeAdd.setTextColor(textColor);
        } else if (textSize <= 14) {
            tvTextSizeMinus.setTextColor(textColorDim);
            tvTextSizeAdd.setTextColor(textColor);
        } else {
            tvTextSizeMinus.setTextColor(textColor);
            tvTextSizeAdd.setTextColor(textColorDim);
        }
    }
}
