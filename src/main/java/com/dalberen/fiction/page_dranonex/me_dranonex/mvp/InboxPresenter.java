/*
 * Tells a NotifySettingView whether system notifications are enabled for a given context, using
 * NotificationHelper. It calls refreshInbox when the lifecycle owner is created.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.zalratec.core.base.util.NotificationHelper;
import f.h.a.e.i.membership.NotifySettingPresenter;
import f.h.a.e.i.membership.NotifySettingView;

public class InboxPresenter implements NotifySettingPresenter {
    public NotifySettingView view;

    public InboxPresenter(NotifySettingView view) {
        this.view = view;
    }

    public void refreshInbox() {
    }

    @Override
    public void loadNotifySetting(Context context) {
        // The result of isNotificationEnabled is passed straight to the view and is not cached.
        view.checkNotifySetting(NotificationHelper.isNotificationEnabled(context));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {  //消息盒子刷新一次数据源
        refreshInbox();

    }
}
