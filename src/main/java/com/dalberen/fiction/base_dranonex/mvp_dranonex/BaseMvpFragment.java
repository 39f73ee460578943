package com.dalberen.fiction.base_dranonex.mvp_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import app.mvp.view.ErrorViewHelper;
import app.mvp.view.Presenter;

import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import common.client.app.feature.login.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the MVP fragments. When the view is created: the presenter is created once
 * ({@code mPresenter} and {@code presenter} are the same object), the @BindView fields are bound,
 * the init hooks run (initView, initViews, setupViews, all with the root view), the presenter
 * starts observing the fragment's lifecycle and gets {@link Presenter#initViews()}, and the
 * fragment registers with EventBus when {@link #isEventBusEnabled()}.
 *
 * <p>Visibility (see {@link MyBaseFragment}): the first time the fragment shows, the presenter
 * gets {@link Presenter#loadLazyData()}; each time it shows, onFragmentVisible, onVisible and
 * onFragmentResume run (the last also tells the presenter); each time it hides, onFragmentPause
 * runs and tells the presenter. onDestroy tells the presenter onFragmentDestroy.
 */
public abstract class BaseMvpFragment<P> extends MyBaseFragment {
    protected P mPresenter;
    /** The same object as {@link #mPresenter}. */
    protected P presenter;
    private boolean observing;

    public abstract P createPresenter();

    public void initViews(View view) {
    }

    public void setupViews(View view) {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    /** Whether the fragment is still attached with its view. */
    public boolean isActive() {
        return isAdded() && getView() != null;
    }

    public void onFragmentVisible() {
    }

    public void onFragmentResume() {
        if (mPresenter instanceof Presenter) ((Presenter) mPresenter).onFragmentResume();
    }

    public void onFragmentPause() {
        if (mPresenter instanceof Presenter) ((Presenter) mPresenter).onFragmentPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            presenter = mPresenter;
        }
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupViews(view);
        if (!observing && mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
            observing = true;
        }
        if (mPresenter instanceof Presenter) ((Presenter) mPresenter).initViews();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible, boolean first) {
        if (visible) {
            if (first && mPresenter instanceof Presenter) ((Presenter) mPresenter).loadLazyData();
            onFragmentVisible();
            super.onVisibilityChanged(true, first);
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * The session ended: the hosting screen closes (see BaseMvpActivity); the page has nothing of
     * its own to do. Being a subscriber here lets every page register with EventBus, also the
     * pages that only post (DiscoverIndexFragment registers without a subscriber of its own).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter instanceof Presenter) ((Presenter) mPresenter).onFragmentDestroy();
        super.onDestroy();
    }

    // ----- ErrorLoadingView defaults -----

    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    public void showEmptyErrorView(String message, String state) {
        ErrorViewHelper.showErrorView(this, message, state);
    }

    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    public void showLoadingDialog(int backgroundColor) {
        ErrorViewHelper.showErrorViewWithCode(this, backgroundColor);
    }

    public void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, message, code);
    }
}
