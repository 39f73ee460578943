package com.dalberen.fiction.page_dranonex.library_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RemoveBean;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.DailySignTaskInfo;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;

import app.mvp.view.Presenter;
import app.shared.core.base.mvp.PresenterDisposables;
import app.shared.core.base.mvp.PresenterLifecycle;
import app.api.ApiManager;
import app.shared.core.base.network.scheduler.SchedulerProvider;
import app.shared.core.base.network.transformer.MainScheduler;
import app.library.contract.LibraryView;

import d.r.c_2;
import d.r.n_2;

import f.d.a.a.d0;
import f.d.a.a.v;
import f.d.a.a.y;

import g.b.t.a;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Drives the library page: loads the shelf, removes books and decides whether to show the daily
 * sign dialog. Its own requests are held in disposables.
 */
public class LibraryPresenter implements Presenter {
    public a disposables;
    public LibraryView view;

    public LibraryPresenter(LibraryView view) {
        this.view = view;
        this.disposables = new a();
    }

    /**
     * Both requests start at once, so their results may reach the view in either order.
     */
    public void refresh() {
        loadLibrary();

        checkDailySign(false);
    }

    /**
     * One DelVOsBean per selected library id, in the set's iteration order; an empty set still
     * sends a request with an empty list.
     */
    public void removeBooks(HashSet<Integer> selected) {
        List<RemoveBean.DelVOsBean> delVOsBeans = new ArrayList();
        Iterator iterator = selected.iterator();
        while (iterator.hasNext()) {
            Integer libraryId = (Integer) iterator.next();
            RemoveBean.DelVOsBean bean = new RemoveBean.DelVOsBean();
            bean.setLibraryId(libraryId);
            delVOsBeans.add(bean);
        }
        RemoveBean bean = new RemoveBean();
        bean.setDelVOs(delVOsBeans);
        // Network errors here are only printed; the view is not told.
        g.b.t.b disposable = ApiManager.getInstance().getApiService().removeBooks(bean)
                .f(SchedulerProvider.getInstance().applySchedulers())
                .z(response -> onRemoveResponse(response), Throwable::printStackTrace);
        disposables.b(disposable);
    }

    private void onRemoveResponse(HttpResponse response) throws Exception {
        // Codes 0 and 200 take the same branch; any other code shows the server message together
        // with that code.
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.showLoadingFailed();
        } else {
            view.showMessage(response.getMsg(), response.getCode());
        }
    }

    /**
     * On failure the network-error text is shown and the loading dialog is hidden; on success the
     * empty/error view is hidden after the data is passed on.
     */
    public final void loadLibrary() {
        g.b.t.b disposable = ApiManager.getInstance().getApiService().getLibrary()
                .f(SchedulerProvider.getInstance().applySchedulers())
                .f(MainScheduler.transformer())
                .z(data -> {
                    this.onLibraryLoaded(data);
                }, e -> {
                    this.onLoadError(e);
                });
        disposables.b(disposable);
    }

    private void onLoadError(Throwable e) throws Exception {
        view.showEmptyErrorView(Utils.e().getString(R.string.dranonex_txt_net_is_error), "1");
        view.hideLoadingDialog();
        v.l(e.getMessage());
    }

    private void onLibraryLoaded(LibraryData data) throws Exception {
        view.onLoadSuccess(data);
        view.hideEmptyErrorView();
    }

    @Override
    public void showLoading() {
        view.showLoadingDialog();
    }

    /**
     * Goes through PresenterDisposables, not the disposables field that holds this class's own
     * requests.
     */
    @Override
    public void addDisposable(g.b.t.b disposable) {
        PresenterDisposables.addDisposable(this, disposable);
    }

    /**
     * forceShow must not be null, because it is unboxed when the response is handled.
     */
    public void checkDailySign(Boolean forceShow) {
        g.b.t.b disposable = ApiManager.getInstance().getApiService().getDailySignTask()
                .f(SchedulerProvider.getInstance().applySchedulers())
                .z(response -> onDailySignResponse(forceShow, response), e -> v.l(e.getMessage()));
        disposables.b(disposable);
    }

    /**
     * Only code 0 is handled; any other code is dropped without telling the view.
     */
    private void onDailySignResponse(Boolean forceShow, HttpResponse response) throws Exception {
        if (response.getCode() == 0) {
            DailySignTaskInfo info = (DailySignTaskInfo) response.getData();
            // The show-time key embeds the id read under "user_id", e.g. 42 gives
            // "daily_check_show_42".
            int userId = y.b().e("user_id", -1);
            long lastShowTime = y.b().f("daily_check_show_" + userId, 0L);
            // The dialog shows when not yet shown for this check and not signed today, or when forced
            if ((d0.c(lastShowTime) || info.signedToday) && !forceShow) {
                return;
            }
            view.showDailySignTask(info);
        }
    }

    /**
     * Each resume reloads the shelf and re-checks the daily sign without forcing the dialog.
     */
    @Override
    public void onFragmentResume() {
        refresh();
    }

    @Override
    public void subscribe() {
        PresenterLifecycle.subscribe(this);
    }

    @Override
    public void n(n_2 owner) {
        c_2.a(this, owner);
    }

    @Override
    public void onDestroy(n_2 owner) {
        c_2.b(this, owner);
    }

    @Override
    public void onPause(n_2 owner) {
        c_2.c(this, owner);
    }

    @Override
    public void onResume(n_2 owner) {
        c_2.d(this, owner);
    }

    @Override
    public void onStart(n_2 owner) {
        c_2.e(this, owner);
    }

    @Override
    public void onStop(n_2 owner) {
        c_2.f(this, owner);
    }

    @Override
    public void unsubscribe() {
        PresenterLifecycle.unsubscribe(this);
    }
}
