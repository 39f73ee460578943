/*
 * Presenter contract with one call that loads the notification setting using a Context.
 */
package f.h.a.e.i.membership;

import android.content.Context;

import app.mvp.view.Presenter;

public interface NotifySettingPresenter extends Presenter {

    void loadNotifySetting(Context context);
}
