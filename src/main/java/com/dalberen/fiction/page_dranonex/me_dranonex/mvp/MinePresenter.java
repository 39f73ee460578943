package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import f.d.a.a.k_2;
import f.d.a.a.v;
import com.app.core.base.data.DataManager;
import app.api.ApiManager;
import com.app.core.base.network.result.MainScheduler;
import com.app.core.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ResourceUtils;
import f.h.a.e.i.flags.EmptyHolder;
import f.h.a.e.i.membership.BatchSelectionView;
import f.h.a.e.i.membership.DiscoverBannerView;

import g.b.i_2;
import g.b.t.b;

import java.util.List;

import n.a.a.c_2;

public class MinePresenter extends BasePresenterImp<DiscoverBannerView> implements BatchSelectionView {

    public MinePresenter(DiscoverBannerView view) {
        super(view);

    }
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

    }

    @Override
    public void loadAccountInfo() {
        b disposable = ApiManager.getInstance()
                .getApiService()
                .getAccountInfo()
                .f(SchedulerProvider.getInstance().transformer())
                .z(response -> {
                    handleAccountInfo(response);
                }, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    public void loadUnreadMessages() {
        b disposable = ApiManager.getInstance()
                .getApiService()
                .getUnreadMessages()
                .f(SchedulerProvider.getInstance().transformer())
                .f(MainScheduler.transformer())
                .z(messages -> {
                    handleUnreadList(messages);
                }, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    /**
     * A null wrapper or rejected items skip saving and only refresh the unread count across all
     * message types.
     */
    private void handleNotifyList(int messageType, CommonBeanWrapper commonBeanWrapper) throws Exception {
        if (commonBeanWrapper != null && k_2.c(commonBeanWrapper.items)) {
            saveNotifications(messageType, commonBeanWrapper.items);
        } else {
            updateUnreadFlags(ResourceUtils.getMessageTypes(),false);
        }
    }

    @Override
    public void updateUnreadFlags(List<Integer> types, boolean isRead) {
        // One count covering all the given types goes to refreshUnreadCount. isRead is passed
        // straight to getUnreadCount.
        b disposable = i_2.m(() -> DataManager.getInstance().getUnreadCount(types, isRead))
                .f(SchedulerProvider.getInstance().transformer())
                .z(count -> {
                    handleUnreadCount(count);
                }, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    @Override
    public void initViews() {
        // super.initViews is not called here, and only the unread-message list is requested.
        loadUnreadMessages();
    }

    @Override
    public void loadNotifications(int messageType) {
        // This is the same SpUtils key MessagePresenter uses, so a sync in either place moves the
        // start time for both.
        long latestNotifyTime = SpUtils.getLong("latest_notify_time_" + messageType, 0L);
        b disposable = ApiManager.getInstance()
                .getApiService()
                .getMessageList(messageType, latestNotifyTime, 100, 0)
                .f(SchedulerProvider.getInstance().transformer())
                .f(MainScheduler.transformer())
                .z(commonBeanWrapper -> {
                    handleNotifyList(messageType, commonBeanWrapper);
                }, error -> {
                    v.n(error.getMessage());
                });
        disposables.b(disposable);
    }

    private void handleAccountInfo(HttpResponse accountBeanHttpResponse) throws Exception {
        // Code 0 with null data hides the loading dialog but saves nothing. A non-zero code shows
        // the network error view and leaves the dialog as it is.
        if (accountBeanHttpResponse.getCode() == 0) {
            view.hideLoadingDialog();
            if (accountBeanHttpResponse.getData() != null) {
                SpUtils.saveAccount((AccountBean) accountBeanHttpResponse.getData());
                // The EmptyHolder is handed to c_2.c().o only after the account has been saved.
                c_2.c().o(new EmptyHolder());
            }
        } else {
            view.showEmptyErrorView(Utils.e().getString(R.string.dranonex_txt_net_is_error), "1");
        }
    }


    public final void saveNotifications(int messageType, List<MessageBean> messages) {
        for (MessageBean messageBean : messages) {
            messageBean.setPushMessageType(messageType);
        }
        b disposable = i_2.g(emitter -> {
            emitter.onNext(DataManager.getInstance().saveMessages(messages).booleanValue());
        }).D(g.b.z.a.b())
                .r(g.b.s.c.a.a())
                .z((Boolean isSaved) -> {
                    handleSaveSuccess(isSaved);
                }, (Throwable throwable) -> {
                    handleSaveError(throwable);
                });
        disposables.b(disposable);
        // Update latest item
        long notifyTime = messages.get(0).getNotifyTime();
        // messages.get(0) is taken as the newest and throws on an empty list. The time is stored
        // without waiting for the save to finish.
        SpUtils.put("latest_notify_time_" + messageType, notifyTime);
    }

    private void handleUnreadList(List unreadMessageTypes) throws Exception {
        view.showUnreadMessages(unreadMessageTypes);
    }

    private void handleUnreadCount(Integer count) throws Exception {
        view.refreshUnreadCount(count);
    }

    private void handleSaveSuccess(Boolean aBoolean) throws Exception {
        // After a save, unread counts are refreshed for every message type, not only the saved
        // one.
        updateUnreadFlags(ResourceUtils.getMessageTypes(),false);
    }

    private void handleSaveError(Throwable throwable) throws Exception {
        v.n(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }
}
