/*
 * Shows a book's chapter list in a drawer panel. setInfo stores the book's id, cover, name,
 * free-chapter count and chapter list, recolours the views for day or night, then fills the
 * adapter. getCatalogues marks each chapter as free or not and marks one as checked, taken either
 * from the chapter passed to setInfo or from the stored reading record loaded through
 * CataloguesManager. Tapping a chapter saves it as checked and passes it to the CatalogViewAction.
 * The order button reverses the shown list and keeps the direction in isReverse for later fills.
 * ButterKnife binds the views in initView, and onDestroyView releases them.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.novel.client.base.db.CataloguesManager;
import com.zalratec.app.base.util.ImageLoader;
import f.h.a.e.b.z0.adapters.CatalogAdapter;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import com.zalratec.app.base.network.scheduler.SchedulerProvider;

/**
 * 侧边书籍章节view
 */
@SuppressLint("NonConstantResourceId")
public class DrawerLayoutCatalogView extends LinearLayoutCompat {

  /**
   * ButterKnife.bind in initView assigns the views below, and onDestroyView sets them to null, so
   * they must not be touched after it.
   */
  @BindView(R.id.ivImage)
  public AppCompatImageView ivImage;
  @BindView(R.id.tvName)
  public AppCompatTextView tvName;
  @BindView(R.id.tvDetail)
  public AppCompatTextView tvDetail;
  @BindView(R.id.tvMenuChaptersTotal)
  public AppCompatTextView tvMenuChaptersTotal;
  @BindView(R.id.ivListOrder)
  public AppCompatImageView ivListOrder;
  @BindView(R.id.rvRangeMenu)
  public RecyclerView rvRangeMenu;
  @BindView(R.id.clContent)
  public LinearLayoutCompat clContent;
  @BindView(R.id.vLine)
  public View vLine;

  /**
   * Book fields copied from BookDetailsBean by the four-argument setInfo and read by
   * setCataloguesData and getCatalogues.
   */
  private String mBookCover;
  private String mBookName;
  private int mBookId;
  /**
   * Number of leading list entries marked free: an entry is free when its index is below this
   * value, so 3 frees indices 0 to 2.
   */
  private int mFreeChapter;
  private Context mContext;
  private Unbinder mUnbinder;
  private CatalogViewAction mAction;
  private CatalogAdapter mBookCatalogAdapter;
  /**
   * List passed to setInfo; getCatalogues changes its items' free and checked flags in place
   * before the list goes to the adapter.
   */
  private List<CataloguesBean> mCataloguesData;
  /**
   * True when the shown list is in reverse order; the order button flips it, and each fill applies
   * it again.
   */
  private boolean isReverse = false;
  /**
   * Chapter number to mark and scroll to; the three-argument setInfo passes -1, and any value of 0
   * or less makes getCatalogues take the checked chapter from the stored reading record.
   */
  private int mCurChapter;

  public DrawerLayoutCatalogView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public DrawerLayoutCatalogView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  private void initView() {
    // Inflates the layout into this view itself, so ButterKnife can bind against this.
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.dranonex_view_start_draw_layout, this);
    mUnbinder = ButterKnife.bind(this);
    // The footer is inflated with the content view as parent, for its layout params, but is not
    // attached, because the adapter adds it.
    View footerView = LayoutInflater.from(mContext).inflate(R.layout.dranonex_layout_common_recycler_end, (ViewGroup) contentView, false);
    // mCataloguesData is still unset here, so the adapter starts without the book's chapters until
    // setInfo fills it with setList.
    mBookCatalogAdapter = new CatalogAdapter(mCataloguesData);
    mBookCatalogAdapter.addFooterView(footerView);
    rvRangeMenu.setAdapter(mBookCatalogAdapter);
  }

  /**
   * Saves the tapped chapter as checked in storage, then hands the item to the action; a null item
   * at that position is ignored.
   */
  private void onCatalogueItemClick(BaseQuickAdapter adapter, View view, int position) {
    CataloguesBean item = (CataloguesBean) adapter.getItem(position);
    if (null != item) {
      setCatalogueChecked(item.chapter, true);
      if (mAction != null) {
        mAction.onItemClick(item);
      }
    }
  }

  /**
   * Saves a checked flag for one chapter of the current book as a new CataloguesBean; success is
   * only logged, a failure prints its stack trace, and the adapter's items are not changed here.
   */
  private void setCatalogueChecked(int chapter, boolean isChecked) {
    CataloguesBean catalog = new CataloguesBean();
    catalog.setBookId(mBookId);
    catalog.setChapter(chapter);
    catalog.setChecked(isChecked);
    CataloguesManager.getInstance().save(catalog).subscribe(t -> LogUtils.i("insertReadHistory success"), Throwable::printStackTrace);
  }

  /**
   * Cover and name are refreshed even when the chapter list is empty; the list, count, click
   * listener and scroll are set only when there is at least one chapter.
   */
  private void setCataloguesData(boolean isNightMode) {
    ImageLoader.loadCoverRounded(getContext(), ivImage, mBookCover, 7);
    if (null != mBookName) {
      tvName.setText(mBookName);
    }
    if (null == mCataloguesData || mCataloguesData.size() <= 0) return;
    mBookCatalogAdapter.setNightMode(isNightMode);
    // getCatalogues sets the flags first, then setList hands the items to the adapter.
    mBookCatalogAdapter.setList(getCatalogues(mFreeChapter, mCataloguesData));
    if (isReverse) {
      // The reversal runs on the adapter's data after setList, so a list that arrives in normal
      // order is shown reversed when the order button was left in that state.
      Collections.reverse(mBookCatalogAdapter.getData());
      mBookCatalogAdapter.notifyDataSetChanged();
    }
    // For 120 chapters the text is the number 120, a space, then the chapters string.
    tvMenuChaptersTotal.setText(mCataloguesData.size() + " " + mContext.getString(R.string.dranonex_txt_chapters));
    // Setting the listener on each fill replaces the earlier one.
    mBookCatalogAdapter.setOnItemClickListener((adapter, view, position) -> onCatalogueItemClick(adapter, view, position));
    // mCurChapter is looked up by chapter number in the shown list: 0 or more scrolls there
    // smoothly, and -1 jumps to the top.
    if (mCurChapter >= 0) {
      // getChapterPosition searches the adapter's data, so after a reversal the position matches
      // the shown order; a chapter that is not found gives position 0.
      rvRangeMenu.smoothScrollToPosition(getChapterPosition(mCurChapter));
    } else {
      rvRangeMenu.scrollToPosition(0);
    }
  }


  /**
   * Marks entries by index as free or paid and marks the checked chapter, changing and returning
   * the same list. When mCurChapter is above 0, the match is made by chapter number right away.
   * Otherwise the stored record is loaded through RxJava, and the flags and adapter are updated
   * when it arrives, so the returned list may not yet show a checked item.
   */
  @SuppressLint("CheckResult")
  public List<CataloguesBean> getCatalogues(int freeChapter, List<CataloguesBean> source) {
    for (int i = 0; i < source.size(); i++) {
      if (i < freeChapter) {
        source.get(i).setFreeChapter(true);
      } else {
        source.get(i).setFreeChapter(false);
      }
    }
    if (mCurChapter > 0) {
      for (int i = 0; i < source.size(); i++) {
        if (source.get(i).chapter == mCurChapter) {
          source.get(i).setChecked(true);
        } else {
          source.get(i).setChecked(false);
        }
      }
      mBookCatalogAdapter.notifyDataSetChanged();
    } else {
      // fromCallable wraps the storage read; in RxJava a null result from the callable arrives as
      // an error and ends in printStackTrace.
      Observable.fromCallable(() -> loadCurrentCatalogue())
          .compose(SchedulerProvider.getInstance().io())
          .subscribe(t -> updateCheckedState(source, t), Throwable::printStackTrace);
    }
    return source;
  }

  /**
   * Linear search of the adapter's shown data for a chapter number; it returns 0 when none
   * matches, so an unknown chapter scrolls to the top.
   */
  private int getChapterPosition(int chapter) {
    List<CataloguesBean> list = mBookCatalogAdapter.getData();
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).chapter == chapter) return i;
    }
    return 0;
  }

  // 读取本书的阅读记录
  private CataloguesBean loadCurrentCatalogue() throws Exception {
    // Reads the stored record for mBookId; getCatalogues runs it inside fromCallable.
    return CataloguesManager.getInstance().getCatalogue(mBookId);
  }

  /**
   * Marks only the entry whose chapter equals the stored one and clears all others. The book id
   * check drops a record whose book id differs from mBookId at the moment it arrives.
   */
  private void updateCheckedState(List<CataloguesBean> cataloguesBeans, CataloguesBean currentBean) throws Exception {
    if (currentBean.getBookId() != mBookId) return;
    for (int i = 0; i < cataloguesBeans.size(); i++) {
      if (cataloguesBeans.get(i).chapter == currentBean.getChapter()) {
        cataloguesBeans.get(i).setChecked(true);
      } else {
        cataloguesBeans.get(i).setChecked(false);
      }
    }
    mBookCatalogAdapter.notifyDataSetChanged();
  }

  // Unbinder 对象与生命周期关联
  public void onDestroyView() {
    // Clears every bound view field and both click listeners; a second call throws
    // IllegalStateException from the binding.
    mUnbinder.unbind();
  }

  /**
   * ButterKnife's debouncing click listeners send both views here.
   */
  @OnClick({
      R.id.tvDetail,
      R.id.ivListOrder,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvDetail:
        if (mAction != null) mAction.onDetailClick();
        break;
      case R.id.ivListOrder:
        // Flips the direction and swaps the arrow: down for normal order, up for reversed.
        if (isReverse) {
          isReverse = false;
          ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dranonex_ic_order_menu_down));
        } else {
          isReverse = true;
          ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dranonex_ic_order_menu_up));
        }
        // Reverses the adapter's list in place; isReverse decides the arrow icon and the order of
        // later lists.
        Collections.reverse(mBookCatalogAdapter.getData());
        mBookCatalogAdapter.notifyDataSetChanged();
        // Jumps to the top so the first entry of the new order is in view.
        rvRangeMenu.scrollToPosition(0);
        break;
    }
  }

  /**
   * Returns this so the call can be chained.
   */
  public DrawerLayoutCatalogView setCatalogViewAction(CatalogViewAction action) {
    mAction = action;
    return this;
  }

  /**
   * Passes -1 as the chapter, which scrolls the list to the top and takes the checked chapter from
   * the stored reading record.
   */
  public void setInfo(boolean isNightMode, BookDetailsBean bookDetails, List<CataloguesBean> data) {
    setInfo(isNightMode, bookDetails, data, -1);
  }

  /**
   * Recolours only the header texts, backgrounds and divider; setCataloguesData sets the adapter's
   * night mode.
   */
  public void upNightMode(boolean isNightMode) {
    if (isNightMode) {
      tvName.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_white));
      tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_white_40));
      tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_book_catalog_detail_night));
      clContent.setBackgroundResource(R.color.dranonex_book_catalog_bg_11_night);
      rvRangeMenu.setBackgroundResource(R.color.dranonex_book_catalog_bg_11_night);
      vLine.setBackgroundResource(R.color.dranonex_book_catalog_line_night);
    } else {
      tvName.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_tv_catalog_unck));
      tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_tv_catalog_total));
      tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.dranonex_tv_catalog_total));
      clContent.setBackgroundResource(R.color.dranonex_white);
      rvRangeMenu.setBackgroundResource(R.color.dranonex_white);
      vLine.setBackgroundResource(R.color.dranonex_book_catalog_line_white);
    }
  }

  /**
   * The fields are stored before setCataloguesData because it reads all of them; bookDetails must
   * not be null. A chapter of 0 or more is scrolled to, and -1 leaves the list at its top.
   */
  public void setInfo(boolean isNightMode, BookDetailsBean bookDetails, List<CataloguesBean> data, int chapter) {
    mBookId = bookDetails.getBookId();
    mBookCover = bookDetails.getCover();
    mBookName = bookDetails.getBookName();
    mCataloguesData = data;
    mFreeChapter = bookDetails.getFreeChapter();
    mCurChapter = chapter;
    upNightMode(isNightMode);
    setCataloguesData(isNightMode);
  }

  /**
   * Callbacks for the host: a chapter tap, made after the chapter is saved as checked, and a tap
   * on the detail text.
   */
  public interface CatalogViewAction {
    //章节item点击事件
    void onItemClick(CataloguesBean chaptersBody);

    //查看详情点击事件
    void onDetailClick();
  }
}
