/*
 * Backs the "me" screen. It loads account info and stores it, loads discover banners, syncs push
 * messages for each type into local storage and reports an unread count to a DiscoverBannerView.
 * loadNotifications asks for messages newer than the stored latest_notify_time for the type.
 * Non-empty results are saved and the time advanced, and either way updateUnreadFlags recomputes
 * the count over all types from ResourceUtils.getMessageTypes. initViews loads only the banners;
 * account info and notifications load only when callers request them.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.core.base.data.DataManager;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ResourceUtils;
import f.h.a.e.i.flags.EmptyHolder;
import f.h.a.e.i.membership.BatchSelectionView;
import f.h.a.e.i.membership.DiscoverBannerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenterImp<DiscoverBannerView> implements BatchSelectionView {

    public MinePresenter(DiscoverBannerView view) {
        super(view);

    }
    @Override
    public void onFragmentResume() {
        // Only delegates to the base class.
        super.onFragmentResume();

    }

    @Override
    public void loadAccountInfo() {
        // Success goes through handleAccountInfo. An error hides the loading dialog and shows the
        // network-error view.
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    handleAccountInfo(response);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.hideLoadingDialog();
                    view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
                });
        disposables.add(disposable);
    }

    public void loadUnreadMessages() {
        // Fetches discover banners, whatever the name says, and passes the data to showBanners;
        // errors are only printed.
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getDiscoverBanners().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(messages -> {
                    handleUnreadList(messages);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void handleNotifyList(int messageType, CommonBeanWrapper commonBeanWrapper) throws Exception {
        // A null wrapper or empty items skip saving and go straight to recomputing the unread
        // count.
        if (commonBeanWrapper != null && CollectionUtils.isNotEmpty(commonBeanWrapper.items)) {
            saveNotifications(messageType, commonBeanWrapper.items);
        } else {
            updateUnreadFlags(ResourceUtils.getMessageTypes(),false);
        }
    }

    @Override
    public void updateUnreadFlags(List<Integer> types, boolean isRead) {
        // Counts unread messages over the given types with the flag as passed, and shows the
        // result with showBannerPosition.
        Disposable disposable = Observable.fromCallable(() -> DataManager.getInstance().getUnreadCount(types, isRead))
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(count -> {
                    handleUnreadCount(count);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    @Override
    public void initViews() {
        loadUnreadMessages();
    }

    @Override
    public void loadNotifications(int messageType) {
        // This key is the same "latest_notify_time_" key that MessagePresenter uses, so both
        // presenters advance one stored time per type.
        long latestNotifyTime = SpUtils.getLong("latest_notify_time_" + messageType, 0L);
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getPushMessages(messageType, latestNotifyTime, 100, 0).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(commonBeanWrapper -> {
                    handleNotifyList(messageType, commonBeanWrapper);
                }, error -> {
                    // Errors are only logged; the unread count is not recomputed.
                    LogUtils.e(error.getMessage());
                });
        disposables.add(disposable);
    }

    private void handleAccountInfo(HttpResponse accountBeanHttpResponse) throws Exception {
        // Only code 0 hides the loading dialog; any other code shows the network-error view.
        if (accountBeanHttpResponse.getCode() == 0) {
            view.hideLoadingDialog();
            // Null data with code 0 skips both the save and the sticky event.
            if (accountBeanHttpResponse.getData() != null) {
                SpUtils.saveAccount((AccountBean) accountBeanHttpResponse.getData());
                // The EmptyHolder is handed to EventBus.getDefault().postSticky only after the account has
                // been saved.
                EventBus.getDefault().postSticky(new EmptyHolder());
            }
        } else {
            view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
        }
    }


    public final void saveNotifications(int messageType, List<MessageBean> messages) {
        for (MessageBean messageBean : messages) {
            messageBean.setPushMessageType(messageType);
        }
        // Update latest item
        long notifyTime = messages.get(0).getNotifyTime();
        // messages.get(0) is taken as the newest and throws on an empty list. The time is stored
        // only once the save has finished.
        Disposable disposable = Observable.<Boolean>create(emitter -> {
            emitter.onNext(DataManager.getInstance().saveMessages(messages).booleanValue());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean isSaved) -> {
                    // The time is written whenever the save completes, even when it returns false.
                    SpUtils.put("latest_notify_time_" + messageType, notifyTime);
                    // After each completed save, the unread count is recomputed over all message
                    // types.
                    handleSaveSuccess(isSaved);
                }, (Throwable throwable) -> {
                    handleSaveError(throwable);
                });
        disposables.add(disposable);
    }

    private void handleUnreadList(List unreadMessageTypes) throws Exception {
        view.showBanners(unreadMessageTypes);
    }

    private void handleUnreadCount(Integer count) throws Exception {
        view.showBannerPosition(count);
    }

    private void handleSaveSuccess(Boolean aBoolean) throws Exception {
        updateUnreadFlags(ResourceUtils.getMessageTypes(),false);
    }

    private void handleSaveError(Throwable throwable) throws Exception {
        // Save errors are logged and shown, and the unread count is not recomputed.
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }
}
