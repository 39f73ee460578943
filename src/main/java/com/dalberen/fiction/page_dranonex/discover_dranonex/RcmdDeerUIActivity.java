/*
 * Shows a full-screen list of recommended books with a title, a skip control and one shared view
 * for loading, empty and error states, and sends the user on to the main screen. initView builds
 * the list and adapter, then runs the preference step and wires up the title and skip control. The
 * presenter reports back through refreshRecommendData, onLoadSuccess and addToLibrarySuccess.
 * recommendList and selectedPosition carry state between those callbacks. onLoadSuccess marks rows
 * only when a recommendation list has already arrived, and addToLibrarySuccess marks the row that
 * was last tapped for adding.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.preferences.PreferenceFragment;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.mvp.RecommendPresenter;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryItem;
import com.gyf.immersionbar.BarHide;

import app.analytics.EventTracker;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import app.mvp.view.ErrorViewHelper;
import app.module.core.page.discover.adapter.RecommendAdapter;
import app.common.core.page.discover.contract.IRecommendPresenter;
import app.common.core.page.discover.contract.IRecommendView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 推荐列表界面
 */

public class RcmdDeerUIActivity extends BaseMvpActivity<IRecommendPresenter> implements IRecommendView {
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_skip)
  public TextView tvSkip;
  @BindView(R.id.empty_error_view)
  public EmptyErrorView emptyErrorView;
  public RecommendAdapter recommendAdapter;
  // 状态栏主题
  public ImmersionBar immersionBar;
  /**
   * Row of the last add-to-library tap. addToLibrarySuccess takes no argument and marks this row.
   */
  public int selectedPosition;
  /**
   * The same list reference the adapter was given, kept so that onLoadSuccess can match library
   * ids against rows by index.
   */
  public List<DiscoverItemBean> recommendList;
  public List<LibraryItem> libraryItems;

  @Override
  public void initLayout() {
    setContentView(R.layout.dranonex_activity_recommend);
  }

  @Override
  public IRecommendPresenter createPresenter() {
    return new RecommendPresenter(this);
  }

  public final void initTitleAndSkip() {
    if (null != tvTitle) {
      tvTitle.setText(getString(R.string.dranonex_welcome_title, AppUtils.getAppName()));
    }
    if (null != tvSkip) {
      // A tap on skip within 1200 ms of the previous one is ignored, so a double tap starts the
      // main screen only once.
      ClickUtils.applySingleDebouncing(tvSkip, 1200L, this::onSkipClick);
    }
  }

  /**
   * Nothing is opened here. When the stored flag reads false, the page is bypassed for the main
   * screen; when it reads true, the user stays on the recommendations.
   */
  public final void showFirstRecommendPage() {
    boolean isRecommendPageOpen = SpUtils.getBoolean("isFirstRecommendPageOpen", true);
    String message = "showFirstRecommendPage: " + isRecommendPageOpen;
    if (!isRecommendPageOpen) {
      startMainActivity();
    }
  }

  public final void showPreferencePage() {
    boolean isPreferencePageOpen = SpUtils.getBoolean("isPreferencePageOpen", true);
    String message = "showPreferencePage: " + isPreferencePageOpen;
    // When its flag is true, the preference dialog comes first, and its listener runs the bypass
    // check afterwards, so any jump to the main screen waits for the dialog to report back. When
    // the flag is false, the check runs at once.
    if (isPreferencePageOpen) {
      PreferenceFragment preferenceFragment = new PreferenceFragment();
      preferenceFragment.show(getSupportFragmentManager(), "preferenceFragment");
      preferenceFragment.setListener(this::showFirstRecommendPage);
    } else {
      showFirstRecommendPage();
    }
  }

  @Override
  public void initView() {
    // Kept in a field so that onResume can hide the system bars again each time the page returns
    // to the front.
    immersionBar = ImmersionBar.with(this);
    RecyclerView mRvRecommend = findViewById(R.id.recycler_view);
    mRvRecommend.setLayoutManager(new LinearLayoutManager(this));
    recommendAdapter = new RecommendAdapter();
    recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {

      @Override
      public void onDiscoverMoreClick() {
        // 点击推荐书城
        EventTracker.trackAllEvents("recommend_click", "discoverMore");
        startMainActivity();
      }

      @Override
      public void onBookClick(DiscoverItemBean bean, int position) {
        // 点击作品封面/书名
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bean.getBookId());
        // The application context is passed rather than this activity, with the id stored under
        // the key book_id.
        NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity.class, bundle);
        EventTracker.trackAllEvents("recommend_click", "enterWork");
      }

      @Override
      public void onReadClick(DiscoverItemBean bean, int position) {
        // 点击阅读
        EventTracker.trackAllEvents("recommend_click", "reading");
        ReadBooksDeerUIActivity.start(RcmdDeerUIActivity.this, bean.getBookId(),1);
      }

      @Override
      public void onAddToLibraryClick(DiscoverItemBean bean, int position) {
        // 点击加入书架
        selectedPosition = position;
        mPresenter.addToLibrary(bean.getBookId());
        EventTracker.trackAllEvents("recommend_click", "addBook");
      }
    });
    mRvRecommend.setAdapter(recommendAdapter);
    // If the bypass check reaches startMainActivity, finish() does not return early, so
    // initTitleAndSkip still runs on the finishing page.
    showPreferencePage();
    initTitleAndSkip();
  }


  @Override
  public void showEmptyErrorView(String errorCode, String errorMsg) {
    hideLoadingDialog();
    // The loading state is cleared first, and the retry button is rebound on every call. A tap
    // shows loading again and asks the presenter to reload the recommendations.
    if (emptyErrorView == null) return;
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.showEmptyView(errorCode, errorMsg);
    emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
  }

  @Override
  public void hideEmptyErrorView() {
    hideLoadingDialog();
    if (emptyErrorView == null) return;
    emptyErrorView.setVisibility(View.GONE);
  }

  @Override
  public void showLoadingDialog() {
    // Loading is shown in the same embedded empty/error view, not in a dialog.
    if (emptyErrorView == null) return;
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.showEmptyView("", "2");
  }

  @Override
  public void hideLoadingDialog() {
    if (emptyErrorView == null) return;
    emptyErrorView.setVisibilityGone();
  }

  @Override
  public void refreshRecommendData(List<DiscoverItemBean> list) {
    recommendList = list;
    recommendAdapter.setData(list);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public final void startMainActivity() {
    // Passes the launching intent's is_register and award_bonus extras through, defaulting to
    // false and 0 when they are absent, then finishes so that this page leaves the back stack.
    MainCoreDeerUIActivity.start(this, getIntent().getBooleanExtra("is_register", false), getIntent().getIntExtra("award_bonus", 0));
    finish();
  }

  private void onRetryClick(View view) {
    showLoadingDialog();
    mPresenter.loadRecommend();
  }

  private void onSkipClick(View view) {
    EventTracker.trackAllEvents("recommend_click", "skip");
    startMainActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null != immersionBar) {
      immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
      immersionBar.init();
    }
  }

  /**
   * This method and the message and typed-loading overloads below delegate to ErrorViewHelper
   * instead of using the bound emptyErrorView.
   */
  @Override
  public EmptyErrorView getErrorView() {
    return ErrorViewHelper.getErrorView(this);
  }

  @Override
  public void showMessage(int resId) {
    ErrorViewHelper.showMessage(this, resId);
  }

  @Override
  public void showMessage(String message) {
    ErrorViewHelper.showMessage(this, message);
  }

  @Override
  public void showMessage(String message, int type) {
    ErrorViewHelper.showMessage(this, message, type);
  }

  @Override
  public void showLoadingDialog(int type) {
    ErrorViewHelper.showLoadingDialog(this, type);
  }

  /**
   * Does nothing unless recommendations have already arrived and the library has items. Rows are
   * only ever set to added, never cleared. Example: recommended ids 5, 9, 12 and library ids 9, 40
   * mark only row 1. The int id is widened to long for the comparison.
   */
  @Override
  public void onLoadSuccess(LibraryData data) {
    // 更新首页推荐列表的加书按钮状态
    if (recommendList != null && recommendList.size() > 0) {
      if (null != data && null != data.getItems() && data.getItems().size() > 0) {
        libraryItems = data.getItems();
        for (int i = 0; i < recommendList.size(); i++) {
          int bookId = recommendList.get(i).getBookId();
          for (int j = 0; j < libraryItems.size(); j++) {
            long libraryBookId = libraryItems.get(j).bookId;
            if (bookId == libraryBookId) {
              recommendAdapter.setAddedToLibrary(i, true);
            }
          }
        }
      }
    }
  }

  @Override
  public void addToLibrarySuccess() {
    // Uses whatever selectedPosition holds when this callback arrives.
    recommendAdapter.setAddedToLibrary(selectedPosition, true);
  }

  // Back navigation is disabled on this page.
  @Override
  public void onBackPressed() {

  }
}
