/*
 * Lays out at most two pages of a RecyclerView-based book, stacked at the origin, and drives a
 * page-curl effect from touch drags or from startNextFlip and startPreFlip. The item touch
 * listener tracks a gesture. On the first move past the touch slop it picks a direction, stores it
 * in the curl provider and requests a layout so that onLayoutChildren attaches the neighbouring
 * page. Frames are drawn through the view's dispatch-draw callback to the provider. On release, or
 * in the flip methods, a ValueAnimator moves the provider's touch point, and
 * PageAnimationListener.onAnimationEnd commits the page change, resets the direction and lays out
 * again. Gesture state lives in shared public fields, and the aborted flag set by a finger
 * reversal makes the end callback skip the page change.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import shared.app.core.module.reader.anim.PageCurlProvider;

public class SimulationLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Host view that supplies the selected position, the edge checks and the page event listener;
     * release() sets it to null.
     */
    public BookPageView bookPageView;

    public int viewWidth;
    public int viewHeight;

    /**
     * Holds the touch point, start point, direction and started flag that the drawing and the
     * offsets depend on.
     */
    public PageCurlProvider animationProvider;
    /**
     * The page at getLastSelectedPosition(), added last in onLayoutChildren so it sits above
     * adjacentView in child order.
     */
    public View currentView;
    /**
     * The neighbour in the current flip direction, or null when the direction is none or there is
     * no page on that side.
     */
    public View adjacentView;

    /**
     * Rounded position where the active pointer went down, used as the curl start point and to
     * pick the direction on the first drag move.
     */
    public int downX = 0;
    public int downY = 0;
    /**
     * Release point plus offsets, the final touch point that settleAnimation snaps to.
     */
    public float anchorX;
    public float anchorY;
    /**
     * Offsets read from the provider, the distance the animator carries the touch point from the
     * release point.
     */
    public float dragDeltaX;
    public float dragDeltaY;
    /**
     * Last move position seen by onTouchEvent; 0,0 marks that the first drag move of the gesture
     * has not been handled yet.
     */
    public int lastX = 0;
    public int lastY = 0;
    public int pendingPosition;
    public int touchSlop;
    /**
     * True once a move strays more than touchSlop from the reference point on either axis, e.g.
     * with a slop of 8, a move from 100 to 109 counts.
     */
    public boolean dragging = false;
    public boolean forward = false;
    /**
     * Set when the finger moves against the flip direction; onAnimationEnd then returns without
     * changing pages.
     */
    public boolean aborted = false;
    /**
     * Set when no page exists in the drag direction; the release then reports the edge instead of
     * animating.
     */
    public boolean atEdge = false;
    public ValueAnimator animator;

    /**
     * The provider is built from the page size before initView, because the draw callback
     * registered there reads it.
     */
    public SimulationLayoutManager(BookPageView bookPageView, int viewWidth, int viewHeight) {
        this.bookPageView = bookPageView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        animationProvider = new PageCurlProvider(viewWidth, viewHeight);
        initView();
    }

    /**
     * Dispatch-draw callback: the provider renders the current and adjacent pages for its present
     * touch point, and adjacentView may be null.
     */
    private void drawPage(Canvas canvas) {
        animationProvider.drawPage(canvas, currentView, adjacentView);
    }

    /**
     * A single listener instance is attached to every animator created here, so all flips share
     * the same end handling.
     */
    public PageAnimationListener animatorListener = new PageAnimationListener();

    public final class PageAnimationListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // A reversed drag cancels the flip, so the position stays and settleAnimation is
            // skipped as well.
            if (aborted) {
                return;
            }
            // With no direction the provider is just released. For next or pre the selected
            // position moves by one (e.g. 4 becomes 5 for next), the listener is told the
            // direction, and the direction is reset to none before requestLayout, so the new
            // layout attaches only the current page.
            switch (animationProvider.getDirection()) {
                default:
                    if (animationProvider != null) {
                        animationProvider.release();
                    }
                    break;
                case next:
                    if (!bookPageView.hasNextItem()) {
                        break;
                    }
                    pendingPosition = bookPageView.getLastSelectedPosition() + 1;
                    bookPageView.scrollToPosition(pendingPosition);
                    LogUtils.d("Bag PageAnim next position ::" + bookPageView.getLastSelectedPosition());
                    bookPageView.getOnPageEventListener().onPageChangeRequested(bookPageView.getLastSelectedPosition(), true);
                    animationProvider.setDirection(BaseAnimationProvider.Direction.none);
                    animationProvider.release();
                    requestLayout();
                    break;
                case pre:
                    if (!bookPageView.hasPreviousItem()) {
                        break;
                    }
                    pendingPosition = bookPageView.getLastSelectedPosition() - 1;
                    bookPageView.scrollToPosition(pendingPosition);
                    animationProvider.setDirection(BaseAnimationProvider.Direction.none);
                    LogUtils.d("Bag PageAnim pre position ::" + bookPageView.getLastSelectedPosition());
                    bookPageView.getOnPageEventListener().onPageChangeRequested(bookPageView.getLastSelectedPosition(), false);
                    animationProvider.release();
                    requestLayout();
                    break;
            }
            // Runs after every non-aborted end, snapping the touch point to the anchor and
            // redrawing.
            settleAnimation();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    /**
     * RecyclerView passes later events to onTouchEvent only after onInterceptTouchEvent returns
     * true, so the drag decision made here gates all curl updates.
     */
    public RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        public int activePointerId = -1;
        // Reference point for the slop test; it is reset on down and pointer changes but not on
        // moves, so the slop is measured from where the pointer went down.
        public int lastTouchX;
        public int lastTouchY;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            final int action = e.getActionMasked();
            final int actionIndex = e.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //设置当前位置下的Id
                    activePointerId = e.getPointerId(0);
                    // Adding 0.5 before the int cast rounds a non-negative coordinate, e.g. 10.6
                    // becomes 11.
                    downX = lastTouchX = (int) (e.getX() + 0.5);
                    downY = lastTouchY = (int) (e.getY() + 0.5);
                    // Clearing lastX and lastY makes the first drag move in onTouchEvent choose
                    // the direction afresh.
                    lastX = 0;
                    lastY = 0;
                    dragging = false;
                    atEdge = false;
                    forward = false;
                    //将结束动画
                    settleAnimation();
                    aborted = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    settleAnimation();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    //多指触碰
                    //将Id 切换至当前位置
                    activePointerId = e.getPointerId(actionIndex);
                    downX = lastTouchX = (int) (e.getX(actionIndex) + 0.5f);
                    downY = lastTouchY = (int) (e.getY(actionIndex) + 0.5f);
                    break;
                // When the active finger lifts, tracking moves to a remaining finger so moves keep
                // a valid pointer index.
                case MotionEvent.ACTION_POINTER_UP:
                    switchActivePointer(e);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    final int activePointerIndex = e.findPointerIndex(activePointerId);
                    // The tracked pointer is missing from this event, so the previous drag
                    // decision is kept.
                    if (activePointerIndex < 0) {
                        LogUtils.d("服用错误 :" + activePointerId);
                        return dragging;
                    }
                    final int x = (int) (e.getX(activePointerIndex) + 0.5f);
                    final int y = (int) (e.getY(activePointerIndex) + 0.5f);
                    int dx = x - lastTouchX;
                    int dy = y - lastTouchY;
                    // Recomputed on every move, so coming back within the slop of the reference
                    // point makes interception stop again.
                    dragging = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                    if (dragging) {
                        // A leftward move (dx < 0) curls toward the next page and a rightward one
                        // toward the previous page. The points are set only when that page exists,
                        // with the curl anchored at the down point.
                        if (dx < 0 && bookPageView.hasNextItem()) {
                            animationProvider.setTouchPoint(x, y);
                            animationProvider.setStartPoint(downX, downY);
                        } else if (dx > 0 && bookPageView.hasPreviousItem()) {
                            animationProvider.setTouchPoint(x, y);
                            animationProvider.setStartPoint(downX, downY);
                        }
                    }
                    return dragging;
                }
            }
            return false;
        }

        public final void switchActivePointer(@NonNull MotionEvent e) {
            final int actionIndex = e.getActionIndex();
            if (e.getPointerId(actionIndex) == activePointerId) {
                // 找到新的Id
                final int newIndex = actionIndex == 0 ? 1 : 0;
                activePointerId = e.getPointerId(newIndex);
                downX = lastTouchX = (int) (e.getX(newIndex) + 0.5f);
                downY = lastTouchY = (int) (e.getY(newIndex) + 0.5f);
            }
        }


        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only gestures that the intercept step judged to be drags are handled; coordinates
            // here come from pointer index 0 and are truncated rather than rounded.
            if (!dragging) {
                return;
            }
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                animationProvider.setTouchPoint(x, y);
                dragging = true;
                // After the first move, each step is compared with the previous one. For a forward
                // flip, x growing from 300 to 310 marks the flip aborted; for a backward flip the
                // sign test is reversed.
                if (lastX != 0 || lastY != 0) {
                    if (forward) {
                        if ((x - lastX) > 0) {
                            aborted = true;
                            animationProvider.setStarted(true);
                        } else {
                            aborted = false;
                            animationProvider.setStarted(false);
                        }
                    } else {
                        if ((x - lastX) < 0) {
                            aborted = true;
                            animationProvider.setStarted(true);
                        } else {
                            animationProvider.setStarted(false);
                            aborted = false;
                        }
                    }
                    lastX = x;
                    lastY = y;
                    // Redraws so the provider paints the curl at the new touch point.
                    bookPageView.postInvalidate();
                } else {
                    // First drag move: x at or left of the down point means forward, e.g. downX
                    // 500 and x 480 gives a next flip.
                    forward = (x - downX) <= 0;
                    aborted = false;
                    //判断是否可以进入翻页模式
                    if (forward) {
                        boolean canNext = bookPageView.hasNextItem();
                        if (canNext) {
                            animationProvider.setDirection(BaseAnimationProvider.Direction.next);
                            // The layout pass attaches the next page beneath the current one
                            // before the curl is drawn.
                            requestLayout();
                        }
                        if (!canNext) {
                            // Returning before lastX is stored means every later move re-enters
                            // this branch, and the release will report the edge.
                            atEdge = true;
                            return;
                        }
                    } else {
                        //判断是否可以向前移动
                        boolean canPre = bookPageView.hasPreviousItem();
                        // The direction is set even without a previous page, but the layout is
                        // requested only when one exists.
                        animationProvider.setDirection(BaseAnimationProvider.Direction.pre);
                        if (dragging && canPre) {
                            requestLayout();
                        }
                        if (!canPre) {
                            atEdge = true;
                            return;
                        }
                    }
                    lastX = x;
                    lastY = y;
                    bookPageView.postInvalidate();
                }
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                if (!dragging) {
                    //认为是点击拖动
                    aborted = false;
                    forward = x >= viewWidth / 2;
                    if (forward) {
                        boolean canNext = bookPageView.hasNextItem();
                        animationProvider.setDirection(BaseAnimationProvider.Direction.next);
                        if (!canNext) {
                            return;
                        }
                    } else {
                        boolean canPre = bookPageView.hasPreviousItem();
                        animationProvider.setDirection(BaseAnimationProvider.Direction.pre);
                        if (!canPre) {
                            return;
                        }
                    }
                }
                // A reversed release first snaps the touch point to the old anchor; the animator
                // below still runs, but its end callback returns early.
                if (aborted) {
                    settleAnimation();
                }
                //没有到达尽头
                if (!atEdge) {
                    // The animation runs from the release point to the release point plus the
                    // offsets. For example, with x 400 and an offset of -700, fl 0.5 gives 50 and
                    // the end gives -300, which equals anchorX.
                    int[] offsets = animationProvider.getOffsets();
                    dragDeltaX = offsets[0];
                    dragDeltaY = offsets[1];
                    anchorX = x + dragDeltaX;
                    anchorY = y + dragDeltaY;
                    animator = ValueAnimator.ofFloat(0, 1);
                    animator.setDuration(200);
                    // A freshly created animator has no listeners, so both listeners are attached
                    // to each new animator.
                    if (null == animator.getListeners() || animator.getListeners().isEmpty()) {
                        animator.addUpdateListener(animation -> {
                            float fl = (float) animation.getAnimatedValue();
                            int dX = (int) (x + dragDeltaX * fl);
                            int dY = (int) (y + dragDeltaY * fl);
                            animationProvider.setTouchPoint(dX, dY);
                            bookPageView.postInvalidate();
                        });
                        animator.addListener(animatorListener);
                    }
                    animator.start();
                } else {
                    if (animator != null) {
                        animator.end();
                        // An edge release ends any leftover animator, or without one zeroes the
                        // curl points, and reports the boundary in the drag's direction.
                    } else if (animationProvider != null) {
                        animationProvider.setTouchPoint(0, 0);
                        animationProvider.setStartPoint(0, 0);
                    }
                    // forward tells the listener which boundary was hit, at the current selected
                    // position.
                    bookPageView.getOnPageEventListener().onPageEdgeReached(bookPageView.getLastSelectedPosition(), forward);
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * Sets the started flag before reading the offsets, since the flag is applied before the
     * offsets are read; returns {0, 0} once release() has cleared the provider.
     */
    public final int[] prepareOffsets(Boolean setFlag) {
        if (animationProvider != null) {
            animationProvider.setStarted(setFlag);
            return animationProvider.getOffsets();
        }
        return new int[]{0, 0};
    }

    /**
     * Runs once from the constructor; the scaled touch slop is the system threshold used in the
     * drag test.
     */
    public final void initView() {
        bookPageView.setDispatchDrawCallBack(this::drawPage);
        touchSlop = ViewConfiguration.get(bookPageView.getContext()).getScaledTouchSlop();
        bookPageView.addOnItemTouchListener(touchListener);
    }

    /**
     * Detaches the animator and touch listeners and drops the view and provider references;
     * afterwards prepareOffsets yields zeros, and settleAnimation's failure is caught and printed.
     */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        if (bookPageView != null) {
            bookPageView.removeOnItemTouchListener(touchListener);
        }
        touchListener = null;
        bookPageView = null;
        animationProvider = null;
    }

    /**
     * 停止滚动
     */
    public void stopAnimation() {
        // Changes only the direction; a running animator keeps going, and the next layout pass
        // attaches only the current page.
        if (animationProvider != null) {
            animationProvider.setDirection(BaseAnimationProvider.Direction.none);
        }
    }

    /**
     * 开始滚动动画
     */
    public void startNextFlip() {
        if (!bookPageView.hasNextItem()) {
            return;
        }
        // Sets the started flag to true before the points are placed; the returned offsets are not
        // used.
        prepareOffsets(true);
        // Simulates a touch at the right screen edge at mid-height, e.g. 1080 by 1170 on a
        // 1080x2340 screen.
        float maxX = ScreenUtils.getScreenWidth();
        float maxY = ScreenUtils.getScreenHeight() / 2f;
        animationProvider.setTouchPoint(maxX, maxY);
        animationProvider.setStartPoint(maxX, maxY);
        animationProvider.setDirection(BaseAnimationProvider.Direction.next);
        // Lays out again so the next page is attached before the animation draws.
        requestLayout();
        // Offsets are read with started false and become the animation distance and anchor,
        // mirroring a drag release.
        int[] offsets = prepareOffsets(false);
        dragDeltaX = offsets[0];
        dragDeltaY = offsets[1];
        anchorX = maxX + dragDeltaX;
        anchorY = viewHeight / 2f + dragDeltaY;
        animator = ValueAnimator.ofFloat(0, 1);
        if (null == animator.getListeners() || animator.getListeners().isEmpty()) {
            animator.addUpdateListener(this::onNextFlipUpdate);
            animator.addListener(animatorListener);
        }
        animator.setDuration(200);
        animator.start();
    }

    private void onNextFlipUpdate(ValueAnimator animation) {
        // fl runs from 0 to 1 over the 200 ms set in startNextFlip.
        float fl = (float) animation.getAnimatedValue();
        // Interpolates from the right edge towards the right edge plus dragDeltaX.
        int dX = (int) (ScreenUtils.getScreenWidth() + dragDeltaX * fl);
        int dY = (int) (ScreenUtils.getScreenHeight() / 2 + dragDeltaY * fl);
        animationProvider.setTouchPoint(dX, dY);
        bookPageView.postInvalidate();
    }

    /**
     * Like startNextFlip, but the offsets only set the anchor; the animator keeps its default
     * duration and moves the touch point across rather than by the offsets.
     */
    public void startPreFlip() {
        if (!bookPageView.hasPreviousItem()) {
            return;
        }
        float maxX = ScreenUtils.getScreenWidth();
        float maxY = ScreenUtils.getScreenHeight() / 2f;
        animationProvider.setTouchPoint(maxX, maxY);
        animationProvider.setStartPoint(maxX, maxY);
        animationProvider.setDirection(BaseAnimationProvider.Direction.pre);
        requestLayout();
        int[] offsets = prepareOffsets(false);
        dragDeltaX = offsets[0];
        dragDeltaY = offsets[1];
        anchorX = maxX + dragDeltaX;
        anchorY = viewHeight / 2f + dragDeltaY;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        if (null == animator.getListeners() || animator.getListeners().isEmpty()) {
            animator.addUpdateListener(animation -> onPreFlipUpdate(maxX, maxY, animation));
            animator.addListener(animatorListener);
        }
    }

    private void onPreFlipUpdate(float maxX, float maxY, ValueAnimator animation) {
        float fl = (float) animation.getAnimatedValue();
        // The touch x sweeps from 0 to the screen width at a fixed mid-height, e.g. fl 0.25 on a
        // 1080-wide screen gives 270.
        float headX = maxX * fl;
        animationProvider.setTouchPoint(headX, maxY);
        bookPageView.postInvalidate();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping all children and then removing the two remembered views, and nulling them,
        // ensures no page from a previous pass stays attached.
        detachAndScrapAttachedViews(recycler);
        removeView(adjacentView);
        adjacentView = null;
        removeView(currentView);
        currentView = null;
        try {
            // An empty adapter leaves both fields null, so drawing gets no pages.
            if (getItemCount() == 0) {
                return;
            }
            switch (animationProvider.getDirection()) {
                case next:
                    if (bookPageView.hasNextItem()) {
                        // Adjacent pages sit at the selected position plus or minus one; each is
                        // added before currentView so that the current page sits above it in child
                        // order.
                        adjacentView = recycler.getViewForPosition(bookPageView.getLastSelectedPosition() + 1);
                        addView(adjacentView);
                        measureChildWithMargins(adjacentView, 0, 0);
                        // Every page is placed at the origin with its own measured size, so the
                        // pages overlap exactly.
                        layoutDecoratedWithMargins(adjacentView,
                                0, 0,
                                adjacentView.getMeasuredWidth(),
                                adjacentView.getMeasuredHeight());
                    }
                    currentView = recycler.getViewForPosition(bookPageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView,
                            0, 0,
                            currentView.getMeasuredWidth(),
                            currentView.getMeasuredHeight());
                    break;
                case pre:
                    if (bookPageView.hasPreviousItem()) {
                        adjacentView = recycler.getViewForPosition(bookPageView.getLastSelectedPosition() - 1);
                        addView(adjacentView);
                        measureChildWithMargins(adjacentView, 0, 0);
                        layoutDecoratedWithMargins(adjacentView,
                                0, 0,
                                adjacentView.getMeasuredWidth(),
                                adjacentView.getMeasuredHeight());
                    }
                    currentView = recycler.getViewForPosition(bookPageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView,
                            0, 0,
                            currentView.getMeasuredWidth(),
                            currentView.getMeasuredHeight());
                    break;
                default:
                    // With no flip direction, only the selected page is attached.
                    currentView = recycler.getViewForPosition(bookPageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView,
                            0, 0,
                            currentView.getMeasuredWidth(),
                            currentView.getMeasuredHeight());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置布局参数
     *
     * @return Lp
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Wrap content on both axes; the actual size comes from measureChildWithMargins in
        // onLayoutChildren.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * 终止动画
     */
    public void settleAnimation() {
        try {
            if (animator != null) {
                // Cancelling fires the shared end callback, so a pending page change is committed
                // here unless aborted is set.
                animator.cancel();
            }
            if (animationProvider != null) {
                animationProvider.setStarted(true);
                // anchorX and anchorY keep their last computed values, so the touch point lands
                // where the most recent flip was headed.
                animationProvider.setTouchPoint(anchorX, anchorY);
            }
            bookPageView.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
