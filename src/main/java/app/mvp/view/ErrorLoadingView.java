package app.mvp.view;

import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

/**
 * Base view contract: the loading state, the empty/error view and short messages. P is the
 * presenter type paired with the view. The defaults are the bodies in {@link ErrorViewHelper}.
 */
public interface ErrorLoadingView<P> {

    default EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    default void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    default void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    default void showEmptyErrorView(String message, String state) {
        ErrorViewHelper.showErrorView(this, message, state);
    }

    default void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    default void showLoadingDialog(int backgroundColor) {
        ErrorViewHelper.showErrorViewWithCode(this, backgroundColor);
    }

    default void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    default void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    default void showMessage(String message, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, message, code);
    }
}
