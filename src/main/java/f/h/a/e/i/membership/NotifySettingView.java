/*
 * View contract told through one boolean callback whether notifications are open.
 */
package f.h.a.e.i.membership;

import app.mvp.view.ErrorLoadingView;

public interface NotifySettingView extends ErrorLoadingView<NotifySettingPresenter> {
    void checkNotifySetting(boolean open);
}
