/*
 * Builds the genre tabs from the tag list the presenter delivers. Each tag gives an indicator
 * title and a GenresIndexFragment made from its cid and type, and ViewPagerHelper keeps the
 * indicator and pager in step. The tags are requested when the fragment becomes visible and the
 * pager still has no adapter. subPage carries a requested index from setSubPage to showTags. A
 * feedback box below the pages sends trimmed text through the presenter and is emptied on success.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.genres_dranonex.bean.GenresTagBean;
import com.dalberen.fiction.page_dranonex.genres_dranonex.mvp.GenresTabPresenter;
import com.dalberen.fiction.page_dranonex.search_dranonex.widget.FeedbackInputView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalratec.app.base.util.ToastUtils;

import app.main.core.base.adapter.DiscoverTabPagerAdapter;
import app.main.core.base.adapter.TabClickListener;
import app.main.core.feature.discover.adapter.DiscoverTabNavigatorAdapter;
import com.app.core.page.category.genres.GenresTabContract;
import com.app.core.page.category.genres.GenresTabView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The Genres tab (main tab 3): one indicator tab and one book list page per genre tag. A sub-page
 * asked for before the tags arrive is selected once they do. Under the pages, a box sends "can't
 * find it" feedback.
 */
public class GenresTabFragment extends BaseMvpFragment<GenresTabContract> implements GenresTabView, TabClickListener {
    @BindView(R.id.ll_content)
    public View llContent;
    @BindView(R.id.tab_indicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    public ViewPager mVpContainer;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.feedback_input)
    public FeedbackInputView feedbackInput;

    /**
     * The index last asked for through setSubPage; it starts at 0, the first tab.
     */
    public int subPage;

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_genres_tab;
    }

    @Override
    public GenresTabContract createPresenter() {
        return new GenresTabPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Top padding of the status-bar height keeps the content below the status bar.
        llContent.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        // Feedback text is capped at 500 characters.
        feedbackInput.setMaxLength(500);
    }

    @Override
    public void onFragmentVisible() {
        // Tags are fetched only while the pager has no adapter, so tabs that are already built
        // survive later visits.
        if (mVpContainer.getAdapter() == null) presenter.onRefresh();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /** Selects the genre page at this index. */
    public void setSubPage(int index) {
        subPage = index;
        // The index is always remembered, but the page changes only when the views are bound and
        // tags are loaded. An index at or past the page count is ignored; for example, index 5
        // with 4 tags keeps the current page.
        if (mVpContainer != null && mVpContainer.getAdapter() != null && index < mVpContainer.getAdapter().getCount()) {
            mVpContainer.setCurrentItem(index);
        }
    }

    @Override
    public void showTags(List<GenresTagBean> tags) {
        ArrayList<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (GenresTagBean tag : tags) {
            names.add(tag.getName());
            fragments.add(GenresIndexFragment.newInstance(tag.getCid(), tag.getType()));
        }
        // The navigator is built with the application context from Utils.getApp.
        CommonNavigator navigator = new CommonNavigator(Utils.getApp());
        navigator.setAdapter(new DiscoverTabNavigatorAdapter(names, this));
        mIndicator.setNavigator(navigator);
        mVpContainer.setAdapter(new DiscoverTabPagerAdapter(getChildFragmentManager(), fragments));
        // A limit equal to the page count keeps every genre page alive once it is created, so
        // switching tabs does not rebuild pages.
        mVpContainer.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(mIndicator, mVpContainer);
        // Applies the remembered subPage now that the adapter exists.
        setSubPage(subPage);
    }

    @Override
    public void onTabClick(View view, int index) {
        // Indicator taps move the pager; swipes on the pager move the indicator through the
        // ViewPagerHelper binding.
        mVpContainer.setCurrentItem(index);
    }

    /** Empty text is refused as the search's report refuses it. */
    @OnClick(R.id.tv_feedback_submit)
    public void onFeedbackSubmit(View view) {
        // Trimming makes text that is only whitespace count as empty.
        String content = feedbackInput.getInputContent().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.dranonex_content_can_not_be_empty);
        } else {
            presenter.submitFeedback(content);
        }
    }

    /** The presenter shows the server's word; the box is emptied for the next report. */
    @Override
    public void onFeedbackSuccess() {
        feedbackInput.inputView.setText("");
    }
}
