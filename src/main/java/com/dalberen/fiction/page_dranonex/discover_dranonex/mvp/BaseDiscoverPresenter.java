/*
 * loadData fetches the column list for homepageCode. onColumnsLoaded then passes the banners and
 * columns to the view and ends the refresh before it starts one details request per column. Those
 * requests run independently, so column details may reach updateColumnDetails in any order. Every
 * subscription is added to the shared disposables.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;

import app.api.ApiManager;
import app.main.core.feature.discover.contract.DiscoverIndexPresenterContract;
import app.main.core.feature.discover.contract.DiscoverIndexViewContract;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

/**
 * One discover page (homepageCode): banners and column headers first, then each column's books,
 * which the view merges into the column with the same placeCode and name.
 */
public class BaseDiscoverPresenter extends BasePresenterImp<DiscoverIndexViewContract> implements DiscoverIndexPresenterContract {
    public final int homepageCode;

    public BaseDiscoverPresenter(DiscoverIndexViewContract view, int homepageCode) {
        super(view);
        this.homepageCode = homepageCode;
    }

    @Override
    public void loadData() {
        // The column list request gets homepageCode as a string, while getColumnDetails below gets
        // it as an int.
        disposables.add(ApiManager.getInstance().getApiService().getDiscoverColumns(String.valueOf(homepageCode))
                .map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onColumnsLoaded, t -> view.onNetworkError()));
    }

    private void onColumnsLoaded(DiscoverColumnBean bean) {
        view.showBanners(bean.getBanners());
        view.showColumns(bean.getList());
        // The refresh ends before any column details arrive, so headers appear first and the books
        // fill in later.
        view.onRefreshComplete();
        // A null column list stops the method here, after the view has already received it.
        if (bean.getList() == null) return;
        for (DiscoverColumnBean.Column column : bean.getList()) {
            disposables.add(ApiManager.getInstance().getApiService().getColumnDetails(homepageCode, column.getPlaceCode())
                    .map(HttpResponse::getData)
                    .compose(SchedulerProvider.getInstance().io())
                    .subscribe(view::updateColumnDetails, Throwable::printStackTrace));
        }
    }
}
