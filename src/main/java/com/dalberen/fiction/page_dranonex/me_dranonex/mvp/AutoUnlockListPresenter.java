/*
 * Lists the books' auto-unlock settings page by page from the API and turns auto-unlock on or off
 * for one book, reporting results to an AutoUnlockView. pageIndex is an item offset, not a page
 * number. loadFirstPage resets it to 0, getAutoUnlockConfigs receives it with pageSize, and
 * handleListResult advances it by the number of items returned, so loadNextPage carries on where
 * the last page ended. Each switch result is stored in SpUtils under a per-book key. All
 * subscriptions are kept in one CompositeDisposable.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import com.zalratec.app.base.util.SpUtils;
import f.h.a.e.i.membership.AutoUnlockPresenter;
import f.h.a.e.i.membership.AutoUnlockView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述:章节自动解锁的列表加载
 */
public class AutoUnlockListPresenter implements AutoUnlockPresenter {
    /**
     * Holds every subscription made by loadList and switchAutoUnlock.
     */
    public CompositeDisposable disposables;
    public AutoUnlockView view;
    /**
     * Offset of the next item to request: handleListResult adds the size of each page received.
     */
    public int pageIndex = 0;
    /**
     * A page shorter than this is taken to mean the list has no more items.
     */
    public int pageSize = 30;

    public AutoUnlockListPresenter(AutoUnlockView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadFirstPage() {
        // With pageIndex at 0, handleListResult calls onRefreshSuccess instead of
        // onLoadMoreSuccess.
        pageIndex = 0;
        loadList();
    }

    @Override
    public void switchAutoUnlock(int position, int bookId, int isSwitchOn) {
        view.showLoadingDialog();
        // isSwitchOn equal to 1 means turning on; handleSwitchResult treats any other value as
        // turning off.
        Disposable subscribe =
                ApiManager.getInstance()
                        .getApiService()
                        .setAutoUnlock(bookId, isSwitchOn)
                        .compose(SchedulerProvider.getInstance().io())
                        .subscribe(httpResponse -> handleSwitchResult(
                                isSwitchOn, bookId, position, httpResponse)
                                , throwable -> handleSwitchError(throwable)
                        );
        disposables.add(subscribe);
    }

    /**
     * Requests pageSize items from pageIndex. The result handler reads pageIndex again, so the
     * offset must not change while a request is in flight.
     */
    public void loadList() {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getAutoUnlockConfigs(pageIndex, pageSize).map(HttpResponse::getData)
                .compose(MainScheduler.get())
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(
                        historyBeans -> {
                            handleListResult(historyBeans);
                        }, error -> {
                            handleLoadError(error);
                        }
                );
        disposables.add(disposable);
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        // Shows the empty/error view with an empty message and logs only the throwable's cause,
        // which can be null.
        view.showEmptyErrorView("", "1");
        LogUtils.e(throwable.getCause());
    }

    private void handleSwitchResult(int isSwitchOn, int bookId, int position, HttpResponse httpResponse) throws Exception {
        // The Adjust event is tracked for every switch-on response, before the response code is
        // checked.
        if (isSwitchOn == 1) {
            AdjustTracker.trackAdjustEvent(EventLabels.autoUnlockChapter);
        }
        view.hideEmptyErrorView();
        // Codes 0 and 200 both count as success; any other code shows the server message together
        // with its code.
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            // Example: bookId 42 with isSwitchOn 1 stores true under "is_auto_unlock_42".
            SpUtils.put("is_auto_unlock_"+bookId,Boolean.valueOf(isSwitchOn == 1));
            // Only turning off shows a message; turning on reports only onSwitchAutoUnlockSuccess.
            if (isSwitchOn != 1) {
                view.showMessage(R.string.dranonex_auto_unlock_turn_off);
            }
            view.onSwitchAutoUnlockSuccess(position);
        } else {
            view.showMessage(httpResponse.getMsg(),httpResponse.getCode());
        }

    }

    private void handleSwitchError(Throwable throwable) throws Exception {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());
    }

    private void handleListResult(CommonBeanWrapper historyBeans) throws Exception {
        if (pageIndex == 0) {
            // The second argument is true only for a full page. Example: with pageSize 30, 30
            // items gives true and 12 items gives false.
            view.onRefreshSuccess(historyBeans.items, historyBeans.items.size() < pageSize ? false : true);
        } else {
            view.onLoadMoreSuccess(historyBeans.items, historyBeans.items.size() < pageSize ? false : true);
        }
        // Example: after a first page of 30 items pageIndex is 30, and the next request starts
        // from there.
        pageIndex += historyBeans.items.size();
    }

    @Override
    public void loadNextPage() {
        loadList();
    }
}
