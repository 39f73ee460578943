/*
 * Runs the discover screen's top level: a tab strip, a ViewPager whose pages are
 * DiscoverIndexFragment instances, search and inbox buttons, and an inbox red dot. showTabs builds
 * one page per tab bean. The tab names it stores are read later by onTabClick, so tab clicks must
 * follow showTabs. On every resume the stored push message type decides whether messages are
 * deleted or loaded by that type. The red dot shows when showInboxRedDot gets a positive count or
 * when a Stub event arrives.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverTabNameBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.mvp.DiscoverTabPresenter;
import com.dalberen.fiction.page_dranonex.me_dranonex.BoxUIDeerActivity;
import com.dalberen.fiction.page_dranonex.search_dranonex.SearchUIDeerActivity;

import app.main.core.base.adapter.DiscoverTabPagerAdapter;
import app.main.core.base.adapter.TabClickListener;
import app.analytics.EventTracker;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ResourceUtils;
import com.zalratec.app.base.util.SpUtils;
import app.main.core.feature.discover.adapter.DiscoverTabNavigatorAdapter;
import app.common.core.page.discover.contract.IDiscoverTabPresenter;
import app.common.core.page.discover.contract.IDiscoverTabView;
import f.h.a.e.i.flags.Stub;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现分页列表页。
 */
public class DiscoverTabFragment extends BaseMvpFragment<IDiscoverTabPresenter>
        implements IDiscoverTabView, TabClickListener {

    @BindView(R.id.ll_content)
    public View llContent;
    @BindView(R.id.tab_indicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    public ViewPager mVpContainer;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.v_inbox_red_dot)
    public View vInboxRedDot;

    /**
     * Null until showTabs runs, after which index i names page i of the pager.
     */
    public ArrayList<String> tabNames;
    public DiscoverTabPagerAdapter pagerAdapter;
    /**
     * -1 means no stored type. The value is re-read from SpUtils on every resume.
     */
    public int pushMessageType = -1;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_discover_tab;
    }

    @Override
    public void initView(View view) {
        // Pads the content down by the status bar height so it starts below the status bar rather
        // than under it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public IDiscoverTabPresenter createPresenter() {
        return new DiscoverTabPresenter(this);
    }

    @Override
    public void showInboxRedDot(int count) {
        // A count of zero or less hides the dot.
        vInboxRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        pushMessageType = SpUtils.getInt("push_message_type", -1);
        // With no stored type, the messages of every type from ResourceUtils are deleted, with
        // false passed as the flag. Otherwise only the stored type is loaded.
        if (pushMessageType == -1) {
            presenter.deleteMessages(ResourceUtils.getMessageTypes(), false);
        } else {
            presenter.loadMessagesByType(pushMessageType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(Stub event) {
        vInboxRedDot.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_search, R.id.cl_message})
    public void onViewClicked(View view) {
        // Taps the utility treats as too fast are dropped, on top of the debouncing done by the
        // binding's listener.
        if (FastClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_search:
                NavigationUtils.startActivity(getContext(), SearchUIDeerActivity.class);
                EventTracker.trackAllEvents("discover_click", "search");
                break;
            case R.id.cl_message:
                // Clears the first-start flag before opening the inbox.
                SpUtils.put("is_first_discover_push_message_started", false);
                NavigationUtils.startActivity(getContext(), BoxUIDeerActivity.class);
                EventTracker.trackAllEvents("discover_click", "message");
                // One inbox click logs two events under "discover_click".
                EventTracker.trackAllEvents("discover_click", "DiscoverInbox");
                break;
        }
    }

    @Override
    public void showTabs(List<DiscoverTabNameBean> tabNameBeans) {
        // Names and pages are built in the same loop, so index i refers to the same bean in both.
        // For example, beans (A, 200) and (B, 5) give tabs "A", "B" and pages newInstance(200),
        // newInstance(5).
        tabNames = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabNameBeans.size(); i++) {
            DiscoverTabNameBean tabNameBean = tabNameBeans.get(i);
            tabNames.add(tabNameBean.getHomepageName());
            fragments.add(DiscoverIndexFragment.newInstance(tabNameBean.getHomepageCode()));
        }

        CommonNavigator navigator = new CommonNavigator(Utils.getApp());
        navigator.setAdapter(new DiscoverTabNavigatorAdapter(tabNames, this));
        mIndicator.setNavigator(navigator);
        pagerAdapter = new DiscoverTabPagerAdapter(getChildFragmentManager(), fragments);
        mVpContainer.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // reload a page's list.
        mVpContainer.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(mIndicator, mVpContainer);
    }

    @Override
    public void onTabClick(View view, int index) {
        mVpContainer.setCurrentItem(index);
        // The event name is the tab name plus "_Tab"; tab "A" logs "A_Tab".
        EventTracker.trackAllEvents("discover_click", tabNames.get(index) + "_Tab");
    }

    @Override
    public void showEmptyErrorView(String tips, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(tips, type);
            //重试按钮的点击事件
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
        }
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // The retry reloads the tab list through loadItems, not the messages.
        presenter.loadItems();
    }
}
