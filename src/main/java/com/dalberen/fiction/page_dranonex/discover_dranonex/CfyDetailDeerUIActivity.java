/*
 * Shows one swipeable page per category tag under a tab strip, with the title bar following the
 * selected tab. createPresenter reads the start index, the title and the tag list from the intent
 * extras. setupViews uses those fields, so the base class must call createPresenter before
 * setupViews. Both tab clicks and page swipes go through setCurrentTab, which keeps
 * currentPosition, pageTitle and the title bar in step with the visible page.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;

import app.mvp.view.Presenter;
import app.main.core.base.adapter.TabClickListener;
import app.shared.core.base.tab.TabPagerAdapter;
import app.shared.core.page.discover.adapter.CategoryNavigatorAdapter;
import app.shared.core.page.discover.contract.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CfyDetailDeerUIActivity extends BaseMvpActivity<Presenter> implements TabClickListener {
    @BindView(R.id.title_view)
    public SimpleTitleView mTitleView;
    @BindView(R.id.tab_indicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    public ViewPager mViewPagerContainer;
    /**
     * Starts as the "title" extra and is then replaced by the name of each tag the user selects.
     */
    public String pageTitle;
    /**
     * Tags in display order; the index of a tag is both its tab index and its pager page index.
     */
    public List<CategoryTagBean> categoryTags;
    public int currentPosition;

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_classify_detail);
    }

    @Override
    public DiscoverPresenter createPresenter() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is missing, so the pager then opens on the first tag.
        currentPosition = bundle.getInt("position");
        pageTitle = bundle.getString("title");
        categoryTags = bundle.getParcelableArrayList("discover_classify_index");

        return null;
    }

    /**
     * Needs 0 <= position < categoryTags.size(); otherwise List.get throws. Tab clicks and page
     * selections both arrive here.
     */
    public final void setCurrentTab(int position) {
        currentPosition = position;
        pageTitle = categoryTags.get(position).getName();
        mTitleView.setTitle(pageTitle);
    }


    /**
     * ViewPager fires onPageSelected only when the page actually changes, so a click on a
     * different tab calls setCurrentTab twice with the same index. That is harmless because both
     * calls set the same title.
     */
    @Override
    public void onTabClick(View view, int index) {
        setCurrentTab(index);
        mViewPagerContainer.setCurrentItem(index);
    }

    @Override
    public void setupViews() {
        mTitleView.setTitle(pageTitle);
        // With no tags, only the title is set; no fragments, navigator or pager adapter are
        // created.
        if (categoryTags == null || categoryTags.size() == 0) return;

        final List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < categoryTags.size(); i++) {
            CategoryTagBean tagBean = categoryTags.get(i);
            // Builds the fragments in the same order as the tabs, so tab i and page i show the
            // same tag.
            fragmentList.add(ClassifyDetailFragment.newInstance(tagBean.getCid(), tagBean.getType()));
        }
        CommonNavigator navigator = new CommonNavigator(Utils.getApp());
        navigator.setAdapter(new CategoryNavigatorAdapter(categoryTags, this));
        mIndicator.setNavigator(navigator);

        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPagerContainer.setAdapter(tabPagerAdapter);
        // Setting the limit to the page count keeps every tag page alive, so a page keeps its
        // loaded list when the user swipes away from it.
        mViewPagerContainer.setOffscreenPageLimit(fragmentList.size());

        // Links indicator and pager so that swipe offsets and page changes move the tab highlight.
        ViewPagerHelper.bind(mIndicator, mViewPagerContainer);

        // Runs before the listener below is added, so this first jump does not call setCurrentTab.
        // The title stays as the "title" extra rather than the tag name. For example, position 2
        // opens the third tag.
        mViewPagerContainer.setCurrentItem(currentPosition);
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setCurrentTab(i);
            }
        });
    }
}
