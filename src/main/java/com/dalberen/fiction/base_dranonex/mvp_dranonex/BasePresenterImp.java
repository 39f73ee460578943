package com.dalberen.fiction.base_dranonex.mvp_dranonex;

import androidx.lifecycle.LifecycleOwner;

import app.mvp.view.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the presenters: holds the view and one container for the presenter's subscriptions.
 * The container goes by three names (disposables, compositeDisposable, disposable), all the same
 * object. When the view's lifecycle ends, {@link #release()} runs and every subscription in the
 * container is disposed. A presenter that declares EventBus {@code @Subscribe} methods (the
 * reader's chapter-download events) is registered with EventBus while its view lives.
 */
public abstract class BasePresenterImp<V> implements Presenter {
    protected V view;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected final CompositeDisposable compositeDisposable = disposables;
    protected final CompositeDisposable disposable = disposables;

    public BasePresenterImp(V view) {
        this.view = view;
    }

    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        release();
        disposables.dispose();
    }

    /** Called once when the view is created. */
    public void init() {
    }

    /** Called when the view is destroyed, before the subscriptions are disposed. */
    public void release() {
    }

    public void loadData() {
    }

    private boolean hasSubscribers() {
        for (Method m : getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }
}
