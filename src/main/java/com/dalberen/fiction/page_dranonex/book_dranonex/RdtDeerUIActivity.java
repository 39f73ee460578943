/*
 * Shows a page with the book's reading status and a library button, plus a carousel of recommended
 * books with name, tags and intro for the selected item. Both start overloads put the same four
 * extras, which createPresenter reads into fields before prepareViews uses them for the title,
 * status text and button label. Tapping the button either opens the main screen or asks the
 * presenter to add the book. A successful add arrives in addSelfSuccess, which flips isOnShelf,
 * relabels the button, posts an IntFlagPair event and shows an award dialog or a message. The
 * carousel, selection and load-more behave as on the other recommendation page.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.annotation.SuppressLint;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.ClickUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RecommendData;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.ReadLastPresenter;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;

import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.shared.core.databinding.ActivityReadLastBinding;
import f.h.a.e.b.z0.adapters.LastTagAdapter;
import app.shared.core.feature.book.adapter.RecommendAdapter;
import com.zalratec.app.page.book.contract.ReadLastView;
import app.library.state.IntFlagPair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RdtDeerUIActivity extends BaseMvpActivity<ReadLastPresenter> implements ReadLastView {
   public ActivityReadLastBinding binding;
   public String bookName;
   /**
    * 0 selects the all-chapters-read text; any other value selects the new-chapter-coming text.
    */
   public int bookState = 0;
   public int bookId = 0;
   /**
    * Decides both the button label and what a tap does; only addSelfSuccess changes it, and only
    * to true.
    */
   public boolean isOnShelf = false;
   public LastReadRecommend.LastReadRecommendItem lastReadItem;
   public RecommendAdapter recommendAdapter;
   public LastTagAdapter tagAdapter;
   /**
    * Created on the first award and reused for later ones.
    */
   public MyCustomDialog awardDialog;

   /**
    * Puts the extras under the same four keys that the BookDetailsBean overload uses, so both
    * entry points are read the same way.
    */
   public static void start(Context ctx, int bookId, String bookName, int bookState, boolean isOnShelf) {
      Bundle bundle = new Bundle();
      bundle.putInt("book_id", bookId);
      bundle.putString("book_name", bookName);
      bundle.putInt("book_state", bookState);
      bundle.putBoolean("is_on_shelf", isOnShelf);

      NavigationUtils.startActivityWithBundle(ctx, RdtDeerUIActivity.class, bundle);
   }

   public static void start(Context ctx, BookDetailsBean bookDetails) {
      Bundle bundle = new Bundle();
      bundle.putInt("book_id", bookDetails.getBookId());
      bundle.putString("book_name", bookDetails.getBookName());
      bundle.putInt("book_state", bookDetails.getState());
      bundle.putBoolean("is_on_shelf", bookDetails.isOnBookshelf());

      NavigationUtils.startActivityWithBundle(ctx, RdtDeerUIActivity.class, bundle);
   }


   @Override
   public void initContentView() {
      binding = ActivityReadLastBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
   }

   @Override
   public ReadLastPresenter createPresenter() {
      // A missing book_id reads as 0, a missing book_state as 0 (the all-read text) and a missing
      // is_on_shelf as false.
      bookId = getIntent().getIntExtra("book_id", 0);
      // book_name has no default and may be null. prepareViews passes it straight to the title bar.
      bookName = getIntent().getStringExtra("book_name");
      bookState = getIntent().getIntExtra("book_state", 0);
      isOnShelf = getIntent().getBooleanExtra("is_on_shelf", false);
      return new ReadLastPresenter(this);
   }

   @Override
   public void addSelfSuccess(AddBookshelf bookshelf) {
      // Set first, so any later tap on the button opens the main screen instead of sending a
      // second add request.
      isOnShelf = true;
      binding.tvToLibrary.setText(R.string.dranonex_discover_more);
      ToastUtils.show(R.string.dranonex_add_to_library_success);

      // Posts the book id with a true flag on the default EventBus so that subscribers elsewhere
      // can react to the book now being on the shelf.
      EventBus.getDefault().post(new IntFlagPair(bookId, true));

      // A null result or an award of 0 or less leads to the plain message; an award of 50, for
      // example, opens the dialog with 50 in its title.
      if (bookshelf != null && bookshelf.getAwardAmount() > 0) {
         showAddLibraryDialog(bookshelf.getAwardAmount());
      } else {
         showMessage(R.string.dranonex_add_library_success);
      }
   }

   public final void loadPageData() {
      // The result comes back through loadLastReadRecommendSuccess.
      mPresenter.loadLastReadRecommend(bookId);
   }

   public final void prepareViews() {
      binding.titleBar.setTitle(bookName);
      binding.tvReadState.setText(bookState == 0 ?
              R.string.dranonex_all_the_chapters_have_been_read : R.string.dranonex_new_chapter_is_coming_soon);
      // The label mirrors isOnShelf here at start, and addSelfSuccess keeps it in step afterwards.
      binding.tvToLibrary.setText(isOnShelf ?
              R.string.dranonex_discover_more : R.string.dranonex_add_to_library);

      binding.titleBar.setOnBackClickListener(this::finish);

      binding.rvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      recommendAdapter = new RecommendAdapter();
      binding.rvRecommend.setAdapter(recommendAdapter);
      binding.rvRecommend.setOnItemSelectedListener(this::onRecommendSelected);
      recommendAdapter.setOnItemClickListener(this::onRecommendChildClick);

      tagAdapter = new LastTagAdapter(null);
      binding.rvTags.setAdapter(tagAdapter);
      binding.rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

      binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

      //点击事件
      ClickUtils.applyGlobalDebouncing(binding.tvToLibrary, this::onClick);
   }

   private void onRecommendSelected(int position) {
      LastReadRecommend.LastReadRecommendItem
              recommendItem = recommendAdapter.getItem(position);
      lastReadItem = recommendItem;

      showBookInfo(lastReadItem);
   }

   private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
      LastReadRecommend.LastReadRecommendItem
              recommendItem = recommendAdapter.getItem(position);
      if (recommendItem != null) {
         Bundle bundle = new Bundle();
         bundle.putInt("book_id", recommendItem.getBookId());
         NavigationUtils.startActivityWithBundle(this, BkDetailUIDeerActivity.class, bundle);
      }
   }

   private void onLoadMore(RefreshLayout refreshLayout) {
      // The indicator closes after 500 ms; the gesture only opens the reader for the selected book
      // and loads no data.
      refreshLayout.finishLoadMore(500);
      if (lastReadItem != null) {
         ReadBooksDeerUIActivity.start(this, lastReadItem.getBookId(), 1);
      }
   }

   @Override
   public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend) {
      // Replaces the whole carousel list with the presenter's result.
      recommendAdapter.setList(recommend);
      binding.rvRecommend.smoothScrollBy(1, 1);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   /**
    * Both the debounced listener and the view binding route here, so the method checks the id and
    * ignores any other view.
    */
   @OnClick
   public void onClick(View view) {
      if (view.getId() == R.id.tv_to_library) {
         if (isOnShelf) {
            // If the book is already on the shelf, the tap opens the main screen with argument 1;
            // otherwise it requests the add, and the outcome returns through addSelfSuccess.
            MainCoreDeerUIActivity.start(this, 1);
         } else {
            mPresenter.addSelf(bookId);
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public void setRecommend(RecommendData recommendData) {
      // A null or empty item list hides the whole recommend block; recommendData itself must not
      // be null.
      if (recommendData.getItems() == null || recommendData.getItems().size() == 0) {
         binding.layoutRecommend.setVisibility(View.GONE);
      } else {
         binding.layoutRecommend.setVisibility(View.VISIBLE);
      }
   }

   public void showAddLibraryDialog(int awardAmount) {
      // The title is formatted with awardAmount only when the dialog is built, so later calls show
      // the amount from the first build.
      if (awardDialog == null) {
         awardDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                 .setContentResId(R.layout.dranonex_dialog_coin_award)
                 .setText(R.id.tv_title, getResources().getString(R.string.dranonex_added_to_library_award_n_bonus, awardAmount))
                 .setText(R.id.tv_left, getResources().getString(R.string.dranonex_ok))
                 .setText(R.id.tv_understand, getResources().getString(R.string.dranonex_check))
                 .setViewClick(R.id.tv_left, (view, contentView) -> {
                 })
                 .setViewClick(R.id.tv_understand, (view, contentView) -> {
                    // The tv_understand button opens the welfare web page; tv_left has an empty
                    // handler.
                    openWelfarePage(view, contentView);
                 })
                 .setWidth(305)
                 .setHeight(0)
                 .build();
      }

      ToastUtils.showDialog(awardDialog);
   }

   private void openWelfarePage(View view, View contentView) {
      // Appends a fragment route with hideNav=1 to the configured web URL and opens it.
      NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/welfarePage?hideNav=1");
   }

   public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
      String message = "showBookInfo() called with: recommendItem = [" + recommendItem + "]";
      // Any exception thrown while filling the views, such as from a null recommendItem, is
      // printed, and the remaining updates are skipped.
      try {
         binding.tvBookName.setText(recommendItem.getBookName());
         if (recommendItem.getTags() == null) {
            binding.rvTags.setVisibility(View.GONE);
         } else {
            binding.rvTags.setVisibility(View.VISIBLE);
            // A null tag list hides the tag row; a non-null list, even an empty one, shows the row
            // and replaces the adapter data.
            tagAdapter.setList(recommendItem.getTags());
         }
         binding.tvIntro.setText(recommendItem.getIntro());
         binding.tvIntro.setTextInvalidate(false);
         // The listener is replaced on each selection; each tap toggles the intro view.
         binding.tvIntro.setOnClickListener(this::toggleIntro);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void toggleIntro(View view) {
      binding.tvIntro.toggle();
   }

   @Override
   public void initComponents() {
      // prepareViews must run first, because the presenter's result goes to recommendAdapter.
      prepareViews();
      loadPageData();
   }
}
