package com.dalberen.fiction.base_dranonex.mvp_dranonex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import app.mvp.view.ErrorViewHelper;
import app.reader.core.base.util.ClickFilter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.gyf.immersionbar.ImmersionBar;

import common.client.app.feature.login.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the MVP screens. onCreate runs, in this order:
 * <ol>
 * <li>the layout hook, under whichever name the screen overrides: initContentView, initLayout,
 * setLayout, initBinding, setupContentView, onCreate();</li>
 * <li>ButterKnife binding of the @BindView fields to that layout;</li>
 * <li>{@code mPresenter = createPresenter()}, added as a lifecycle observer when it is one (it then
 * gets its onCreate(owner) once this onCreate has returned);</li>
 * <li>the init hooks, each once: initView, initViews, initComponents, setupViews, initData,
 * initialize;</li>
 * <li>EventBus registration when {@link #isSupportEventBus()}.</li>
 * </ol>
 * onDestroy unregisters and unbinds. The screen's ErrorLoadingView methods default to the
 * {@link ErrorViewHelper} bodies.
 */
public abstract class BaseMvpActivity<P> extends AppCompatActivity {
    protected P mPresenter;
    /** Drops repeated taps. */
    public final ClickFilter antiShakeUtils = new ClickFilter();
    public StatusBarHelper statusBarHelper;
    /** The screen's title bar, when it has one. */
    public View headerView;
    private Unbinder unbinder;

    /** Holds this screen's ImmersionBar. */
    public static final class StatusBarHelper {
        public final ImmersionBar statusBar;

        public StatusBarHelper(ImmersionBar statusBar) {
            this.statusBar = statusBar;
        }
    }

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initLayout();
        setLayout();
        initBinding();
        setupContentView();
        onCreate();
        unbinder = ButterKnife.bind(this);
        statusBarHelper = new StatusBarHelper(ImmersionBar.with(this));
        mPresenter = createPresenter();
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
        initView();
        initViews();
        initComponents();
        setupViews();
        initData();
        initialize();
        if (isSupportEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    // ----- layout hooks -----

    public void initContentView() {
    }

    public void initLayout() {
    }

    public void setLayout() {
    }

    public void initBinding() {
    }

    public void setupContentView() {
    }

    public void onCreate() {
    }

    // ----- init hooks -----

    public void initView() {
    }

    public void initViews() {
    }

    public void initComponents() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void initialize() {
    }

    public boolean isSupportEventBus() {
        return false;
    }

    /** The session ended: the screen closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        finish();
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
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
