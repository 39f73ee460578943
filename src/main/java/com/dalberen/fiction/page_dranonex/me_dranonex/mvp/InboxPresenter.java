package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import android.content.Context;

import d.r.n_2;

import com.app.core.base.utils.NotificationUtils;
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
        // The current notification setting is read on every call and nothing is cached.
        view.checkNotifySetting(NotificationUtils.isNotificationEnabled(context));
    }

    @Override
    public void n(n_2 owner) {  //消息盒子刷新一次数据源
        // The owner is not used here.
        refreshInbox();

    }
}
