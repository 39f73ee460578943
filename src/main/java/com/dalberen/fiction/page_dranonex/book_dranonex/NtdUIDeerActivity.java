/*
 * Shows a horizontal carousel of recommended books for a book id. Selecting an item fills in its
 * name, tags and intro below the carousel. Tapping an item opens its detail page, and the
 * load-more gesture opens the reader at the selected book. createPresenter reads the intent
 * extras, and initComponents wires the views and then asks the presenter for recommendations,
 * which come back through loadRecommendSuccess. lastReadItem is the state shared between carousel
 * selection and the load-more action.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.content.Context;
import com.blankj.utilcode.util.ActivityUtils;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.PcHisUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.NotFoundBookPresenter;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;

import com.zalratec.app.base.util.NavigationUtils;
import app.shared.core.databinding.ActivityNotFoundBookBinding;
import app.shared.core.feature.book.adapter.RecommendAdapter;
import f.h.a.e.b.z0.adapters.TagAdapter;
import com.zalratec.app.page.book.contract.NotFoundBookPresenterBase;
import com.zalratec.app.page.book.contract.NotFoundBookView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class NtdUIDeerActivity extends BaseMvpActivity<NotFoundBookPresenterBase> implements NotFoundBookView {

   /**
    * Set in initContentView; every other method dereferences it, so none may run before the layout
    * is inflated.
    */
   public ActivityNotFoundBookBinding binding;

   /**
    * Kept as a string because loadRecommend takes one; createPresenter fills it from an int extra.
    */
   public String bookId = "";
   public String bookName = "";
   public RecommendAdapter recommendAdapter;
   /**
    * The most recently selected carousel item; it is null until the first selection, and while it
    * is null the load-more gesture opens nothing.
    */
   public LastReadRecommend.LastReadRecommendItem lastReadItem;
   public TagAdapter tagAdapter;

   /**
    * Only book_id is put in the bundle; no book_name is supplied by this entry point.
    */
   public static void start(Context ctx, int bookId) {
      Bundle bundle = new Bundle();
      bundle.putInt("book_id", bookId);

      NavigationUtils.startActivityWithBundle(ctx, NtdUIDeerActivity.class, bundle);
   }

   @Override
   public void initContentView() {
      binding = ActivityNotFoundBookBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
   }

   @Override
   public NotFoundBookPresenterBase createPresenter() {
      // getIntExtra falls back to 0, so a missing id becomes "0", while an id of 42 becomes "42".
      bookId = String.valueOf(getIntent().getIntExtra("book_id", 0));
      // getStringExtra returns null when book_name is absent, and loadPageData passes that value
      // to the title bar as is.
      bookName = getIntent().getStringExtra("book_name");
      return new NotFoundBookPresenter(this);
   }

   public final void loadPageData() {
      // The title is set right after the request is issued and does not wait for its result.
      mPresenter.loadRecommend(bookId);
      binding.titleBar.setTitle(bookName);
   }

   public final void prepareViews() {
      binding.titleBar.setOnBackClickListener(this::finish);
      binding.tvDiscoverMore.setOnClickListener(this::onBrowseHistoryClick);
      binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

      // The carousel scrolls horizontally; its item-selected callback, not the adapter click, is
      // what drives the detail area.
      binding.rvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      recommendAdapter = new RecommendAdapter();
      binding.rvRecommend.setAdapter(recommendAdapter);
      binding.rvRecommend.setOnItemSelectedListener(this::onRecommendSelected);
      recommendAdapter.setOnItemClickListener(this::onRecommendChildClick);

      // Starts with no data; showBookInfo replaces the list on each selection.
      tagAdapter = new TagAdapter(null);
      binding.rvTags.setAdapter(tagAdapter);
      binding.rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
   }

   private void onBrowseHistoryClick(View view) {
      // Finishes any PcHisUIDeerActivity instance and this page, then opens the main screen with
      // argument 1.
      ActivityUtils.finishActivity(PcHisUIDeerActivity.class);
      finish();
      MainCoreDeerUIActivity.start(this, 1);
   }

   private void onLoadMore(RefreshLayout refreshLayout) {
      // The load-more indicator is closed after a 500 ms delay, because the gesture only serves as
      // a trigger to open the reader and loads no data.
      refreshLayout.finishLoadMore(500);
      if (lastReadItem != null) {
         ReadBooksDeerUIActivity.start(this, lastReadItem.getBookId(), 1);
      }
   }

   private void onRecommendSelected(int position) {
      LastReadRecommend.LastReadRecommendItem
              recommendItem = recommendAdapter.getItem(position);
      // Each selection overwrites lastReadItem, so load-more always targets the item selected
      // last.
      lastReadItem = recommendItem;

      showBookInfo(lastReadItem);
   }

   private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
      LastReadRecommend.LastReadRecommendItem
              recommendItem = recommendAdapter.getItem(position);
      // The null check means a position without an item opens nothing.
      if (recommendItem != null) {
         Bundle bundle = new Bundle();
         bundle.putInt("book_id", recommendItem.getBookId());
         NavigationUtils.startActivityWithBundle(this, BkDetailUIDeerActivity.class, bundle);
      }
   }

   @Override
   public void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend) {
      // Replaces the whole carousel list with the presenter's result.
      recommendAdapter.setList(recommend);
      binding.rvRecommend.smoothScrollBy(1, 1);
   }

   public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
      String message = "showBookInfo() called with: recommendItem = [" + recommendItem + "]";
      binding.tvBookName.setText(recommendItem.getBookName());
      // A null tag list hides the tag row; a non-null list, even an empty one, shows the row and
      // replaces the adapter data.
      if (recommendItem.getTags() == null) {
         binding.rvTags.setVisibility(View.GONE);
      } else {
         binding.rvTags.setVisibility(View.VISIBLE);
         tagAdapter.setList(recommendItem.getTags());
      }
      binding.tvIntro.setText(recommendItem.getIntro());
      // The listener is set again on every selection, replacing the previous one; each tap toggles
      // the intro view between its two states.
      binding.tvIntro.setOnClickListener(this::toggleIntro);
   }

   private void toggleIntro(View view) {
      binding.tvIntro.toggle();
   }

   @Override
   public void initComponents() {
      // prepareViews must run first. The presenter's result goes to recommendAdapter, which prepareViews
      // creates.
      prepareViews();
      loadPageData();
   }
}
