/*
 * Declares message-detail operations: showing a message, toggling edit mode, showing, clearing or
 * changing selected ids one at a time, and reporting a failed delete or a successful mark-as-read.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import app.mvp.view.Presenter;

import java.util.List;

public interface MessageDetailView extends Presenter {
    void showMessageDetail(MessageBean message);

    void setEditMode(boolean editMode);

    void showSelectedIds(List<Integer> selectedIds);

    void clearSelection();

    void updateSelection(Integer id, boolean switcher);

    void onDeleteFail();

    void onMarkReadSuccess();
}
