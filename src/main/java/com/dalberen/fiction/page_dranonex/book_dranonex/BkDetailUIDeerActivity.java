/*
 * Runs a book detail screen in which a gallery banner of books decides which book the rest of the
 * screen describes: details, first-chapter preview, catalogue drawer, bookshelf buttons, tags,
 * similar books and the batch unlock button. initViews wires everything up, and initHeader reads
 * the book id from the intent and fires the first presenter requests. The BookDetailView callbacks
 * (bookDetailData, bookCatalogData, bookDetails, setRecommend and others) store their results in
 * fields and call bindBookDetails to redraw. Swiping the banner rebinds the details at once and
 * reloads catalogue, recommendations and unlock button once the pager settles. EventBus handlers
 * and onResume then refresh shelf, chapter, unlock and reading state for the book being shown.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.annotation.SuppressLint;
import io.reactivex.Observable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DrawerLayoutCatalogView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.RatingBar;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.ZoomOutPageTransformer;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SimilarBookBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.BookDetailPresenter;
import com.dalberen.fiction.page_dranonex.discover_dranonex.CfyDetailDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;
import com.dalberen.fiction.page_dranonex.share_dranonex.XShare;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import com.zalratec.app.base.config.ApiConfig;
import app.reader.core.base.event.BookChangeEvent;
import app.novel.client.base.db.ReadHistoryManager;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import app.web.bridge.DeepLinkRouter;
import app.analytics.EventTracker;
import com.zalratec.app.base.util.BannerPrefs;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.LikeAnimator;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.b.z0.adapters.BookBannerAdapter;
import f.h.a.e.b.z0.adapters.SimilarBooksAdapter;
import f.h.a.e.b.z0.adapters.TagAdapter;
import com.zalratec.app.page.book.contract.BookDetailPresenterBase;
import com.zalratec.app.page.book.contract.BookDetailView;
import reader.model.PageRect;
import reader.page.PageLoader;
import app.library.state.IntFlagPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Book detail screen with recommendation and bookshelf actions.
 */
@SuppressLint("NonConstantResourceId")
public class BkDetailUIDeerActivity extends BaseMvpActivity<BookDetailPresenterBase>
        implements BookDetailView, AccountSession {

    /**
     * Catalogue drawer; it stays locked closed except while it is open, see initDrawer.
     */
    @BindView(R.id.drawerLayout)
    public DrawerLayout dlDrawerLayout;
    @BindView(R.id.drawerLayoutCatalogView)
    public DrawerLayoutCatalogView dlDrawerLayoutCatalogView;
    @BindView(R.id.emptyErrorView)
    public EmptyErrorView emptyErrorView;

    /**
     * Preview of the first chapter; shown only when updateFirstChapter finds non-empty text for
     * chapter one.
     */
    @BindView(R.id.clChapterOneContent)
    public ConstraintLayout clChapterOneContent;
    @BindView(R.id.clIntro)
    public ConstraintLayout clIntro;
    @BindView(R.id.clTags)
    public ConstraintLayout clTags;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvStartRead)
    public TextView tvStartRead;
    @BindView(R.id.clTitle)
    public ConstraintLayout clTitle;
    @BindView(R.id.viewLine)
    public View viewLine;
    @BindView(R.id.tvBookName)
    public TextView tvBookName;
    @BindView(R.id.recommendRecyclerView)
    public RecyclerView recommendRecyclerView;
    @BindView(R.id.tvSimilarBooks)
    public TextView tvSimilarBooks;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.rvTags)
    public RecyclerView rvTags;
    @BindView(R.id.tvChaptersTotal)
    public TextView tvChaptersTotal;
    @BindView(R.id.llTypes)
    public LinearLayoutCompat llTypes;
    @BindView(R.id.tvAdventureNum)
    public AppCompatTextView tvAdventureNum;
    @BindView(R.id.tvTypes)
    public TextView tvTypes;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvSeeNum)
    public TextView tvSeeNum;
    @BindView(R.id.rbStar)
    public RatingBar rbStar;
    @BindView(R.id.llPercent)
    public LinearLayoutCompat llPercent;
    @BindView(R.id.tvPercent)
    public AppCompatTextView tvPercent;
    @BindView(R.id.tvIntro)
    public ExpandableTextView tvIntro;
    @BindView(R.id.ivBanner)
    public AppCompatImageView ivBanner;
    /**
     * Promo banner container; hidden when the book has no banner cover or once the user has closed
     * it, which is remembered through BannerPrefs.
     */
    @BindView(R.id.rlBanner)
    public FrameLayout rlBanner;
    @BindView(R.id.tvContent)
    public AppCompatTextView tvContent;
    @BindView(R.id.ivLikeAdd)
    public ImageView ivLikeAdd;
    @BindView(R.id.ivLikeDel)
    public ImageView ivLikeDel;
    @BindView(R.id.llRefresh)
    public LinearLayoutCompat llRefresh;
    /**
     * Gallery of the books from bookDetailData; its current item index selects the entry in
     * bookList that most other lookups use.
     */
    @BindView(R.id.mBanner)
    public Banner mBanner;
    /**
     * Animated shelf indicator shown after adding to the library; tapping it removes the book
     * again.
     */
    @BindView(R.id.svImage)
    public SVGAImageView svImage;
    /**
     * Batch unlock entry, shown only for non-VIP users and only when the server result asks for
     * it.
     */
    @BindView(R.id.fl_download_container)
    public FrameLayout downloadContainer;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.tvScoreTextView)
    public TextView tvScoreTextView;
    @BindView(R.id.tvStateName)
    public TextView tvStateName;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_toolbar)
    public Toolbar tvToolbar;

    /**
     * Built on the first award and shown again on later awards.
     */
    public MyCustomDialog awardDialog;
    public BookBannerAdapter bannerAdapter;
    public TagAdapter tagAdapter;
    public SimilarBooksAdapter similarAdapter;
    /**
     * The book currently bound to the views; replaced by every bindBookDetails call and read by
     * clicks, events and onResume.
     */
    public BookDetailsBean bookDetails;
    public LikeAnimator likeAnimator;
    /**
     * Intent book id as text; it is built from an int (0 when the extra is missing), so
     * Integer.parseInt reads it back unchanged.
     */
    public String bookIdText;

    /**
     * Books in the banner in page order, indexed by the banner's current item.
     */
    public List<BookDetailsBean> bookList;
    /**
     * Catalogue last passed to updateFirstChapter; the drawer is filled from it.
     */
    public List<CataloguesBean> catalogues;
    /**
     * Latest catalogue from bookCatalogData, kept even while the banner is settling so onBookEvent
     * can reapply it later.
     */
    public List<CataloguesBean> catalogueCache;
    /**
     * Banner data of the last book that showed a banner; its command is routed on banner click.
     */
    public BookDetailsBean.DiscoverBannerVO discoverBanner;
    /**
     * Backing list handed to TagAdapter when it is created.
     */
    public List<BookDetailsBean.TagsBean> tagList = new ArrayList<>();
    /**
     * Synthetic leading tag built from the book's category id and first type.
     */
    public BookDetailsBean.TagsBean selectedTag;
    public List<BookDetailsBean> similarBookList = new ArrayList<>();
    /**
     * Sort flag passed to the drawer; reset to false on every resume.
     */
    public boolean isCatalogAscending = false;

    /**
     * Start page used when there are fewer than three books; onPageSelected overwrites it with the
     * chosen page.
     */
    public int firstPosition = 0;
    /**
     * Start page for three or more books, index 2 (the third book) at first; onPageSelected also
     * overwrites it.
     */
    public int defaultPosition = 2;
    /**
     * True until the first non-empty book list sets the banner start position; later lists keep
     * the current page instead.
     */
    public boolean isInitialPosition = true;
    /**
     * Becomes true after the first list is bound; later lists then animate to the saved page and
     * the intro is invalidated on bind.
     */
    public boolean isBannerReady = false;
    /**
     * Scroll distance clamped to the fade range; drives the title bar alpha.
     */
    public int scrollOffset = 0;
    /**
     * True from page selection until the pager goes idle; while true, arriving catalogues are
     * cached but not previewed.
     */
    public boolean isBannerSettling = false;
    /**
     * Set once any book list arrives; onResume reloads only after that.
     */
    public boolean hasBookData = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_book_detail);
    }

    /**
     * Registers a page listener that holds on to this books list. Selecting a page rebinds the
     * details at once, while the catalogue, recommendation and unlock requests wait until the
     * pager is idle again.
     */
    public final void addBannerPageListener(List<BookDetailsBean> books) {
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the banner as moving so bookCatalogData defers the preview; both start
                // fields follow the choice so a reloaded list reopens on this page.
                isBannerSettling = true;
                firstPosition = position;
                defaultPosition = position;
                // Skips the bind when the position lies outside the captured list.
                if (books != null && books.size() > 0 && position < books.size()) {
                    bindBookDetails(books.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the pager's idle state; waiting for it means a fast swipe across
                // several pages requests data only for the page it lands on.
                if (state == 0) {
                    // Cleared before the requests so the catalogue arriving for the landed page
                    // updates the preview.
                    isBannerSettling = false;
                    int selectedItem = mBanner.getViewPager2().getCurrentItem();
                    // The index comes from the pager's current item and is used on the list
                    // captured when this listener was added.
                    mPresenter.loadCatalogues(books.get(selectedItem).getBookId());
                    mPresenter.loadRecommend(String.valueOf(books.get(selectedItem).getBookId()));
                    mPresenter.loadBatchUnlockButton(books.get(selectedItem).getBookId());
                }
            }
        });
    }

    /**
     * Called on every bindBookDetails, so the click handler always holds the most recently bound
     * bean.
     */
    public final void bindTagClickListener(BookDetailsBean bean) {
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTagItemClick(bean, adapter, view, position);
        });
    }

    /**
     * Opens the category detail screen for the clicked tag. The tag name is matched against the
     * category list; the last match wins, and position 0 is used when nothing matches. Example:
     * tags shown as Romance, CEO, Revenge with categories in the same order; clicking CEO matches
     * index 1, so position 1 and title CEO are sent along with the whole list.
     */
    private void onTagItemClick(BookDetailsBean bean, BaseQuickAdapter adapter, View view, int position) {
        String tagName = tagAdapter.getData().get(position).getTagName();
        List<CategoryTagBean> categories = buildCategoryTags(bean);
        int selectedPosition = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getName().equals(tagName)) {
                selectedPosition = i;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", selectedPosition);
        bundle.putString("title", categories.get(selectedPosition).getName());
        // The cast fails with ClassCastException unless the list returned by buildCategoryTags is
        // Serializable; ArrayList is.
        bundle.putSerializable("discover_classify_index", (Serializable) categories);
        NavigationUtils.startActivityWithBundle(this, CfyDetailDeerUIActivity.class, bundle);
    }

    /**
     * The presenter's category list is used as-is when CollectionUtils.isNotEmpty accepts it. Otherwise a list is built
     * from the book's own category followed by its tags, all with type 2.
     */
    public final List<CategoryTagBean> buildCategoryTags(BookDetailsBean bean) {
        // When the presenter already holds categories they are returned unchanged and the book's
        // tags are not used.
        List<CategoryTagBean> categories = ((BookDetailPresenterBase) this.mPresenter).getCategoryTags();
        if (CollectionUtils.isNotEmpty(categories)) {
            return categories;
        }

        // The tag entries come from the bookDetails field while the leading entry uses the bean
        // passed in; after bindBookDetails both refer to the same book.
        List<CategoryTagBean> generatedCategories = new ArrayList<>();
        if (this.bookDetails != null) {
            for (BookDetailsBean.TagsBean tag : this.bookDetails.getTags()) {
                CategoryTagBean category = new CategoryTagBean();
                category.setCid(tag.getTagId());
                category.setName(tag.getTagName());
                category.setType(2);
                generatedCategories.add(category);
            }
        }

        // Built the same way as selectedTag in bindBookDetails (category id plus first type, or ""
        // without types), so this list and the tag list line up index for index. Example: types
        // [Romance] and tags [CEO, Revenge] give [Romance, CEO, Revenge].
        CategoryTagBean currentCategory = new CategoryTagBean();
        currentCategory.setCid(bean.getCid());
        currentCategory.setName(bean.getTypes().isEmpty() ? "" : bean.getTypes().get(0));
        currentCategory.setType(2);
        generatedCategories.add(0, currentCategory);
        return generatedCategories;
    }

    /**
     * The drawer cannot be swiped open: it opens only through openDrawer on the catalogue click,
     * unlocks while open so it can be swiped shut, and locks again once closed.
     */
    public final void initDrawer() {
        dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        dlDrawerLayoutCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onDetailClick() {
                if (dlDrawerLayout != null) {
                    dlDrawerLayout.closeDrawers();
                }
                if (bookList != null) {
                    // Opens a fresh detail screen for the book on the current banner page, so
                    // bookList and the banner must hold the same list.
                    int selectedBookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", selectedBookId);
                    NavigationUtils.startActivityWithBundle(BkDetailUIDeerActivity.this, BkDetailUIDeerActivity.class, bundle);
                }
            }

            @Override
            public void onItemClick(CataloguesBean bean) {
                if (dlDrawerLayout != null) {
                    dlDrawerLayout.closeDrawers();
                }
                if (bean != null) {
                    // The chapter opens 300 ms after closeDrawers has been called instead of at
                    // the same moment.
                    new Handler().postDelayed(() -> openChapter(bean), 300);
                }
            }

            private void openChapter(CataloguesBean bean) {
                // Uses the book id of bookDetails, the currently bound book, with the chapter
                // number of the clicked entry.
                ReadBooksDeerUIActivity.start(BkDetailUIDeerActivity.this, bookDetails.getBookId(), bean.chapter);
            }
        });
    }

    /**
     * Reads the book id from the intent, starts the like animation, sets up the tag list and fires
     * the first four presenter requests behind the loading view. getExtras must not be null, so
     * the activity has to be started with a bundle.
     */
    public final void initHeader() {
        bookIdText = "" + getIntent().getExtras().getInt("book_id", 0);

        // The animator drives the SVGA view; start is called here and again before each play on
        // add.
        likeAnimator = new LikeAnimator(this, svImage, ivLikeDel);
        likeAnimator.start();

        nestedScrollView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recommendRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        tagAdapter = new TagAdapter(tagList);
        rvTags.setAdapter(tagAdapter);

        if (!TextUtils.isEmpty(bookIdText)) {
            showLoadingDialog();
            mPresenter.loadBookDetail(bookIdText);
            mPresenter.loadCategoryTags(bookIdText);
            mPresenter.loadRecommend(bookIdText);
            // The unlock-button request takes a number, so the text id is parsed back to int.
            mPresenter.loadBatchUnlockButton(Integer.parseInt(bookIdText));
        }
    }

    /**
     * Fades the title bar in over the first 170 dp of scrolling, and turns the load-more pull at
     * the bottom into a gesture that opens the reader.
     */
    public void initScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Fade range in pixels, so the effect covers the same physical distance on every
            // screen density.
            private final int maxOffset = ConvertUtils.dp2px(170.0F);
            // Keeps only the RGB bits of the colour; the alpha byte is added per scroll position.
            private final int toolbarColor = ContextCompat.getColor(getApplicationContext(), R.color.dranonex_white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the title text is cleared and the divider hidden.
                if (scrollY == 0) {
                    tvTitle.setText("");
                    viewLine.setVisibility(View.GONE);
                }

                // Updates run only when the previous position was inside the fade range; a scroll
                // event arriving from beyond it leaves the bar as it is.
                if (lastScrollY < maxOffset) {
                    scrollY = Math.min(maxOffset, scrollY);
                    scrollOffset = scrollY > maxOffset ? maxOffset : scrollY;
                    clTitle.setAlpha(scrollOffset * 1.0f / maxOffset);
                    // Example: with maxOffset 510 px and scrollY 255, alpha is 0.5 and 255*255/510
                    // = 127 goes into the top byte, giving alpha 0x7F over toolbarColor's RGB; the
                    // shift binds looser than * and /, and | is applied last.
                    tvToolbar.setBackgroundColor(scrollOffset * 255 / maxOffset << 24 | toolbarColor);

                    if (bookDetails != null) {
                        tvTitle.setText(bookDetails.getBookName());
                    }
                    viewLine.setVisibility(View.VISIBLE);
                    viewLine.setAlpha(scrollOffset * 1.0f / maxOffset);
                }

                // Stores the clamped value when the fade ran, otherwise the raw position.
                lastScrollY = scrollY;
                int childHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();
            }
        });

        // Starts fully transparent to match scroll position 0 before any scroll event arrives.
        clTitle.setAlpha(0);
        tvToolbar.setBackgroundColor(0);
        viewLine.setAlpha(0);
        // Load-more on the refresh layout is used as a pull-up gesture that starts reading.
        smartRefreshLayout.setOnLoadMoreListener(this::onRefresh);
    }

    @Override
    public BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * Each similar book opens a new detail screen for its id, passing Utils.getApp() as the
     * context, and is tracked as a similarBook click.
     */
    public final void initRecommend() {
        similarAdapter = new SimilarBooksAdapter(similarBookList);
        recommendRecyclerView.setAdapter(similarAdapter);
        similarAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookDetailsBean item = (BookDetailsBean) adapter.getItem(position);
            // A null item ends the click without navigating.
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity.class, bundle);
            EventTracker.trackAllEvents("work_click", "similarBook");
        });
    }

    /**
     * Always caches the list, but refreshes the first-chapter preview only when the banner is not
     * mid-swipe, so the preview is not redrawn while pages are still changing.
     */
    @Override
    public void bookCatalogData(int nowChapter, List<CataloguesBean> catalogues) {
        this.catalogueCache = catalogues;
        if (!isBannerSettling) {
            updateFirstChapter(catalogues);
        }
    }

    /**
     * Shows a new book list in the banner and binds the centered book; a null or empty list is
     * ignored. The first list sets the start page: index 0 for fewer than three books, otherwise
     * index 2. Example: five books open on the third, two books open on the first. Later lists
     * reuse the adapter and animate to the last selected page.
     */
    @Override
    public void bookDetailData(List<BookDetailsBean> books) {
        if (books != null && books.size() > 0) {
            hasBookData = true;
            bookList = books;

            if (isInitialPosition) {
                isInitialPosition = false;
                if (books.size() < 3) {
                    mBanner.setStartPosition(firstPosition);
                } else {
                    mBanner.setStartPosition(defaultPosition);
                }
            }

            // The adapter is created once; later lists replace its data through setDatas.
            if (bannerAdapter == null) {
                bannerAdapter = new BookBannerAdapter(this, books);
                mBanner.setAdapter(bannerAdapter);
            } else {
                mBanner.setDatas(books);
            }

            // No auto-looping; neighbouring pages stay visible beside the centered one, with
            // zoom-out and alpha transformers applied on page changes.
            mBanner.isAutoLoop(false);
            mBanner.setBannerGalleryEffect(90, 90, 1, 0.6F);
            mBanner.setPageTransformer(new ZoomOutPageTransformer());
            mBanner.addPageTransformer(new AlphaPageTransformer());
            mBanner.addBannerLifecycleObserver(this);

            // Only lists after the first move the pager here; the first relies on the start
            // position set above.
            if (isBannerReady) {
                if (books.size() < 3) {
                    mBanner.setCurrentItem(firstPosition, true);
                } else {
                    mBanner.setCurrentItem(defaultPosition, true);
                }
            }

            // The bound book follows the same rule as the start page, so the details match the
            // centered page.
            if (books.size() < 3) {
                bindBookDetails(books.get(firstPosition));
            } else {
                bindBookDetails(books.get(defaultPosition));
            }

            // Set after binding, so the first bind passes false to setTextInvalidate.
            isBannerReady = true;
            addBannerPageListener(books);
        }
    }

    /**
     * Copies the shelf flag from the single-book result into the matching entries of bookList, so
     * the banner list stays consistent, then binds that book as the current one.
     */
    @Override
    public void bookDetails(BookDetailsBean book) {
        if (bookList != null) {
            for (BookDetailsBean detailBook : bookList) {
                if (detailBook.getBookId() == book.getBookId()) {
                    detailBook.setOnBookshelf(book.isOnBookshelf());
                }
            }
        }
        bindBookDetails(book);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Hides the empty/error view that showLoadingDialog uses while loading; the null check skips
     * the call when the view is not bound.
     */
    @Override
    public void hideLoadingDialog() {
        EmptyErrorView errorView = emptyErrorView;
        if (errorView == null) return;
        errorView.setVisibilityGone();
    }

    /**
     * Applies a shelf change posted elsewhere, matched by book id in state.value with the new flag
     * in state.flag, and redraws the shelf buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(IntFlagPair state) {
        if (bookDetails != null && bookDetails.getBookId() == state.value) {
            bookDetails.setOnBookshelf(state.flag);
            updateBookshelfButtons();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the catalogue drawer when it is open; only with the drawer closed does
        // back leave the screen.
        if (dlDrawerLayout == null || dlDrawerLayout.isDrawerOpen(dlDrawerLayoutCatalogView)) {
            if (dlDrawerLayout != null) {
                dlDrawerLayout.closeDrawers();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sticky, so the last posted event is also delivered when the activity registers. When its id
     * equals the current banner book, the cached catalogue is reapplied to refresh the preview;
     * before any list arrives, the id compared is 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookChangeEvent event) {
        int bookId = bookList != null ? bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId() : 0;
        if (event.bookId.equals(String.valueOf(bookId))) {
            updateFirstChapter(catalogueCache);
        }
    }

    /**
     * Stores the new shelf flag. On an add, a positive award amount opens the award dialog and
     * otherwise a plain success message is shown; a removal shows nothing here because
     * onViewClicked has already switched the buttons.
     */
    @Override
    public void onBookShelfChanged(boolean onShelf, AddBookshelf addBookshelf) {
        if (bookDetails != null) {
            bookDetails.setOnBookshelf(onShelf);
        }

        if (onShelf) {
            if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
                EventTracker.trackAllEvents("EarnBonus_Click", "AddToLibrary_task");
                showAddLibraryDialog(addBookshelf.getAwardAmount());
            } else {
                showMessage(R.string.dranonex_add_library_success);
            }
        }
    }

    /**
     * The PageRect fields carry an unlock result: left is the book id, top and right are the first
     * and last chapter, and bottom is the unlock flag. The match is made against the intent book
     * id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(PageRect event) {
        if (Integer.parseInt(bookIdText) == event.left) {
            applyUnlockState(event.getTop(), event.getRight(), event.getBottom());
        }
    }

    /**
     * Replaces this screen with NtdUIDeerActivity for the intent book id and finishes.
     */
    @Override
    public void onBookUnshelve() {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", Integer.parseInt(bookIdText));
        NavigationUtils.startActivityWithBundle(Utils.getApp(), NtdUIDeerActivity.class, bundle);
        finish();
    }

    /**
     * After the base teardown, closes the drawer and calls onDestroyView on the catalogue view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dlDrawerLayout != null) {
            dlDrawerLayout.closeDrawers();
        }
        if (dlDrawerLayoutCatalogView != null) {
            dlDrawerLayoutCatalogView.onDestroyView();
        }
    }

    /**
     * Each resume sets the drawer sort flag back to false, reloads reading progress for the bound
     * book off the main thread, and, once a list has been shown, refetches details, catalogue and
     * unlock button for that book.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        isCatalogAscending = false;

        if (bookDetails != null) {
            // fromCallable runs loadReadHistory on the schedulers from SchedulerProvider; the
            // result updates percent and progress, and errors are only printed.
            Observable.fromCallable(this::loadReadHistory)
                    .compose(SchedulerProvider.getInstance().io())
                    .subscribe(this::applyReadHistory, Throwable::printStackTrace);
        }

        if (hasBookData && bookDetails != null) {
            mPresenter.loadBookDetail(String.valueOf(bookDetails.getBookId()));
            mPresenter.loadCatalogues(bookDetails.getBookId());
            mPresenter.loadBatchUnlockButton(bookDetails.getBookId());
        }

        EventTracker.trackAllEvents("work_click", "home");
    }

    @OnClick({R.id.ivClose, R.id.tvStartRead, R.id.clCatalog, R.id.ivShare, R.id.ivLikeAdd, R.id.ivLikeDel, R.id.svImage,
            R.id.llRefresh, R.id.ivBannerClose, R.id.fl_download_container})
    public void onViewClicked(View view) {
        // Returns early when antiShakeUtils.isInvalidClick rejects the tap, so repeated taps do
        // not repeat an action.
        if (antiShakeUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvStartRead:
                if (bookDetails != null) {
                    // Opens the reader at the saved progress, which onResume refreshes from read
                    // history.
                    ReadBooksDeerUIActivity.start(this, bookDetails.getBookId(), bookDetails.getProgress());
                }
                EventTracker.trackAllEvents("work_click", "reading");
                break;
            case R.id.ivLikeAdd:
                if (bookDetails != null) {
                    // The buttons switch before the presenter answers; onBookShelfChanged later
                    // records the flag.
                    mPresenter.addToLibrary(String.valueOf(bookDetails.getBookId()));
                }
                // The add button is swapped for the animated view, which then plays the praise
                // animation.
                svImage.setVisibility(View.VISIBLE);
                ivLikeAdd.setVisibility(View.GONE);
                likeAnimator.start();
                likeAnimator.play("praise");
                EventTracker.trackAllEvents("work_click", "addBook");
                break;
            case R.id.ivLikeDel:
                if (bookDetails != null) {
                    mPresenter.removeFromLibrary(String.valueOf(bookDetails.getBookId()));
                }
                svImage.setVisibility(View.GONE);
                ivLikeAdd.setVisibility(View.VISIBLE);
                ivLikeDel.setVisibility(View.GONE);
                break;
            case R.id.svImage:
                // Tapping the animation after an add removes the book, just like the remove
                // button.
                if (bookDetails != null) {
                    mPresenter.removeFromLibrary(String.valueOf(bookDetails.getBookId()));
                }
                ivLikeAdd.setVisibility(View.VISIBLE);
                svImage.setVisibility(View.GONE);
                break;
            case R.id.clCatalog:
                // The drawer opens only after both the book and its catalogue have loaded.
                if (bookDetails != null && catalogues != null) {
                    dlDrawerLayoutCatalogView.setInfo(isCatalogAscending, bookDetails, catalogues);
                    dlDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.ivShare:
                if (bookDetails != null) {
                    XShare.Builder share = new XShare.Builder(this);
                    share.setBookDetails(bookDetails);
                    share.createDialog().show();
                }
                break;
            case R.id.llRefresh:
                // Reloads recommendations for the intent book id, not for the banner's current
                // book.
                mPresenter.loadRecommend(String.valueOf(bookIdText));
                break;
            case R.id.ivBannerClose:
                // The close is saved, so bindBookDetails keeps the banner hidden for later books
                // too.
                BannerPrefs.setBannerClosed(true);
                rlBanner.setVisibility(View.GONE);
                break;
            case R.id.fl_download_container:
                if (bookDetails != null) {
                    // Opens the batch unlock screen for the bound book, starting at chapter 1.
                    startActivity(new Intent(this, BukLockDeerUIActivity.class)
                            .putExtra("BukLockDeerUIActivity.booId", bookDetails.getBookId())
                            .putExtra("BukLockDeerUIActivity.startChapter", 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getUserToken() {
        // The AccountSession methods delegate to AccountManager with this activity as context.
        return AccountManager.getUserToken(this);
    }

    public boolean isLogin() {
        return AccountManager.isLogin(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean autoLogin) {
        AccountManager.saveAccountInfo(this, loginResultBean, autoLogin);
    }

    @Override
    public void showLoadingDialog(int totalCount) {
        // This overload with a count hands off to ErrorViewHelper rather than the local error
        // view.
        ErrorViewHelper.showErrorViewWithCode(this, totalCount);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Ends the load-more animation after 500 ms and opens the reader, the same as the Start
        // Read button.
        refreshLayout.finishLoadMore(500);
        if (bookDetails != null) {
            ReadBooksDeerUIActivity.start(this, bookDetails.getBookId(), bookDetails.getProgress());
        }
        EventTracker.trackAllEvents("work_click", "reading");
    }

    private ReadHistoryBean loadReadHistory() throws Exception {
        // Called from onResume through fromCallable, off the main thread, for the bound book's id.
        return ReadHistoryManager.getInstance().getReadHistory(bookDetails.getBookId());
    }

    private void applyReadHistory(ReadHistoryBean history) throws Exception {
        // Writes into the bean only; the button label is not redrawn, and the new progress is used
        // the next time reading starts.
        bookDetails.setPercent(history.getPercent());
        bookDetails.setProgress(history.getProgress());
    }

    private void onIntroClick(View view) {
        // Expands or collapses the intro on each tap.
        tvIntro.toggle();
    }

    /**
     * Stores the list as the drawer catalogue and shows chapter one's text when PageLoader returns
     * it for the current banner book. A null list, an empty list or empty text hides the preview.
     * A non-empty list needs bookList set, since the book id comes from the current banner page.
     */
    public final void updateFirstChapter(List<CataloguesBean> catalogueList) {
        this.catalogues = catalogueList;
        if (this.catalogues == null) {
            clChapterOneContent.setVisibility(View.GONE);
            return;
        }
        if (this.catalogues.size() > 0) {
            CataloguesBean catalogue = catalogueList.get(0);
            int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
            String chapterText = PageLoader.getInstance().loadChapterText(bookId, catalogue);
            if (!TextUtils.isEmpty(chapterText)) {
                clChapterOneContent.setVisibility(View.VISIBLE);
                tvContent.setText(chapterText);
            } else {
                clChapterOneContent.setVisibility(View.GONE);
            }
        } else {
            clChapterOneContent.setVisibility(View.GONE);
        }
    }

    /**
     * An unlockFlag of 0 marks the book as coin-unlocked and any other value clears that. The
     * chapter range is inclusive. Example: from 3 to 5 with ten catalogue entries marks indices 2,
     * 3 and 4 free; from 0, or to 11 with ten entries, marks nothing.
     */
    public final void applyUnlockState(int fromChapter, int toChapter, int unlockFlag) {
        if (bookDetails == null) {
            return;
        }
        bookDetails.setCoinUnlocked(unlockFlag == 0);
        List<CataloguesBean> catalogs = bookDetails.getCatalogues();
        // Chapters are 1-based; the range may only be marked when every chapter in it exists.
        if (fromChapter > 0 && catalogs.size() >= toChapter) {
            while (fromChapter <= toChapter) {
                CataloguesBean catalogue = catalogs.get(fromChapter - 1);
                catalogue.setFree(true);
                fromChapter++;
            }
        }
    }

    /**
     * Makes book the current book and redraws every per-book view from it. getScore must parse as
     * a float, because it feeds both the star bar and the threshold check.
     */
    @SuppressLint("SetTextI18n")
    public final void bindBookDetails(BookDetailsBean book) {
        bookDetails = book;

        // Progress 0 means not started, so the button says start instead of continue.
        boolean hasStarted = book.getProgress() != 0;
        tvStartRead.setText(hasStarted ? R.string.dranonex_continue_reading : R.string.dranonex_start_reading);
        tvChaptersTotal.setText(book.getNowChapter() + " " + getString(R.string.dranonex_txt_chapters));
        tvBookName.setText(book.getBookName());
        tvStateName.setText(book.getStateName());

        // The rank line needs both a non-zero rank and a category name, e.g. "12" followed by " in
        // Fantasy".
        if (book.getRank() == 0 || TextUtils.isEmpty(book.getRankCidName())) {
            llTypes.setVisibility(View.GONE);
        } else {
            llTypes.setVisibility(View.VISIBLE);
            tvAdventureNum.setText(String.valueOf(book.getRank()));
            tvTypes.setText(" in " + book.getRankCidName());
        }

        tvScore.setText(book.getNowReadCount());
        tvSeeNum.setText(book.getScore());
        rbStar.setStar(Float.parseFloat(book.getScore()));

        // Scores below 4 show the score text instead of the rank percentage; "3.8" shows
        // tvScoreTextView and "4.2" shows tvPercent.
        if (Float.parseFloat(book.getScore()) < 4) {
            tvScoreTextView.setVisibility(View.VISIBLE);
            llPercent.setVisibility(View.GONE);
        } else {
            llPercent.setVisibility(View.VISIBLE);
            tvScoreTextView.setVisibility(View.GONE);
            tvPercent.setText(book.getRankPercent());
        }

        // The banner needs a cover, and a banner the user closed stays hidden even when the book
        // has one; discoverBanner is replaced only when the banner is shown.
        if (book.getDiscoverBannerVO() == null || TextUtils.isEmpty(book.getDiscoverBannerVO().getCover())) {
            rlBanner.setVisibility(View.GONE);
        } else if (BannerPrefs.isBannerClosed()) {
            rlBanner.setVisibility(View.GONE);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            discoverBanner = book.getDiscoverBannerVO();
            ImageLoader.loadBackground(this, ivBanner, book.getDiscoverBannerVO().getCover(), 5);
        }

        // Relies on bookDetails being non-null, which the assignment above ensures.
        updateBookshelfButtons();

        if (!TextUtils.isEmpty(book.getIntro())) {
            clIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(book.getIntro());
            // Passes isBannerReady, which is false only while the first list is being bound.
            tvIntro.setTextInvalidate(isBannerReady);
            tvIntro.setOnClickListener(this::onIntroClick);
        } else {
            clIntro.setVisibility(View.GONE);
        }

        if (book.getTags() == null || book.getTags().size() == 0) {
            clTags.setVisibility(View.GONE);
        } else {
            clTags.setVisibility(View.VISIBLE);
            // A category tag built from the cid and first type is put in front of the book's tags;
            // setList replaces the old data first, so repeated binds do not pile up tags.
            selectedTag = new BookDetailsBean.TagsBean();
            selectedTag.setTagId(book.getCid());
            selectedTag.setTagName(book.getTypes().isEmpty() ? "" : book.getTypes().get(0));
            tagAdapter.setAnimationEnable(true);
            tagAdapter.setList(book.getTags());
            tagAdapter.addData(0, selectedTag);
            bindTagClickListener(book);
        }
    }

    /**
     * Banner clicks are debounced to one per 1200 ms. A click without a command does nothing, it
     * stops when showForceLoginDialog returns true, and otherwise the command is handed to
     * DeepLinkRouter.
     */
    public final void initBannerClick() {
        ClickUtils.applySingleDebouncing(rlBanner, 1200L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverBanner == null || TextUtils.isEmpty(discoverBanner.getCmd())) {
                    return;
                }
                if (NavigationUtils.showForceLoginDialog()) {
                    return;
                }
                DeepLinkRouter.handleUrl(BkDetailUIDeerActivity.this, discoverBanner.getCmd());
            }
        });
    }

    @Override
    public void setRecommend(SimilarBookBean similarBookBean) {
        // An empty result hides the heading and the refresh button but still replaces the adapter
        // data, clearing the old items.
        if (CollectionUtils.isEmpty(similarBookBean.items)) {
            tvSimilarBooks.setVisibility(View.GONE);
            llRefresh.setVisibility(View.GONE);
        } else {
            tvSimilarBooks.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.VISIBLE);
        }
        similarAdapter.setNewInstance(similarBookBean.items);
    }

    /**
     * The amount is formatted into the dialog title. The OK button has an empty handler, and the
     * check button opens the welfare page.
     */
    public void showAddLibraryDialog(int amount) {
        if (awardDialog == null) {
            awardDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dranonex_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.dranonex_added_to_library_award_n_bonus, amount))
                    .setText(R.id.tv_left, getResources().getString(R.string.dranonex_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.dranonex_check))
                    .setViewClick(R.id.tv_left, (dialogView, clickedView) -> {
                    })
                    .setViewClick(R.id.tv_understand, (dialogView, clickedView) -> {
                        onWelfareClick(dialogView, clickedView);
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }
        ToastUtils.showDialog(awardDialog);
    }

    private void onWelfareClick(View dialogView, View clickedView) {
        // Opens the welfare page under ApiConfig.webUrl with hideNav=1 in the fragment.
        NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/welfarePage?hideNav=1");
    }

    @Override
    public void showBatchUnlockButton(BatchUnlockButton button) {
        // VIP users never see the download button. A discount of 30 shows "30%OFF" and 0 or less
        // shows "OFF"; the label is visible only when isShowOff is true.
        if (button.isShowDownload() && !SpUtils.isVip()) {
            downloadContainer.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(button.isShowOff() ? View.VISIBLE : View.GONE);
            if (button.getDiscount() > 0) {
                tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", button.getDiscount()));
            } else {
                tvDiscount.setText("OFF");
            }
        } else {
            downloadContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyErrorView(String title, String code) {
        // Shows the empty view with the given title and code, and makes its action button retry.
        EmptyErrorView errorView = emptyErrorView;
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, code);
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Retry puts the loading view up again and requests both loadBookDetail and
        // loadBookDetails for the intent id.
        if (antiShakeUtils.isInvalidClick(view)) return;
        showLoadingDialog();
        mPresenter.loadBookDetail(bookIdText);
        mPresenter.loadBookDetails(bookIdText);
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses the empty/error view with an empty title and code "2"; hideLoadingDialog
        // hides it again.
        EmptyErrorView errorView = emptyErrorView;
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        errorView.showEmptyView("", "2");
    }

    @Override
    public void showMessage(int messageResId) {
        ErrorViewHelper.showMessageRes(this, messageResId);
    }

    @Override
    public void showMessage(String message, int statusCode) {
        ErrorViewHelper.showMessageUnlessCode(this, message, statusCode);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    /**
     * Always hides the animation view and shows exactly one of the add or remove buttons, based on
     * the shelf flag; bookDetails must already be set.
     */
    public final void updateBookshelfButtons() {
        if (bookDetails.isOnBookshelf()) {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.GONE);
            ivLikeDel.setVisibility(View.VISIBLE);
        } else {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.VISIBLE);
            ivLikeDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // initHeader creates tagAdapter and initRecommend creates similarAdapter before the view
        // callbacks bind any results into them.
        initHeader();
        initRecommend();
        initDrawer();
        initScrollListener();
        initBannerClick();
    }

}
