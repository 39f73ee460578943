/*
 * Draws the reader's tap menu as one overlay with a top bar, a bottom bar, a settings panel and an
 * add-to-library button, and turns the sub-menus' callbacks into calls on a single MenuAction.
 * Each constructor inflates the layout, binds the child views, loads the slide animations and
 * wires the sub-menu listeners. showMenu slides the top and bottom bars in, and hideMenu slides
 * them out. The bottom-out animation's end handler hides the whole overlay and resets the child
 * visibilities, so the next showMenu starts from the default layout. Opening settings swaps the
 * bottom bar for the settings panel and hides the top bar.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.gyf.immersionbar.BarHide;

import com.dalberen.fiction.page_dranonex.discover_dranonex.FastClickUtils;
import f.h.a.e.reader.settings.ReaderSettings;
import com.gyf.immersionbar.ImmersionBar;

public class BookPageMenu extends ConstraintLayout {

    /**
     * Filled in by ButterKnife.bind in initView; every method that uses these fields expects that
     * to have run first.
     */
    @BindView(R.id.top_menu)
    public BookTopMenu mTopMenu;
    @BindView(R.id.bottom_menu)
    public BookBottomMenu mBottomMenu;
    @BindView(R.id.setting_menu)
    public BookSettingMenu mSettingMenu;
    @BindView(R.id.tv_add_library)
    public TextView tvAddLibrary;

    /**
     * Loaded in initAnimations; only the two out-animations have end listeners, and those
     * listeners change visibilities.
     */
    public Animation topInAnimation;
    public Animation topOutAnimation;
    public Animation bottomInAnimation;
    public Animation bottomOutAnimation;

    /**
     * Drops repeated taps on the add-to-library button that come too close together.
     */
    public FastClickUtils clickFilter;

    /**
     * May be null; every forwarding callback below checks it before calling.
     */
    public MenuAction menuAction;

    /**
     * Set from outside through setImmersionBar; while it is null, the status bar is left as it is.
     */
    public ImmersionBar immersionBar;


    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }


    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化动画
     */
    public final void initAnimations(Context context) {
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.dranonex_anim_readbook_top_in);

        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.dranonex_anim_readbook_top_out);
        // When the top bar finishes sliding out it becomes GONE, so hideMenu skips it next time
        // and it takes up no space while settings are shown.
        topOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.dranonex_anim_readbook_bottom_in);

        bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.dranonex_anim_readbook_bottom_out);
        // The bottom slide-out ends every hide, so it closes the overlay and puts the children
        // back to the default layout (top and bottom visible, settings gone) for the next
        // showMenu.
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                mTopMenu.setVisibility(VISIBLE);
                mBottomMenu.setVisibility(VISIBLE);
                mSettingMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The order matters: views must be bound before updateAddLibraryBackground touches
     * tvAddLibrary and before the sub-menus get their listeners.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_page_menu, this);
        ButterKnife.bind(this, view);

        updateAddLibraryBackground();

        clickFilter = new FastClickUtils();

        initAnimations(context);

        mTopMenu.setTopMenuAction(new BookTopMenu.TopMenuAction() {
            @Override
            public void onBackClick() {
                if (menuAction != null) {
                    menuAction.onTopBack();
                }
            }

            @Override
            public void onDownloadClick() {
                if (menuAction != null) {
                    menuAction.onChapterList();
                }
            }

            @Override
            public void onMoreClick() {
                if (menuAction != null) {
                    menuAction.onTopMenuAction();
                }
            }
        });

        mBottomMenu.setBottomMenuAction(new BookBottomMenu.BottomMenuListener() {

            @Override
            public void onCategoryClick() {
                if (menuAction != null) {
                    menuAction.onCatalogOpen();
                }
            }

            // After a day/night switch, every themed part is redrawn from ReaderSettings, and only
            // then is onBottomBack sent.
            @Override
            public void onNightToggled() {
                updateAddLibraryBackground();
                mTopMenu.refreshView();
                mSettingMenu.applyTheme();
                mSettingMenu.updateTextSizeColors();

                if (menuAction != null) {
                    menuAction.onBottomBack();
                }
            }

            // Shows the settings panel in place of the bottom bar and slides the top bar out;
            // topOutAnimation's end handler then sets the top bar GONE.
            @Override
            public void onSettingClick() {
                mBottomMenu.setVisibility(GONE);
                mSettingMenu.setVisibility(VISIBLE);

                // 隐藏掉上面的部分
                mTopMenu.startAnimation(topOutAnimation);
                mSettingMenu.startAnimation(bottomInAnimation);

                if (getImmersionBar(BookPageMenu.this) != null) {
                    ImmersionBar immersionBar = getImmersionBar(BookPageMenu.this);
                    immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                    immersionBar.init();
                }
            }
        });

        mSettingMenu.setSettingMenuAction(new BookSettingMenu.SettingMenuListener() {
            @Override
            public void onPageModeChanged(int mode) {
                if (menuAction != null) {
                    menuAction.onSettingIndexChanged(mode);
                }
            }

            // The menu is hidden only when a MenuAction is set, since hideMenu is called inside
            // the null check.
            @Override
            public void onAutoReadClicked() {
                if (menuAction != null) {
                    menuAction.onSettingsHidden();

                    // 需要隐藏菜单
                    hideMenu();
                }
            }

            @Override
            public void onSpacingChanged(float spacing) {
                if (menuAction != null) {
                    menuAction.onBrightnessChanged(spacing);
                }
            }

            // With no MenuAction the font change is allowed, so the result is true.
            @Override
            public boolean shouldChangeFont(int index) {
                if (menuAction != null) {
                    return menuAction.onSettingSelected(index);
                }

                return true;
            }

            @Override
            public void onTextSizeChanged(int value) {
                if (menuAction != null) {
                    menuAction.onPageStyleChanged(value);
                }
            }

            // A new menu style changes the colours of the top bar, the bottom bar and the
            // add-to-library button, so all three are refreshed before the callback.
            @Override
            public void onMenuStyleChanged() {
                updateAddLibraryBackground();
                mTopMenu.refreshView();
                mBottomMenu.refresh();

                // 回调
                if (menuAction != null) {
                    menuAction.onSettingBack();
                }
            }
        });
    }

    public void setBatchUnlockButton(BatchUnlockButton unlockButton) {
        if (mTopMenu != null) {
            mTopMenu.setBatchUnlockButton(unlockButton);
        }
    }

    /**
     * 设置下载模式
     */
    public void setDownloadState(boolean value) {
        if (mTopMenu != null) {
            mTopMenu.setDownloadState(value);
        }
    }

    /**
     * 更新添加到書架按钮的背景
     */
    public final void updateAddLibraryBackground() {
        // Picks the night or day background for the button from the current dark-mode setting.
        boolean isNight = ReaderSettings.getInstance().isDarkMode();
        if (isNight) {
            tvAddLibrary.setBackgroundResource(R.drawable.dranonex_shape_page_add_to_library_night);
        } else {
            tvAddLibrary.setBackgroundResource(R.drawable.dranonex_shape_page_add_to_library);
        }
    }

    /**
     * The argument goes straight to setAddToLibrary, so passing true hides the add-to-library
     * button. Exceptions are only printed, which leaves the menu in whatever state it reached.
     */
    public void showMenu(boolean value) {
        try {
            this.setVisibility(VISIBLE);
            this.setAddToLibrary(value);

            mTopMenu.startAnimation(topInAnimation);
            mBottomMenu.startAnimation(bottomInAnimation);

            // 隐藏状态栏
            ImmersionBar immersionBar = this.immersionBar;
            if (immersionBar != null) {
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                immersionBar.init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏菜单页面
     */
    public void hideMenu() {
        // The top bar is animated only while it is VISIBLE. After settings were opened it is
        // already GONE, so only the bottom-out animation runs.
        try {
            if (mTopMenu.getVisibility() == VISIBLE) {
                mTopMenu.startAnimation(topOutAnimation);
            }

            // Only one of the bottom bar and the settings panel is animated, because the two are
            // swapped. Either way bottomOutAnimation runs, and its end handler closes the overlay.
            if (mBottomMenu.getVisibility() == VISIBLE) {
                mBottomMenu.startAnimation(bottomOutAnimation);
            } else if (mSettingMenu.getVisibility() == VISIBLE) {
                mSettingMenu.startAnimation(bottomOutAnimation);
            }

            // 隐藏状态栏
            ImmersionBar immersionBar = this.immersionBar;
            if (immersionBar != null) {
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                immersionBar.init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so a tap on the empty area closes the menu when the
        // finger lifts.
        if (1 == event.getAction()) {
            hideMenu();
        }

        // Returns true for every event, so touches on the overlay never reach the page beneath it.
        return true;
    }

    /**
     * 设置加入到書架的按钮是否显示
     */
    public void setAddToLibrary(boolean addToLibrary) {
        // The button shows only when the flag is false: true hides it, false shows it.
        tvAddLibrary.setVisibility(!addToLibrary ? VISIBLE : GONE);
    }

    @OnClick(R.id.tv_add_library)
    public void onViewClicked(View v) {
        // A tap that clickFilter reports as too fast after the previous one is ignored.
        if (clickFilter.isFastClick(v)) {
            return;
        }

        if (menuAction != null) {
            menuAction.onAddToLibrary();
        }
    }

    /**
     * The value is handed to the settings panel's setSpacing.
     */
    public void setBrightness(float value) {
        if (mSettingMenu != null) {
            mSettingMenu.setSpacing(value);
        }
    }

    /**
     * The value is handed to the settings panel's setTextSize.
     */
    public void setSettingValue(int value) {
        if (mSettingMenu != null) {
            mSettingMenu.setTextSize(value);
        }
    }

    public void setMenuAction(MenuAction menuAction) {
        this.menuAction = menuAction;
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    public void setTopPadding(int padding) {
        mTopMenu.setTopPadding(padding);
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * Callbacks for the host screen. Each sub-menu event is forwarded to one of these methods,
     * under the names used in initView.
     */
    public interface MenuAction {
        /**
         * 点击了标题栏的菜单的图标
         */
        void onTopMenuAction();

        /**
         * 设置项目发生了changed
         */
        void onSettingIndexChanged(int index);

        /**
         * 通知隐藏掉该菜单
         */
        void onSettingsHidden();

        /**
         * 屏幕亮度发生了变化
         */
        void onBrightnessChanged(float brightness);

        /**
         * 设置发生了变化
         */
        boolean onSettingSelected(int index);

        /**
         * 屏幕文字大小发生了变化
         */
        void onPageStyleChanged(int textSize);

        /**
         * 顶部栏,返回的动作发生了
         */
        void onTopBack();

        /**
         * Sent after the night-mode toggle in the bottom bar, once the views have been re-themed.
         */
        void onBottomBack();

        /**
         * Sent after the settings panel reports a menu style change, once the bars and button have
         * been refreshed.
         */
        void onSettingBack();

        /**
         * 添加到書架
         */
        void onAddToLibrary();

        /**
         * 开启章节目录
         */
        void onCatalogOpen();

        /**
         * Sent when the top bar reports a download click.
         */
        void onChapterList();
    }

    /**
     * Static accessors that read a given menu's fields; initView's settings handler uses
     * getImmersionBar this way.
     */
    public static Animation getTopOutAnimation(BookPageMenu menu) {
        return menu.topOutAnimation;
    }

    public static Animation getBottomInAnimation(BookPageMenu menu) {
        return menu.bottomInAnimation;
    }

    public static ImmersionBar getImmersionBar(BookPageMenu menu) {
        return menu.immersionBar;
    }

    public static MenuAction getMenuAction(BookPageMenu menu) {
        return menu.menuAction;
    }

    public static void refreshAddLibraryBackground(BookPageMenu menu) {
        menu.updateAddLibraryBackground();
    }
}
