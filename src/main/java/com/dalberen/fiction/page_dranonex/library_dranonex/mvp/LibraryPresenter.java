/*
 * Drives the library screen. refresh fetches the shelf data and the daily sign-in task, and
 * removeBooks sends a deletion request; each is an RxJava request whose Disposable is kept in the
 * disposables field. Results go back through LibraryView: loaded data goes to onLoadSuccess, a
 * failure shows the network-error text, and the sign-in dialog appears only under the rule in
 * onDailySignResponse. The lifecycle overrides pass straight through to the Presenter defaults.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import io.reactivex.disposables.Disposable;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RemoveBean;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.DailySignTaskInfo;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;

import app.mvp.view.Presenter;
import app.mvp.view.FragmentLifecycleHelper;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.library.contract.LibraryView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zalratec.app.base.util.SpUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class LibraryPresenter implements Presenter {
    /**
     * Each request started by removeBooks, loadLibrary and checkDailySign is added here, so
     * disposing this container cancels any of them still in flight.
     */
    public CompositeDisposable disposables;
    public LibraryView view;

    public LibraryPresenter(LibraryView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * The sign-in check passes false, so the dialog stays hidden once it has been shown today or
     * today is already signed.
     */
    public void refresh() {
        loadLibrary();

        checkDailySign(false);
    }

    /**
     * Wraps each selected libraryId in a DelVOsBean and sends them all in one RemoveBean. An empty
     * set still sends a request with an empty list, and HashSet order is not fixed, so the list
     * order is arbitrary.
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
        // Only the io transformer is applied here, unlike loadLibrary, so onRemoveResponse runs
        // wherever that transformer delivers. Errors are only printed.
        Disposable disposable = ApiManager.getInstance().getApiService().removeBooks(bean)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> onRemoveResponse(response), Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void onRemoveResponse(HttpResponse response) throws Exception {
        // Codes 0 and 200 both take the first branch, and any other code shows the server message
        // together with that code.
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.showLoadingFailed();
        } else {
            view.showMessage(response.getMsg(), response.getCode());
        }
    }

    public final void loadLibrary() {
        // Unwraps the response to its data before the transformers, then applies the io
        // transformer and the MainScheduler transformer in that order.
        Disposable disposable = ApiManager.getInstance().getApiService().getLibraryData().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(data -> {
                    this.onLibraryLoaded(data);
                }, e -> {
                    this.onLoadError(e);
                });
        disposables.add(disposable);
    }

    private void onLoadError(Throwable e) throws Exception {
        // The "1" argument is passed to the view unchanged, and the dialog opened by showLoading
        // is closed on failure.
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
        view.hideLoadingDialog();
        LogUtils.d(e.getMessage());
    }

    private void onLibraryLoaded(LibraryData data) throws Exception {
        // The data reaches the view before the empty/error view is hidden, so an earlier failure
        // placeholder clears only once content has arrived.
        view.onLoadSuccess(data);
        view.hideEmptyErrorView();
    }

    @Override
    public void showLoading() {
        view.showLoadingDialog();
    }

    /**
     * Goes through FragmentLifecycleHelper, not the disposables field that holds this class's own
     * requests.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        FragmentLifecycleHelper.addDisposable(this, disposable);
    }

    /**
     * forceShow is unboxed only when the dialog was already shown today or today is signed, and a
     * null value there throws.
     */
    public void checkDailySign(Boolean forceShow) {
        Disposable disposable = ApiManager.getInstance().getApiService().getDailySignTask()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> onDailySignResponse(forceShow, response), e -> LogUtils.d(e.getMessage()));
        disposables.add(disposable);
    }

    private void onDailySignResponse(Boolean forceShow, HttpResponse response) throws Exception {
        // Only code 0 counts here, whereas removeBooks also accepts 200. The data is cast to
        // DailySignTaskInfo, so any other payload type fails with ClassCastException.
        if (response.getCode() == 0) {
            DailySignTaskInfo info = (DailySignTaskInfo) response.getData();
            // With no stored user_id the key becomes "daily_check_show_-1". With no stored time,
            // lastShowTime is 0, which is the epoch and so is never today.
            int userId = SpUtils.getInt("user_id", -1);
            long lastShowTime = SPUtils.getInstance().getLong("daily_check_show_" + userId, 0L);
            // The dialog shows when not yet shown for this check and not signed today, or when forced
            if ((TimeUtils.isToday(lastShowTime) || info.signedToday) && !forceShow) {
                return;
            }
            view.showDailySignTask(info);
        }
    }

    @Override
    public void onFragmentResume() {
        // Every resume reloads the library and checks the sign-in task again.
        refresh();
    }

    @Override
    public void subscribe() {
        FragmentLifecycleHelper.subscribe(this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // These lifecycle overrides add nothing; each one defers to the Presenter interface
        // default.
        Presenter.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Presenter.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Presenter.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Presenter.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Presenter.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Presenter.super.onStop(owner);
    }

    @Override
    public void unsubscribe() {
        FragmentLifecycleHelper.unsubscribe(this);
    }
}
