package app.mvp.view;

import io.reactivex.disposables.Disposable;

/**
 * The default bodies of the {@link Presenter} hooks (and of a dialog page's create hook), which
 * implementers call with {@code this}. The defaults do nothing: a presenter that keeps
 * subscriptions holds its own container.
 */
public final class FragmentLifecycleHelper {
    private FragmentLifecycleHelper() {
    }

    public static void loadLazyData(Object presenter) {
    }

    public static void onFragmentVisible(Object presenter) {
    }

    public static void onFragmentInvisible(Object presenter) {
    }

    public static void onFragmentFirstVisible(Object presenter) {
    }

    public static void onFragmentResume(Object presenter) {
    }

    public static void onFragmentPause(Object presenter) {
    }

    public static void onFragmentDestroyView(Object presenter) {
    }

    public static void addDisposable(Object presenter, Disposable disposable) {
    }

    public static void disposeQuietly(Object presenter, Disposable disposable) {
    }

    public static void subscribe(Object presenter) {
    }

    public static void unsubscribe(Object presenter) {
    }

    public static void onLifecycleCreate(Object page) {
    }
}
