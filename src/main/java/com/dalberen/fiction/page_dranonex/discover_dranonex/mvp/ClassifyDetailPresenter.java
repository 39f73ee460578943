/*
 * Keeps a running offset. refresh resets it to 0 and loads; loadMore loads from where the last
 * page ended. Each reply advances offset by the number of items received. loadLazyData shows the
 * loading dialog and then refreshes.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;

import app.api.ApiManager;
import app.shared.core.page.discover.contract.ClassifyPresenter;
import app.shared.core.page.discover.contract.ClassifyView;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

/**
 * The books of one category tag (cid) and type, PAGE_SIZE at a time. A full page means more may
 * follow.
 */
public class ClassifyDetailPresenter extends BasePresenterImp<ClassifyView> implements ClassifyPresenter {
    public static final int PAGE_SIZE = 20;
    public final int tagId;
    public final int typeId;
    /**
     * Holds the count of items received so far, which is sent as the next request's offset.
     */
    public int offset = 0;

    public ClassifyDetailPresenter(ClassifyView view, int tagId, int typeId) {
        super(view);
        this.tagId = tagId;
        this.typeId = typeId;
    }

    @Override
    public void loadLazyData() {
        view.showLoadingDialog();
        refresh();
    }

    @Override
    public void refresh() {
        offset = 0;
        load(true);
    }

    @Override
    public void loadMore() {
        load(false);
    }

    private void load(boolean refresh) {
        disposables.add(ApiManager.getInstance().getApiService().getCategoryItems(tagId, typeId, PAGE_SIZE, offset)
                .map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(wrapper -> onLoaded(refresh, wrapper), t -> view.showEmptyErrorView("", "1")));
    }

    private void onLoaded(boolean refresh, CommonBeanWrapper<DiscoverItemBean> wrapper) {
        // A null item list counts as 0, so offset does not move and the has-more flag is false.
        int size = wrapper.items == null ? 0 : wrapper.items.size();
        // For example, after 20 items and then 20 more, the third request asks from offset 40.
        offset += size;
        if (refresh) {
            // With 20 items the has-more flag is true; with 7 it is false.
            view.onRefreshSuccess(wrapper.items, size >= PAGE_SIZE);
        } else {
            view.onLoadMoreSuccess(wrapper.items, size >= PAGE_SIZE);
        }
    }
}
