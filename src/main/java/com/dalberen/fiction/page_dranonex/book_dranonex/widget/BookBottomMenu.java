/*
 * Bottom bar of the reader with three icons for chapters, night mode and settings, inflated from a
 * layout and bound with ButterKnife. Each icon click goes through onClick, which forwards to the
 * optional BottomMenuListener. Before forwarding, the night icon first flips the stored page style
 * in ReaderSettings and redraws the bar. updateTheme picks icon and background drawables from the
 * current dark-mode flag, so the bar shows whatever ReaderSettings holds at the time of the call.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;

import f.h.a.e.reader.settings.ReaderSettings;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * desc   : 底部菜单
 */
@SuppressLint("NonConstantResourceId")
public class BookBottomMenu extends ConstraintLayout {

    public interface BottomMenuListener {
        void onCategoryClick();

        void onNightToggled();

        void onSettingClick();
    }

    @BindView(R.id.iv_category)
    public ImageView ivCategory;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_night)
    public ImageView ivNight;

    public BottomMenuListener bottomMenuListener;

    public BookBottomMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters here. The layout must be inflated before ButterKnife.bind can find the icons,
     * and bindListeners runs after binding because the ImageView fields are null until then. The
     * plain background set here is replaced by refresh when dark mode is on.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_bottom_menu, this);
        ButterKnife.bind(this, view);
        setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu);
        setMinHeight(ConvertUtils.dp2px(60.0F));
        refresh();
        bindListeners();
    }

    public final void bindListeners() {
        ivCategory.setOnClickListener(this::onClick);
        ivNight.setOnClickListener(this::onClick);
        ivSetting.setOnClickListener(this::onClick);
    }
    /**
     * 消耗掉所有的事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch on the bar, so touches are not passed on to views
        // behind it.
        return true;
    }


    public void updateTheme() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            ivCategory.setImageResource(R.drawable.dranonex_ic_book_chapter_night);
            ivNight.setImageResource(R.drawable.dranonex_ic_book_night_on);
            ivSetting.setImageResource(R.drawable.dranonex_ic_book_setting_night);
            setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu_night);
        } else {
            ivCategory.setImageResource(R.drawable.dranonex_ic_book_chapter);
            ivNight.setImageResource(R.drawable.dranonex_ic_book_night_off);
            ivSetting.setImageResource(R.drawable.dranonex_ic_book_setting);
            setBackgroundResource(R.drawable.dranonex_shape_book_bottom_menu);
        }
    }

    public void refresh() {
        updateTheme();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_category:
                // The listener may be unset. When it is, clicks do nothing except the night
                // toggle's own save and redraw.
                if (null != bottomMenuListener) {
                    bottomMenuListener.onCategoryClick();
                }
                break;
            case R.id.iv_night:
                // The setting is saved before refresh so that updateTheme reads the new dark-mode
                // state. The listener is told last, after the icons already match.
                ReaderSettings.getInstance().savePageStyleByDarkMode();
                refresh();
                if (null != bottomMenuListener) {
                    bottomMenuListener.onNightToggled();
                }
                break;
            case R.id.iv_setting:
                if (null != bottomMenuListener) {
                    bottomMenuListener.onSettingClick();
                }
                break;
        }
    }

    public void setBottomMenuAction(BottomMenuListener bottomMenuListener) {
        this.bottomMenuListener = bottomMenuListener;
    }
}
