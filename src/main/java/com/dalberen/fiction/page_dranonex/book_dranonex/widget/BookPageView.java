/*
 * Shows book pages in a RecyclerView whose behaviour depends on an integer page mode. It works out
 * the page size from screen and bar metrics and passes the display size to the PageLoader
 * singleton. For mode 1 it uses a SimulationLayoutManager. For every other mode it uses a
 * LinearLayoutManager, vertical in mode 2 and horizontal with a PagerSnapHelper otherwise. A
 * nested gesture listener turns taps and flings into page moves and sets the shared forward flag.
 * The scroll callbacks then read that flag to report page selection and edge hits to
 * OnPageEventListener. Auto-read runs an Rx interval that smooth-scrolls on each tick; stop()
 * disposes it and also runs on lifecycle ON_DESTROY.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import app.novel.core.feature.reader.autoread.AutoReadSettings;
import reader.page.PageLoader;
import reader.page.ReaderConfig;
import f.h.a.e.reader.settings.ReaderSettings;
import app.novel.core.feature.reader.ui.adapters.PageViewHolder;

import java.util.concurrent.TimeUnit;

public class BookPageView extends RecyclerView implements LifecycleObserver {

    /**
     * Linear manager for the non-simulation modes. It stays null when initView starts in mode 1,
     * until switchPageMode creates it, so the callers that read it check for null first.
     */
    public LinearLayoutManager layoutManager;
    // 0: horizontal slide, 1: simulation, 2: vertical scroll, 4: no animation
    public int pageMode = 2;
    /**
     * Called after the children are drawn, and only in mode 1.
     */
    public DrawCallback drawCallback;
    /**
     * Page index last treated as selected. Scroll callbacks, scrollToItem and scrollToPosition
     * update it; it decides edge events and stops repeat onPageSelected calls for the same page.
     */
    public int lastSelectedPosition = 0;
    public PagerSnapHelper snapHelper;
    /**
     * Page area in pixels, set by updatePageSize and passed on to PageLoader.
     */
    public int viewWidth, viewHeight;
    public int screenHeight;
    public int titleHeight;
    public int footerHeight;
    public int navigationBarHeight;
    /**
     * Vertical-mode restore offset: 0 when the first child's top is at 0, otherwise that child's
     * bottom edge; scrollToItem passes it to scrollToPositionWithOffset.
     */
    public int scrollOffset = 0;
    /**
     * Read once at construction; the speed setter updates this field and the saved setting
     * together.
     */
    public int speed = AutoReadSettings.getInstance().getSpeed();
    /**
     * Direction of the latest gesture (true means next page), written by fling and tap handling
     * and read when scrolling goes idle.
     */
    public boolean forward;
    public Disposable autoReadDisposable;
    public boolean autoRead;
    public PageGestureListener touchHandler;
    public SimulationLayoutManager simulationLayoutManager;
    /**
     * True whenever the scroll state is anything but idle.
     */
    public boolean scrolling;
    public OnPageEventListener pageEventListener;
    public AutoReadListener autoReadListener;
    public ScrollSpeedSetterView speedSetter;

    public BookPageView(Context context) {
        super(context);
        initView(context);
    }

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Direction 1 checks toward the next page and -1 toward the previous one, on the axis used by
     * the current mode.
     */
    public boolean canScrollPage(int direction) {
        if (2 == pageMode) {
            return canScrollVertically(direction);
        }
        return canScrollHorizontally(direction);
    }

    /**
     * getAdapter() is dereferenced without a check, so an adapter must be set first.
     */
    public boolean hasNextItem() {
        return lastSelectedPosition < getAdapter().getItemCount() - 1;
    }

    public Boolean hasPreviousItem() {
        return lastSelectedPosition > 0;
    }

    /**
     * Caches the dp sizes as pixels; updatePageSize reads these fields, so this must run before
     * it.
     */
    public final void initSizes() {
        screenHeight = ScreenUtils.getScreenHeight();
        titleHeight = ConvertUtils.dp2px(50.0F);
        footerHeight = ConvertUtils.dp2px(30.0F);
        navigationBarHeight = BarUtils.getNavBarHeight();
    }

    public final PageGestureListener createTouchHandler(Context context) {
        return new PageTouchHandler(this,context);
    }

    /**
     * Only stores the mode; unlike switchPageMode it changes no layout manager, size or
     * orientation.
     */
    public void refreshPageMode(int mode) {
        pageMode = mode;
    }

    /**
     * Order matters here: sizes are computed before updatePageSize, and snapHelper exists before
     * setPageMode attaches or detaches it.
     */
    public final void initView(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        initSizes();
        pageMode = ReaderSettings.getInstance().getSavedPageMode();
        snapHelper = new PagerSnapHelper();
        // Passes full screen as true, so in mode 2 the height is filled in later by the posted
        // applyViewHeight.
        updatePageSize(pageMode, true);
        if (pageMode != 1) {
            layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    // Turns off horizontal scrolling in mode 4, so pages there change only through
                    // scrollToPosition from taps and flings.
                    return 4 != pageMode;
                }
            };
            // Subtracts the title from the display height given to PageLoader, but not the footer.
            int height = viewHeight - titleHeight;
            PageLoader.getInstance().setDisplaySize(viewWidth, height);
            setLayoutManager(layoutManager);
        } else {
            // Mode 1 removes title, footer and title line spacing for the text area, yet gives the
            // layout manager the full height plus that spacing.
            PageLoader.getInstance().setDisplaySize(viewWidth, viewHeight - titleHeight - footerHeight - ReaderConfig.getInstance().getTitleLineSpacing());
            simulationLayoutManager = new SimulationLayoutManager(this, viewWidth, viewHeight + ReaderConfig.getInstance().getTitleLineSpacing());
            setLayoutManager(simulationLayoutManager);
        }
        // The touch handler is attached after the layout manager; setPageMode then sets
        // orientation and snapping.
        touchHandler = createTouchHandler(context);
        addOnItemTouchListener(touchHandler);
        setPageMode(pageMode);
    }

    public boolean isAutoRead() {
        return autoRead;
    }

    public void resetToScroll() {
        pageMode = 2;
        switchPageMode(pageMode, false);
    }

    /**
     * Releases any simulation manager and reuses the linear one if it exists. It swaps the touch
     * handler so only one stays registered, and gives PageLoader the whole view size without
     * subtracting the title.
     */
    public void switchPageMode(int pageMode, boolean isFullScreen) {
        this.pageMode = pageMode;
        updatePageSize(pageMode, isFullScreen);
        if (simulationLayoutManager != null) {
            simulationLayoutManager.release();
            simulationLayoutManager = null;
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != BookPageView.this.pageMode;
                }
            };
        }
        // In mode 2 with full screen on, the posted applyViewHeight later overwrites this with the
        // measured height.
        PageLoader.getInstance().setDisplaySize(viewWidth, viewHeight);
        if (touchHandler != null) {
            removeOnItemTouchListener(touchHandler);
        }
        touchHandler = createTouchHandler(getContext());
        addOnItemTouchListener(touchHandler);
        setLayoutManager(layoutManager);
        setPageMode(pageMode);
    }

    /**
     * Mode 4 takes mode 0's height. Example for mode 2, not full-screen: screen 2000, nav
     * bar 100, title 150, footer 90 gives 2000 − 100 − 150 − 90 = 1660.
     */
    public void updatePageSize(int pageMode, boolean isFullScreen) {
        viewWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        if (pageMode == 2) {
            if (isFullScreen) {
                // The view's height is not known until layout, so the calculation is posted; until
                // it runs, viewHeight keeps its previous value.
                post(() -> applyViewHeight(screenHeight));
            } else {
                viewHeight = screenHeight - navigationBarHeight - titleHeight - footerHeight;
            }
        } else if (pageMode == 0 || pageMode == 4) {
            // Modes 0 and 4 also subtract the title line spacing from the mode 2 height.
            viewHeight = screenHeight - ReaderConfig.getInstance().getTitleLineSpacing() - navigationBarHeight - titleHeight - footerHeight;
        } else if (pageMode == 1) {
            // Mode 1 removes only the navigation bar; any other mode leaves viewHeight unchanged.
            viewHeight = screenHeight - navigationBarHeight;
        }
        String msg = "resetPageSize mPageMode = " + pageMode + " screenHeight = " + screenHeight + " bookTitleHeight = " + titleHeight
                + " bookFooterHeight = " + footerHeight + " bottomNavigationBarHeight = " + navigationBarHeight + " mViewHeight = " + viewHeight;
    }

    /**
     * Uses the measured height when it is larger than titleHeight. A smaller value is treated as
     * not yet laid out, and the screen-based formula is used instead.
     */
    private void applyViewHeight(int screenHeight) {
        if (getHeight() > titleHeight) {
            viewHeight = getHeight();
        } else {
            viewHeight = screenHeight - navigationBarHeight - titleHeight - footerHeight;
        }
        PageLoader.getInstance().setDisplaySize(viewWidth, viewHeight);
    }

    /**
     * Creates the simulation manager only the first time, so its size and the display size are set
     * once. The linear manager is kept for switching back, and the touch handler is replaced.
     */
    public void switchToSimulation(int pageMode) {
        this.pageMode = pageMode;
        updatePageSize(this.pageMode, true);
        if (touchHandler != null) {
            removeOnItemTouchListener(touchHandler);
        }
        if (simulationLayoutManager == null) {
            PageLoader.getInstance().setDisplaySize(viewWidth, viewHeight - titleHeight - footerHeight - ReaderConfig.getInstance().getTitleLineSpacing());
            simulationLayoutManager = new SimulationLayoutManager(this, viewWidth, viewHeight + ReaderConfig.getInstance().getTitleLineSpacing());
        }
        touchHandler = createTouchHandler(getContext());
        addOnItemTouchListener(touchHandler);
        setLayoutManager(simulationLayoutManager);
        setPageMode(pageMode);
    }

    /**
     * Only stops the flip animation; the manager stays in place for reuse.
     */
    public void releaseSimulation() {
        if (simulationLayoutManager != null) {
            simulationLayoutManager.stopAnimation();
        }
    }

    /**
     * In mode 2 this restores the saved scrollOffset; other modes jump to the item. With no linear
     * manager, only the position is recorded.
     */
    public void scrollToItem(int position) {
        lastSelectedPosition = position;
        if (layoutManager != null) {
            if (2 == pageMode) {
                layoutManager.scrollToPositionWithOffset(position, scrollOffset);
            } else {
                // Calls the superclass directly, skipping this class's override;
                // lastSelectedPosition has already been set above.
                super.scrollToPosition(position);
            }
        }
    }

    public final void showSpeedSetter() {
        // Built once; exiting turns auto-read off, and choosing a value saves the speed and
        // restarts auto-read.
        if (speedSetter == null) {
            speedSetter = new ScrollSpeedSetterView(getContext());
            speedSetter.setListener(new ScrollSpeedSetterView.SpeedListener() {
                @Override
                public void onExit() {
                    setAutoRead(false);
                }

                @Override
                public void onClaim(int progress) {
                    speed = progress;
                    AutoReadSettings.getInstance().setSpeed(progress);
                    setAutoRead(true);
                }
            });
        }
        speedSetter.showWithProgress(speed);
    }

    public void startAutoRead() {
        // Disposes any running interval first, so two timers never scroll at once.
        stop();
        // The first tick comes after 300 ms, then one every 6000 ms, and each scroll lasts 6000
        // ms, so the animations run back to back.
        autoReadDisposable = Observable.interval(300L, 6000L, TimeUnit.MILLISECONDS)
                .filter(it -> {
                    // Ticks are skipped rather than stopped while auto-read is off or the window
                    // has no focus.
                    if (!autoRead || !hasWindowFocus()) {
                        return false;
                    }
                    return true;
                })
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(l -> {
                    // Integer math: with screenHeight 2000 and speed 10, distance = 2000 × 15 /
                    // 100 = 300 px per tick.
                    int distance = screenHeight * (speed + 5) / 100;
                    smoothScrollBy(0, distance, new LinearInterpolator(), 6000);
                }, Throwable::printStackTrace);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pageMode == 1) {
            if (drawCallback != null) {
                drawCallback.onDraw(canvas);
            }
        }
    }

    /**
     * Returns 0 when there is no linear manager or no visible item (-1 is clamped).
     */
    public int getFirstVisibleItemPosition() {
        if (layoutManager == null) {
            return 0;
        }
        return Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public OnPageEventListener getOnPageEventListener() {
        return pageEventListener;
    }

    public int getPageMode() {
        return pageMode;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrolling = state != SCROLL_STATE_IDLE;
        // Only an idle state goes on to the checks below.
        if (scrolling) return;
        if (layoutManager == null) return;
        // Is -1 when no item is fully visible.
        int index = layoutManager.findLastCompletelyVisibleItemPosition();
        if (pageEventListener != null) {
            // At the end of the content during auto-read, the edge is always reported as forward,
            // and only once the last page is already the selected one.
            if (isAutoRead() && !canScrollPage(1)) {
                if (lastSelectedPosition == index) {
                    pageEventListener.onPageEdgeReached(index, true);
                }
            } else if ((forward && !canScrollPage(1)) || (!forward && !canScrollPage(-1))) {
                if (lastSelectedPosition == index) {
                    pageEventListener.onPageEdgeReached(index, forward);
                }
            }
            // Paged modes report selection here once scrolling settles; mode 2 does it in
            // onScrolled.
            if (2 != pageMode && index != -1) {
                if (lastSelectedPosition != index) {
                    lastSelectedPosition = index;
                    pageEventListener.onPageSelected(index, forward);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Mode 2 selection follows the last partly visible item; for example, dy = 40 reports
        // forward and dy = -40 reports backward.
        if (2 == pageMode && dy != 0) {
            View view = getChildAt(0);
            if (view != null) {
                if (view.getTop() == 0) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = view.getBottom();
                }
            }
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (pageEventListener != null && lastVisible != -1) {
                if (lastSelectedPosition != lastVisible) {
                    lastSelectedPosition = lastVisible;
                    pageEventListener.onPageSelected(lastVisible, dy > 0);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Pauses or resumes the interval without changing the autoRead flag.
        if (autoRead) {
            if (hasWindowFocus) {
                startAutoRead();
            } else {
                stop();
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Records the target so later scroll events do not report it again as a new selection; no
        // listener is called.
        lastSelectedPosition = position;
        super.scrollToPosition(position);
    }

    public void setAutoRead(boolean autoRead) {
        this.autoRead = autoRead;
        if (autoRead) {
            startAutoRead();
        } else {
            stop();
        }
        // The listener is told on every call, even if the value did not change.
        if (autoReadListener != null) {
            autoReadListener.onAutoReadChanged(autoRead);
        }
    }

    public void setDispatchDrawCallBack(DrawCallback callback) {
        this.drawCallback = callback;
    }

    public void setOnAutoReadStateChangeListener(AutoReadListener listener) {
        autoReadListener = listener;
    }

    public void setOnPageGestureListener(OnPageEventListener listener) {
        pageEventListener = listener;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
        // Mode 2 scrolls freely with the snap helper detached. Other modes go horizontal and snap
        // one page per fling.
        if (2 == pageMode) {
            if (layoutManager != null) {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            snapHelper.attachToRecyclerView(null);
        } else {
            if (layoutManager != null) {
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            }
            snapHelper.attachToRecyclerView(this);
        }
    }

    public void setTopMargin(int topMargin) {
        ((MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
    }

    /**
     * Runs on destroy only if this view is added as an observer to a Lifecycle. It stops both the
     * timer and any scroll in progress, and leaves autoRead as it is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
            autoReadDisposable.dispose();
        }
        stopScroll();
    }

    public interface DrawCallback {
        void onDraw(Canvas canvas);
    }

    /**
     * onPageSelected reports a newly selected page, and onPageEdgeReached a move past the first or
     * last page, both with a direction.
     */
    public interface OnPageEventListener {
        void onPageSelected(int position, boolean forward);
        void onPageEdgeReached(int position,  boolean forward);
        void onPageChangeRequested(int position, boolean forward);
        void onCenterTapped();
    }

    public interface AutoReadListener {
        void onAutoReadChanged(boolean autoRead);
    }

    /**
     * Inner class, so it reads the enclosing view's pageMode, size and forward flag. It only
     * watches events and never takes the touch stream.
     */
    public abstract class PageGestureListener implements OnItemTouchListener {

        public GestureDetector gestureDetector;

        public PageGestureListener(Context context) {

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The child under the fling's start point gives the page position.
                    View view = findChildViewUnder(e1.getX(), e1.getY());
                    if (view != null) {
                        int position = getChildAdapterPosition(view);
                        if (2 == pageMode) {
                            // In mode 2 forward changes only when the vertical travel is larger; a
                            // mainly sideways fling keeps the previous direction.
                            boolean isFling_ToUp = Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX());
                            if (isFling_ToUp) {
                                forward = e1.getY() > e2.getY();
                            }
                        } else {
                            // In paged modes a leftward swipe (start x greater than end x) counts
                            // as forward.
                            forward = e1.getX() > e2.getX();
                        }
                        if (forward) {
                            BookPageView.PageGestureListener.this.onFlingNext(view, position);
                        } else {
                            BookPageView.PageGestureListener.this.onFlingPrev(view, position);
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (e == null) return false;
                    View child = findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // Adapter holders must be PageViewHolder for this cast. A tap the holder
                        // consumes skips all page handling.
                        PageViewHolder holder = (PageViewHolder) getChildViewHolder(child);
                        if (holder != null && holder.consumeTap(e)) {
                            return super.onSingleTapUp(e);
                        }
                        int adapterPosition = getChildAdapterPosition(child);
                        // A true result skips the region checks.
                        if (onTapInterrupt(child, adapterPosition)) {
                            return true;
                        }
                        // Previous is checked before next and then centre; corners match no region
                        // and do nothing.
                        if (inPrevRegion(e)) {
                            forward = false;
                            BookPageView.PageGestureListener.this.onPrevTap(child, adapterPosition);
                        } else if (inNextRegion(e)) {
                            forward = true;
                            BookPageView.PageGestureListener.this.onNextTap(child, adapterPosition);
                        } else if (inCenterRegion(e)) {
                            BookPageView.PageGestureListener.this.onCenterTap(child, adapterPosition);
                        }
                    }
                    return super.onSingleTapUp(e);
                }
            });

        }

        /**
         * The middle three-fifths on both axes: for 1000×2000 that is x in (200, 800) and y in
         * (400, 1600).
         */
        public final boolean inCenterRegion(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            return x > getWidth() / 5.0f && x < getWidth() * 4 / 5.0f &&
                    y > getHeight() / 5.0f && y < getHeight() * 4 / 5.0f;
        }

        /**
         * Mode 2 uses the bottom fifth within the middle columns; other modes use the right fifth
         * within the middle rows.
         */
        public final boolean inNextRegion(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            if (2 == pageMode) {
                return y > getHeight() * 4 / 5.0f && x > getWidth() / 5.0f && x < getWidth() * 4 / 5.0f;
            } else {
                return x > getWidth() * 4 / 5.0f && y > getHeight() / 5.0f && y < getHeight() * 4 / 5.0f;
            }
        }

        /**
         * Mirrors inNextRegion: the top fifth in mode 2, otherwise the left fifth.
         */
        public final boolean inPrevRegion(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            if (2 == pageMode) {
                return y < getHeight() / 5.0f && x > getWidth() / 5.0f && x < getWidth() * 4 / 5.0f;
            } else {
                return x < getWidth() / 5.0f && y > getHeight() / 5.0f && y < getHeight() * 4 / 5.0f;
            }
        }

        public abstract void onCenterTap(View view, int adapterPosition);

        public abstract void onNextTap(View view, int adapterPosition);

        public abstract void onPrevTap(View view, int adapterPosition);

        public abstract void onFlingNext(View view, int adapterPosition);

        public abstract void onFlingPrev(View view, int adapterPosition);

        public abstract boolean onTapInterrupt(View view, int adapterPosition);

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning false lets RecyclerView handle scrolling and snapping normally while the
            // detector still sees each event.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

}
