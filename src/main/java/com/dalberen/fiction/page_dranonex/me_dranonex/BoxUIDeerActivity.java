/*
 * Runs an inbox screen with two MessageFragment pages in a ViewPager: a messages tab and a
 * notifications tab, each with its own underline and unread red dot. Tab clicks and swipes both
 * end in updateTabState and refreshRightIcon, and both take the shown fragment out of delete mode.
 * The header's right button opens a dialog to enter delete mode or select all, or, when
 * isNormalMode is false, leaves delete mode instead. On each resume the presenter is asked for the
 * notification setting, and a top banner with a shortcut to system settings is shown while
 * notifications are off.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogInboxView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.InboxPresenter;

import app.mvp.view.ErrorViewHelper;
import app.common.core.base.adapter.InboxPagerAdapter;
import app.main.core.base.adapter.TabClickListener;
import com.zalratec.core.base.util.NotificationHelper;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.membership.NotifySettingPresenter;
import f.h.a.e.i.membership.NotifySettingView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BoxUIDeerActivity extends BaseMvpActivity<NotifySettingPresenter> implements NotifySettingView, TabClickListener, ViewPager.OnPageChangeListener {
    public ViewPager mVpViewpager;
    public LinearLayout llTabMsg;
    public View vTabMsgRedDot;
    public View viewMsgLine;
    public TextView tvMsgTab;
    public LinearLayout llTabNotify;
    public View vTabNotifyRedDot;
    public View viewNotifyLine;
    public TextView tvNotifyTab;
    public LinearLayoutCompat llLeftBack;
    public LinearLayoutCompat llRight;
    public AppCompatImageView tvRightIcon;
    public AppCompatTextView tvRightText;

    /**
     * The tab views are wired in initView; the messages tab is page 0 and the notifications tab is
     * page 1.
     */
    private void onMsgTabClick(View vv) {
        onTabClick(vv, 0);
    }

    private void onNotifyTabClick(View vv) {
        onTabClick(vv, 1);
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.dranonex_activity_inbox);
    }

    @Override
    public NotifySettingPresenter createPresenter() {
        return new InboxPresenter(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void cancelDelMode() {
        // Leaves delete mode in the header only: the Done text is hidden and the history icon
        // comes back. The caller resets the fragment itself.
        isNormalMode = true;
        tvRightText.setVisibility(View.GONE);
        tvRightIcon.setVisibility(View.VISIBLE);

        tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dranonex_ic_library_history));
    }

    public boolean notifyEnabled;
    public ConstraintLayout clTop;
    public AppCompatTextView tvGo;

    @Override
    public void checkNotifySetting(boolean enabled) {
        notifyEnabled = enabled;
        // The banner is shown exactly when notifications are off, and the stored flag also gates
        // onGoClick.
        if (!enabled) {
            clTop.setVisibility(View.VISIBLE);
        } else {
            clTop.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClickLeft(View v) {
        finish();
    }

    @OnClick
    public void onClickRight(View v) {
        try {
            // The page index is captured before the dialog opens, so the callbacks act on the
            // fragment that was shown at click time.
            final int position = mVpViewpager.getCurrentItem();
            if (isNormalMode) {
                // The dialog is placed with setX 10 and setY 51 and is reused across clicks; it is
                // created once in initView.
                inboxDialog.setX(10).setY(51).setCallBack(new DialogInboxView.CatalogViewInterface() {
                    @Override
                    public void clickOne() {
                        // Delete mode is entered on the fragment before its item count is checked.
                        // With 0 items a tab-specific toast appears and the header keeps its icon,
                        // but isNormalMode stays false, so the next right click takes the
                        // leave-delete-mode path.
                        isNormalMode = false;
                        ((MessageFragment) fragments.get(position)).setDelMode(true);
                        if (((MessageFragment) fragments.get(position)).getItemCount() == 0) {
                            if (position == 0) {
                                ToastUtils.show(getResources().getString(R.string.dranonex_txt_messages_not));
                            } else {
                                ToastUtils.show(getResources().getString(R.string.dranonex_txt_notifications_not));
                            }
                            return;
                        }
                        tvRightIcon.setVisibility(View.GONE);
                        tvRightText.setVisibility(View.VISIBLE);
                        tvRightText.setText(getResources().getString(R.string.dranonex_app_done));
                    }

                    @Override
                    public void clickTwo() {
                        ((MessageFragment) fragments.get(position)).setCheckedAll(true);
                    }
                }).show();
            } else {
                // Leaving delete mode resets the header first, then turns off delete mode in the
                // current fragment.
                cancelDelMode();
                ((MessageFragment) fragments.get(position)).setDelMode(false);
            }
        } catch (Exception e) {
        }
    }

    @OnClick
    public void onCloseClick(final View view) {
        clTop.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped so it does not outlive the activity.
        if (inboxDialog != null) {
            inboxDialog.dismiss();
            inboxDialog = null;
        }
    }

    @OnClick
    public void onGoClick(final View view) {
        // Does nothing once notifications are enabled; the flag comes from the last
        // checkNotifySetting call.
        if (!notifyEnabled) NotificationHelper.openNotificationSettings(this, getApplicationInfo());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe resets to normal mode just as a tab click does, and the instanceof check limits
        // the reset to MessageFragment pages.
        isNormalMode = true;
        refreshRightIcon();
        updateTabState(position);
        if (fragments.get(position) instanceof MessageFragment) {
            ((MessageFragment) fragments.get(position)).setDelMode(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting is reloaded on every resume, so returning from system settings can update
        // the banner.
        mPresenter.loadNotifySetting(this);
    }

    @Override
    public void onTabClick(View v, int position) {
        isNormalMode = true;
        // Moving to another page also fires onPageSelected, which repeats the reset; clicking the
        // tab already shown runs only this method's reset.
        mVpViewpager.setCurrentItem(position);
        refreshRightIcon();
        updateTabState(position);
        if (fragments.get(position) instanceof MessageFragment) {
            ((MessageFragment) fragments.get(position)).setDelMode(false);
        }
    }

    public void refreshNoReadMsgSize(int type, int size) {
        // Type 1 drives the messages dot and type 0 the notifications dot, matching the types the
        // two fragments were created with; any other type changes nothing. A size of 0 or less
        // hides the dot.
        if (type == 1) {
            if (size > 0) {
                vTabMsgRedDot.setVisibility(View.VISIBLE);
            } else {
                vTabMsgRedDot.setVisibility(View.GONE);
            }
        } else if (type == 0) {
            if (size > 0) {
                vTabNotifyRedDot.setVisibility(View.VISIBLE);
            } else {
                vTabNotifyRedDot.setVisibility(View.GONE);
            }
        }
    }

    public boolean isNormalMode = true;

    public List<Fragment> fragments = new ArrayList();

    public InboxPagerAdapter pagerAdapter;

    // determines if the line should appear under the text view
    public final void updateTabState(int position) {
        // Only positions 0 and 1 are handled; the active tab uses the theme color and the other
        // tab a fixed color.
        if (position == 0) {
            tvMsgTab.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_tab_text_main));
            viewMsgLine.setVisibility(View.VISIBLE);
            tvNotifyTab.setTextColor(Color.parseColor("#00000A"));
            viewNotifyLine.setVisibility(View.GONE);
        } else if (position == 1) {
            tvMsgTab.setTextColor(Color.parseColor("#00000A"));
            viewMsgLine.setVisibility(View.GONE);
            tvNotifyTab.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_tab_text_main));
            viewNotifyLine.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshRightIcon() {
        // The same header reset as cancelDelMode, but without touching isNormalMode.
        tvRightIcon.setVisibility(View.VISIBLE);
        tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dranonex_ic_library_history));
        tvRightText.setVisibility(View.GONE);
    }

    public DialogInboxView inboxDialog;

    @Override
    public void initView() {
        super.initView();
        // Page 0 is created with type 1 and page 1 with type 0, the same types
        // refreshNoReadMsgSize maps to the messages and notifications dots.
        fragments.add(MessageFragment.newInstance(1));
        fragments.add(MessageFragment.newInstance(0));
        pagerAdapter = new InboxPagerAdapter(getSupportFragmentManager(), fragments);
        mVpViewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both pages created while the other is shown, so
        // the casts on fragments.get(position) find pages that are still alive.
        mVpViewpager.setOffscreenPageLimit(fragments.size());
        mVpViewpager.addOnPageChangeListener(this);
        inboxDialog = new DialogInboxView(this);
        refreshRightIcon();
        llTabMsg.setOnClickListener(v -> onMsgTabClick(v));
        llTabNotify.setOnClickListener(v -> onNotifyTabClick(v));
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String message, String code) {
        ErrorViewHelper.showErrorView(this, message, code);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void showMessage(int res) {
        ErrorViewHelper.showMessageRes(this, res);
    }

    @Override
    public void showMessage(String content) {
        ErrorViewHelper.showMessageText(this, content);
    }

    @Override
    public void showMessage(String content, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, content, code);
    }

}
