/*
 * Keeps a locally stored message list for a view in step with server push messages, reading the
 * local store 20 rows at a time. initViews starts the sync for type 0. It reads the newest stored
 * message and sends its notify time to the server. It stores the returned items tagged with the
 * type, then reloads the local list from the start. Each failure or empty result in that sync
 * chain still ends in a local reload, and a failed read of the newest message falls back to a
 * notify time of 0. The shared offset field decides whether a local page replaces the view's list
 * or is appended to it.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.core.base.data.DataManager;
import app.mvp.view.FragmentLifecycleHelper;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import f.h.a.e.i.membership.MessageRefreshView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationPresenter extends BasePresenterImp<MessageRefreshView> implements Presenter {
    /**
     * Counts rows already handed to the view; 0 means the next result replaces the list. It
     * advances only when a query result arrives, so loads started before that all read the same
     * offset.
     */
    public int offset = 0;

    protected NotificationPresenter() {
        super(null);
    }

    public void loadPage(final int type) {
        // Reads up to 20 rows from offset. The has-more flag is true only for a full page: 20 rows
        // gives true, 13 gives false. When the total is an exact multiple of 20, one extra load
        // returns an empty page.
        Disposable disposable = Observable.fromCallable(() -> DataManager.getInstance()
            .queryMessages(type, 20, offset))
            .compose(SchedulerProvider.getInstance().io())
            .subscribe(dbMessages -> {
                if (offset == 0) {
                    view.onRefreshSuccess(dbMessages,
                        !(dbMessages.size() < 20));
                } else {
                    view.onLoadMoreSuccess(dbMessages,
                        !(dbMessages.size() < 20));
                }
                // Advanced after the view callback, so the branch above sees the offset from
                // before this page. Example: offset 0 with 20 rows goes to onRefreshSuccess and
                // gives offset 20, then 5 more rows go to onLoadMoreSuccess and give offset 25.
                offset += dbMessages.size();
            }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    public void reloadPage(int type) {
        // Resetting first makes the query start at row 0 and routes its result to
        // onRefreshSuccess.
        offset = 0;
        loadPage(type);
    }

    public void loadPushMessages(final int page) {
        Disposable disposable = Observable
            .create((ObservableOnSubscribe<MessageBean>) subscriber -> {
                // The page argument is used as a message type throughout this chain, and the same
                // value is stamped on saved messages and passed to reloadPage. A null result makes
                // RxJava 2's emitter signal an error, which leads to retryLoadNotifications.
                MessageBean pushMessage = DataManager.getInstance().getLatestMessage(page);
                subscriber.onNext(pushMessage);
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                pushMessage -> loadByNotifyTime(page, pushMessage),
                throwable -> {
                    // Any failure to read the newest message, including a null one, restarts the
                    // server request with notify time 0.
                    retryLoadNotifications(page, throwable);
                });
        compositeDisposable.add(disposable);
    }

    private void loadByNotifyTime(final int page, final MessageBean pushMessage) throws Exception {
        long notifyTime = pushMessage.getNotifyTime();
        // The newest stored message's notify time becomes the notifyTime argument of the server
        // request.
        loadNotificationsSince(page, notifyTime);
    }

    private void retryLoadNotifications(final int page, final Throwable error) throws Exception {
        long notifyTime = 0L;
        loadNotificationsSince(page, notifyTime);
    }

    public void loadNotificationsSince(final int page, final long notifyTime) {
        // Only the response data reaches handleNotificationPage. Network or mapping errors go to
        // onNotificationError, which logs them and still reloads the local list.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .getPushMessages(page, notifyTime, 100, 0).map(HttpResponse::getData)
            .compose(SchedulerProvider.getInstance().io())
            .compose(MainScheduler.get())
            .subscribe(commonBeanWrapper -> handleNotificationPage(page, commonBeanWrapper),
                throwable -> {onNotificationError(page, throwable);});
        compositeDisposable.add(disposable);
    }

    private void handleNotificationPage(final int page, CommonBeanWrapper commonBeanWrapper)
        throws Exception {
        // With a null wrapper, or items that CollectionUtils.isNotEmpty rejects, nothing is saved and the local list is
        // just reloaded.
        if (commonBeanWrapper == null || !CollectionUtils.isNotEmpty(
            commonBeanWrapper.items)) {
            reloadPage(page);
            return;
        }
        // Non-empty items are saved. The reload then happens in onPushMarked or onPushMarkError,
        // so the local query runs only after the save finishes.
        saveMessages(page, commonBeanWrapper.items);
    }

    public final void saveMessages(final int page,
        final List<com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean> messages) {
        // Each item is stamped with the type before saving, changing the caller's objects on the
        // calling thread, so a later queryMessages for that type can match them.
        for (MessageBean rec : messages) {
            rec.setPushMessageType(page);
        }
        Disposable disposable = Observable
            .create((ObservableOnSubscribe<Boolean>) emitter -> {
                // The boolean from the save is passed on but not used, so success and failure both
                // just reload the list.
                Boolean markSuccess = DataManager.getInstance().saveMessages(messages);
                emitter.onNext(markSuccess);
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                aBoolean -> onPushMarked(page, aBoolean),
                throwable -> onPushMarkError(page, throwable));
        compositeDisposable.add(disposable);
    }

    private void onPushMarked(int type, boolean pushMarked) throws Exception {
        reloadPage(type);
    }

    private void onPushMarkError(int type, Throwable throwable) throws Exception {
        reloadPage(type);
    }

    private void onNotificationError(final int type, final Throwable error) throws Exception {
        // Only the error message is logged before falling back to the local list.
        LogUtils.e(error.getMessage());
        reloadPage(type);
    }

    @Override
    public void initViews() {
        FragmentLifecycleHelper.onFragmentVisible(this);
        // Starts the push-sync chain for type 0, which ends in a local refresh.
        loadPushMessages(0);
    }
}
