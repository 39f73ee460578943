package com.dalberen.fiction.page_dranonex.discover_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.core.base.data.DataManager;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.util.ResourceUtils;
import com.zalratec.app.base.util.SpUtils;
import app.common.core.page.discover.contract.IDiscoverTabPresenter;
import app.common.core.page.discover.contract.IDiscoverTabView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;

import java.util.List;

/**
 * Presenter for the discover tab. Every subscription goes into disposables, so it is released
 * together with the presenter's other work.
 */
public class DiscoverTabPresenter extends BasePresenterImp<IDiscoverTabView> implements IDiscoverTabPresenter {
    public DiscoverTabPresenter(IDiscoverTabView view) {
        super(view);
    }

    @Override
    public void showLoadingAndLoad() {
        view.showLoadingDialog();
        loadItems();
    }

    @Override
    public void loadItems() {
        Disposable disposable = ApiManager
                .getInstance()
                .getApiService()
                .getDiscoverTabs().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onListLoaded, this::onLoadError);
        disposables.add(disposable);
    }

    @Override
    public void deleteMessages(List<Integer> ids, boolean isDeleteAll) {
        // Despite its name this counts the stored messages of the given types whose read flag is
        // isDeleteAll (false: the unread ones). fromCallable defers the database query until
        // subscription, so it runs on the io scheduler rather than on the caller's thread. The
        // returned count goes to view.showInboxRedDot.
        Disposable disposable = Observable.fromCallable(() -> DataManager.getInstance().getUnreadCount(ids, isDeleteAll))
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onPushResult, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    @Override
    public void loadMessagesByType(int type) {
        // The cursor is stored per message type under "latest_notify_time_" + type. It is 0 when
        // nothing has been stored yet, and it is sent with 100 and 0 to getMessages.
        long lastNotifyTimeValue = SpUtils.getLong("latest_notify_time_" + type, 0L);
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getPushMessages(type, lastNotifyTimeValue, 100, 0).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe((response) -> this.onWrapperLoaded(type, response), (throwable) -> LogUtils.e(throwable.getMessage()));
        disposables.add(disposable);
    }

    private void onWrapperLoaded(final int type, CommonBeanWrapper wrapper) throws Exception {
        // Only a non-null wrapper whose items pass CollectionUtils.isNotEmpty is stored. Every other response goes
        // straight to deleting ResourceUtils.getMessageTypes().
        if (wrapper != null && CollectionUtils.isNotEmpty(wrapper.items)) {
            pushMessages(type, wrapper.items);
        } else {
            deleteMessages(ResourceUtils.getMessageTypes(), false);
        }
    }

    /**
     * The type is stamped on every bean before insertion, so the stored rows carry the type they
     * were fetched for.
     */
    public final void pushMessages(final int type, List<MessageBean> messageBeans) {
        for (MessageBean messageBean : messageBeans) {
            messageBean.setPushMessageType(type);
        }
        // The first bean's notify time becomes this type's cursor for the next loadMessagesByType
        // call. It is written once the insert has reported back.
        long newLatestNotifyTime = messageBeans.get(0).getNotifyTime();
        Disposable disposable = Observable.<Boolean>create(emitter -> emitter.onNext(DataManager.getInstance().saveMessages(messageBeans).booleanValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isSuccess) -> {
                    SpUtils.put("latest_notify_time_" + type, newLatestNotifyTime);
                    this.onMessagesSaved(isSuccess);
                }, (e) -> this.onSaveError(e));
        disposables.add(disposable);
    }

    /**
     * Deletion follows the insert whatever Boolean the insert returned.
     */
    private void onMessagesSaved(Boolean success) throws Exception {
        deleteMessages(ResourceUtils.getMessageTypes(), false);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    private void onPushResult(Integer i) throws Exception {
        view.showInboxRedDot(i);
    }

    private void onListLoaded(List list) throws Exception {
        ((IDiscoverTabView) view).showTabs(list);
        ((IDiscoverTabView) view).hideEmptyErrorView();
    }

    private void onLoadError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentDestroy() {

    }
}
