package com.dalberen.fiction.base_dranonex.mvp_dranonex;

import android.view.View;

/**
 * A {@link BaseFragment} on {@link #getLayoutId()} that tells when it becomes visible. It is
 * visible while resumed and not hidden and, when {@link #isLazyLoad()}, only while it is also the
 * page the user sees (the user-visible hint a pager sets). Each time it becomes visible
 * {@link #onVisible()} runs.
 */
public abstract class MyBaseFragment extends BaseFragment {
    private boolean visible;
    private boolean shownOnce;

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    public boolean isLazyLoad() {
        return false;
    }

    /** Each time the fragment becomes visible. */
    public void onVisible() {
    }

    /**
     * The visibility changed; {@code first} marks the first time it became visible. Here only
     * {@link #onVisible()} follows.
     */
    protected void onVisibilityChanged(boolean visible, boolean first) {
        if (visible) onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        View view = getView();
        boolean now = view != null && isResumed() && !isHidden() && (!isLazyLoad() || getUserVisibleHint());
        if (now == visible) return;
        visible = now;
        boolean first = now && !shownOnce;
        if (now) shownOnce = true;
        onVisibilityChanged(now, first);
    }
}
