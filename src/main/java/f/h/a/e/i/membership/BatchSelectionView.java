/*
 * Declares operations to load notifications by count, update unread flags for given ids, and load
 * account info.
 */
package f.h.a.e.i.membership;

import app.mvp.view.Presenter;

import java.util.List;

public interface BatchSelectionView extends Presenter {
    void loadNotifications(int count);

    void updateUnreadFlags(List<Integer> ids, boolean editMode);

    void loadAccountInfo();
}
