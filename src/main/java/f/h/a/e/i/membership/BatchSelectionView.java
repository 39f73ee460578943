package f.h.a.e.i.membership;

import app.mvp.view.Presenter;

import java.util.List;

/**
 * Extends Presenter. DiscoverBannerView uses it as its type parameter.
 */
public interface BatchSelectionView extends Presenter {
    void setSelectedCount(int count);

    void updateSelectionState(List<Integer> ids, boolean editMode);

    void onDeleteBatchSuccess();
}
