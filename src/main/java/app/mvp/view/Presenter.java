package app.mvp.view;

import androidx.lifecycle.DefaultLifecycleObserver;

import io.reactivex.disposables.Disposable;

/**
 * Root presenter contract. The views add it as a lifecycle observer, and the fragment base calls
 * the fragment hooks (initViews after the views are set up, onFragmentResume/onFragmentPause as
 * the page shows and hides, loadLazyData the first time it shows, onFragmentDestroy at the end).
 * Every method has an empty default, so an implementer overrides only what it needs.
 */
public interface Presenter extends DefaultLifecycleObserver {

    default void addDisposable(Disposable disposable) {
    }

    default void initViews() {
    }

    default void loadLazyData() {
    }

    default void onFragmentResume() {
    }

    default void onFragmentPause() {
    }

    default void onFragmentDestroy() {
    }

    default void subscribe() {
    }

    default void unsubscribe() {
    }

    default void showLoading() {
    }

    default boolean isSupportBilling() {
        return false;
    }
}
