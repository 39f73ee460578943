/*
 * Manages the messages of one message type. It pages them from local DataManager storage, syncs
 * new push messages from the API into that storage, deletes messages and marks them read, and
 * reports unread counts to a MessageListView. initViews starts the sync through onMarkReadSuccess,
 * which asks for messages newer than the stored latest_notify_time for this type. saveMessages
 * stores them, and every outcome then reaches clearSelection, which resets pageOffset, reloads the
 * first page and refreshes unread counts. pageOffset is shared state: clearSelection resets it,
 * and each page received advances it. The create-based calls run DataManager work on Schedulers.io
 * and handle results on the Android main thread.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.core.base.data.DataManager;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.SpUtils;
import f.h.a.e.i.membership.MessageDetailView;
import f.h.a.e.i.membership.MessageListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:未读消息列表的数据获取
 * 备注:一堆的请求
 */
public class MessagePresenter extends BasePresenterImp<MessageListView> implements MessageDetailView {
    /**
     * Number of messages already delivered to the view, used as the query offset for the next
     * page.
     */
    public int pageOffset = 0;
    /**
     * Fixed for each presenter: it tags saved messages and is part of the latest_notify_time key.
     */
    public final int messageType;

    public MessagePresenter(MessageListView view, int messageType) {
        super(view);
        this.messageType = messageType;
    }

    public void reloadMessages() {
        // Reads the page at the current pageOffset. Whether it replaces or extends the list
        // depends on pageOffset being 0.
        Disposable disposable = Observable.fromCallable(this::fetchMessages)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(messages -> {
                    handleMessageList(messages);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private List fetchMessages() throws Exception {
        // The page size of 20 here must match the 20 that handleMessageList uses to decide if more
        // pages exist.
        return DataManager.getInstance().queryMessages(messageType, 20, pageOffset);
    }

    private void handleMessageList(List<MessageBean> messageList) throws Exception {
        if (pageOffset == 0) {
            // Example: 20 rows give true for more pages; 7 rows give false.
            view.onRefreshSuccess(messageList, messageList.size() < 20 ? false : true);
        } else {
            view.onLoadMoreSuccess(messageList, messageList.size() < 20 ? false : true);
        }
        // Example: after pages of 20 and 7, pageOffset is 27.
        pageOffset += messageList.size();
    }

    @Override
    public void showSelectedIds(List<Integer> idList) {
        // Deletes the given ids in storage. A true result passes the same ids to showUnreadIds, a
        // false result shows nothing, and an error shows its message.
        Disposable disposable = Observable.<Boolean>create(emitter -> {
            emitter.onNext(DataManager.getInstance().deleteMessages(idList).booleanValue());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean delete) -> {
                    handleDeleteResult(idList, delete);
                }, throwable -> {
                    handleError(throwable);
                });
        disposables.add(disposable);
    }

    @Override
    public void onDeleteFail() {
        // Reloads from the current pageOffset; the offset is not reset here.
        reloadMessages();
    }

    @Override
    public void showMessageDetail(MessageBean messageBean) {
        Disposable disposable = Observable.<Boolean>create(emitter -> {
            // Marks one message read in storage and passes the boolean result to
            // view.setRefreshing.
            emitter.onNext(DataManager.getInstance().markRead(messageBean));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean isRead) -> {
                    handleMarkReadResult(isRead);
                });
        disposables.add(disposable);
    }

    @Override
    public void clearSelection() {
        // Resetting the offset makes the reload arrive through onRefreshSuccess, replacing the
        // list.
        pageOffset = 0;
        reloadMessages();
        // Unread counts are refreshed for items 1 and 0, each with its own request.
        updateSelection(1, false);
        updateSelection(0, false);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        Disposable disposable = Observable.<Boolean>create(emitter -> {
            // Runs markAllRead for this type with the given flag and passes its boolean to
            // setRefreshing through handleReadResult.
            emitEditMode(isEditMode, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean isReadmode) -> {
                    handleReadResult(isReadmode);
                });
        disposables.add(disposable);
    }

    @Override
    public void onMarkReadSuccess() {
        // With no stored time the default is 0, so the first sync asks from time 0; each request
        // takes up to 100 messages from offset 0.
        long latestNotifyTime = SpUtils.getLong("latest_notify_time_" + messageType, 0L);
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getPushMessages(messageType, latestNotifyTime, 100, 0).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::handleMessageWrapper, throwable -> {
                    handleLoadError(throwable);
                });
        disposables.add(disposable);
    }

    @Override
    public void updateSelection(Integer item, boolean isChecked) {
        // getUnreadCount takes a list, so the single item is wrapped; the count is then reported
        // with that same item.
        List targetList = new ArrayList();
        targetList.add(item);
        Disposable disposable = Observable.fromCallable(() -> DataManager.getInstance().getUnreadCount(targetList, isChecked))
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(count -> {
                    handleUnreadCount(item, count);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /*************************************** Inner ***************************************/

    private void handleUnreadCount(Integer type, Integer noReadNum) throws Exception {

        view.refreshNoReadMsgSize(type, noReadNum);
    }

    private void handleMessageWrapper(CommonBeanWrapper commonBeanWrapper) throws Exception {
        // Non-empty items are saved first, and the list is rebuilt after the save through
        // handleSaveResult. A null wrapper, or items that CollectionUtils.isNotEmpty rejects, rebuild the list right
        // away.
        if (commonBeanWrapper != null && CollectionUtils.isNotEmpty(commonBeanWrapper.items)) {
            saveMessages(commonBeanWrapper.items);
        } else {
            // 如果消息是空，则检查是否有未读消息
            clearSelection();
        }
    }

    private void handleDeleteResult(List<Integer> selectedIds, Boolean deleteResult) throws Exception {
        // A false result gives the user no feedback.
        if (deleteResult) {
            view.showUnreadIds(selectedIds);
            view.showMessage(R.string.dranonex_del_success);
        }
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        clearSelection();
    }

    private void handleSaveResult(Boolean success) throws Exception {
        clearSelection();
    }

    private void handleSaveError(Throwable throwable) throws Exception {
        clearSelection();
    }

    private void handleMarkReadResult(Boolean isRead) throws Exception {
        view.setRefreshing(isRead);
    }

    private void emitEditMode(boolean isReadModeEnabled, ObservableEmitter emitter) throws Exception {
        emitter.onNext(DataManager.getInstance().markAllRead(messageType, isReadModeEnabled));
    }

    private void handleReadResult(Boolean isClicked) throws Exception {

        view.setRefreshing(isClicked);
    }

    private void handleError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    public final void saveMessages(List<MessageBean> messages) {
        // Every message is tagged with this presenter's type before it is saved.
        for (MessageBean messageBean : messages) {
            messageBean.setPushMessageType(messageType);
        }
        // Update latest item
        long notifyTime = messages.get(0).getNotifyTime();
        // messages.get(0) is taken as the newest and throws on an empty list. The time is written
        // only after the save reports success.
        Disposable disposable = Observable.<Boolean>create(emitter -> {
            emitter.onNext(DataManager.getInstance().saveMessages(messages).booleanValue());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                            // A false result leaves the stored time unchanged, so the next sync
                            // asks for the same messages again.
                            if (success) {
                                SpUtils.put("latest_notify_time_" + messageType, notifyTime);
                            }
                            // Success, false and error all lead to clearSelection, so the list
                            // reloads after any save.
                            handleSaveResult(success);
                        },
                        throwable -> handleSaveError(throwable));
        disposables.add(disposable);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The loading dialog is shown before the sync starts; the list is then loaded through
        // clearSelection once the sync finishes.
        view.showLoadingDialog();
        onMarkReadSuccess();
    }
}
