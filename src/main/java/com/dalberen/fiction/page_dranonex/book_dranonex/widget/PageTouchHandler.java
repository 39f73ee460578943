/*
 * Turns the gestures found by BookPageView.PageGestureListener into page moves for the current
 * mode. Taps step one page: a jump in mode 4, a smooth scroll in mode 0 and a flip in mode 1.
 * Flings act only in mode 4. At the first or last page, the listener's onPageEdgeReached is
 * called.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.view.View;

public class PageTouchHandler extends BookPageView.PageGestureListener {
    private final BookPageView pageView;

    public PageTouchHandler(BookPageView pageView, Context context) {
        // The qualified super call is required because the base class is inner; pageView becomes
        // the enclosing instance its region checks use.
        pageView.super(context);
        this.pageView = pageView;
    }

    @Override
    public void onCenterTap(View view, int adapterPosition) {
        if (pageView.getOnPageEventListener() != null)
            pageView.getOnPageEventListener().onCenterTapped();
    }

    @Override
    public void onNextTap(View view, int adapterPosition) {
        if (pageView.getAdapter() == null) return;
        // In mode 2 a tap in the next region moves nothing.
        if (adapterPosition < pageView.getAdapter().getItemCount() - 1) {
            if (4 == pageView.getPageMode()) {
                pageView.scrollToPosition(adapterPosition + 1);
            } else if (pageView.getPageMode() == 0) {
                pageView.smoothScrollToPosition(adapterPosition + 1);
            } else if (pageView.getPageMode() == 1) {
                pageView.simulationLayoutManager.startNextFlip();
            }
        } else {
            // On the last page the edge is reported forward rather than moved past.
            if (pageView.getOnPageEventListener() != null)
                pageView.getOnPageEventListener().onPageEdgeReached(adapterPosition, true);
        }
    }

    @Override
    public void onPrevTap(View view, int adapterPosition) {
        // On the first page the edge is reported backward.
        if (adapterPosition > 0) {
            if (4 == pageView.getPageMode()) {
                pageView.scrollToPosition(adapterPosition - 1);
            } else if (pageView.getPageMode() == 0) {
                pageView.smoothScrollToPosition(adapterPosition - 1);
            } else if (pageView.getPageMode() == 1) {
                pageView.simulationLayoutManager.startPreFlip();
            }
        } else {
            if (pageView.getOnPageEventListener() != null)
                pageView.getOnPageEventListener().onPageEdgeReached(adapterPosition, false);
        }
    }

    @Override
    public void onFlingNext(View view, int adapterPosition) {
        // Other modes get native or snapped scrolling, so only mode 4 handles flings here.
        if (4 == pageView.getPageMode() && pageView.getAdapter() != null) {
            if (adapterPosition < pageView.getAdapter().getItemCount() - 1) {
                if (4 == pageView.getPageMode()) {
                    pageView.scrollToPosition(adapterPosition + 1);
                }
            } else {
                if (pageView.getOnPageEventListener() != null)
                    pageView.getOnPageEventListener().onPageEdgeReached(adapterPosition, true);
            }
        }
    }

    @Override
    public void onFlingPrev(View view, int adapterPosition) {
        if (4 == pageView.getPageMode() && pageView.getAdapter() != null) {
            if (adapterPosition > 0) {
                if (4 == pageView.getPageMode()) {
                    pageView.scrollToPosition(adapterPosition - 1);
                }
            } else {
                if (pageView.getOnPageEventListener() != null)
                    pageView.getOnPageEventListener().onPageEdgeReached(adapterPosition, false);
            }
        }
    }

    @Override
    public boolean onTapInterrupt(View view, int adapterPosition) {
        // While auto-read is on, a tap the page did not consume opens the speed setter instead of
        // turning the page.
        if (pageView.isAutoRead()) {
            pageView.showSpeedSetter();
            return true;
        }
        return false;
    }
}
