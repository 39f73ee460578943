package app.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import java.util.HashSet;
import java.util.Set;

/**
 * The default bodies of {@link ErrorLoadingView}, called with the view as first argument. Two sets
 * of names are in use for the same nine operations; both are here.
 *
 * <p>The error view is the host's {@code getErrorView()} when the host is an ErrorLoadingView,
 * and otherwise (and by default) the first {@link EmptyErrorView} in the host's own layout:
 * an activity's content (without the views of its fragments), a fragment's view, a dialog's
 * window. Loading and error states are the states of that view; when there is none the calls
 * do nothing. Messages are short toasts.
 */
public final class ErrorViewHelper {
    private ErrorViewHelper() {
    }

    // ----- names used by most views -----

    public static EmptyErrorView resolveErrorView(Object host) {
        View root = null;
        Set<View> skip = new HashSet<>();
        if (host instanceof Activity) {
            root = ((Activity) host).findViewById(android.R.id.content);
            if (host instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
                    if (f.getView() != null) skip.add(f.getView());
                }
            }
        } else if (host instanceof Fragment) {
            root = ((Fragment) host).getView();
        } else if (host instanceof Dialog && ((Dialog) host).getWindow() != null) {
            root = ((Dialog) host).getWindow().peekDecorView();
        } else if (host instanceof View) {
            root = (View) host;
        }
        return find(root, skip);
    }

    public static void hideErrorView(Object view) {
        gone(errorView(view));
    }

    public static void setErrorViewGone(Object view) {
        gone(errorView(view));
    }

    public static void showErrorView(Object view, String message, String state) {
        EmptyErrorView errorView = errorView(view);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showEmptyView(message, state);
        }
    }

    public static void showDefaultErrorView(Object view) {
        showErrorView(view, "", EmptyErrorView.SHOW_LOADING);
    }

    /** The loading state drawn on the given background colour. */
    public static void showErrorViewWithCode(Object view, int backgroundColor) {
        EmptyErrorView errorView = errorView(view);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showEmptyView("", EmptyErrorView.SHOW_LOADING, backgroundColor);
        }
    }

    public static void showMessageText(Object view, String message) {
        toast(message);
    }

    /** The code is the server's reply code; every non-empty message is shown. */
    public static void showMessageUnlessCode(Object view, String message, int code) {
        toast(message);
    }

    public static void showMessageRes(Object view, int resId) {
        toast(Utils.getApp().getString(resId));
    }

    // ----- the same operations under their other names -----

    public static EmptyErrorView getErrorView(Object host) {
        return resolveErrorView(host);
    }

    public static void hideEmptyErrorView(Object view) {
        hideErrorView(view);
    }

    public static void hideLoadingDialog(Object view) {
        setErrorViewGone(view);
    }

    public static void showEmptyErrorView(Object view, String message, String state) {
        showErrorView(view, message, state);
    }

    public static void showLoadingDialog(Object view) {
        showDefaultErrorView(view);
    }

    public static void showLoadingDialog(Object view, int backgroundColor) {
        showErrorViewWithCode(view, backgroundColor);
    }

    public static void showMessage(Object view, String message) {
        showMessageText(view, message);
    }

    public static void showMessage(Object view, String message, int code) {
        showMessageUnlessCode(view, message, code);
    }

    public static void showMessage(Object view, int resId) {
        showMessageRes(view, resId);
    }

    // ----- internals -----

    private static EmptyErrorView errorView(Object view) {
        return view instanceof ErrorLoadingView ? ((ErrorLoadingView<?>) view).getErrorView() : resolveErrorView(view);
    }

    private static EmptyErrorView find(View view, Set<View> skip) {
        if (view == null || skip.contains(view)) return null;
        if (view instanceof EmptyErrorView) return (EmptyErrorView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EmptyErrorView found = find(group.getChildAt(i), skip);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void gone(EmptyErrorView errorView) {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    private static void toast(String message) {
        if (!TextUtils.isEmpty(message)) Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
