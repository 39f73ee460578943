/*
 * The next offset comes from the server rather than from counting. Each reply's offset replaces
 * the stored one, and loadMore sends it back. refresh resets it to 0 first. The request parameters
 * travel as a string map, and the view receives the page together with whether it was full.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.ColumnBookInfo;

import app.api.ApiManager;
import app.shared.core.page.discover.contract.DiscoverListView;
import app.shared.core.page.discover.contract.DiscoverPresenter;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

import java.util.HashMap;

/**
 * The books of one discover column (home page code + column place code), PAGE_SIZE at a time from
 * the offset the last page returned.
 */
public class DiscoverListPresenter extends BasePresenterImp<DiscoverListView> implements DiscoverPresenter {
    public static final int PAGE_SIZE = 20;
    public final int homePageCode;
    public final int columnPlaceCode;
    /**
     * Holds the offset from the last reply. It is cast to int when sent, so a stored 40.7 would go
     * out as "40".
     */
    public double offset = 0;

    public DiscoverListPresenter(DiscoverListView view, int homePageCode, int columnPlaceCode) {
        super(view);
        this.homePageCode = homePageCode;
        this.columnPlaceCode = columnPlaceCode;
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
        // The initial capacity of 4 matches the four parameters put below.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("homepageCode", String.valueOf(homePageCode));
        params.put("placeCode", String.valueOf(columnPlaceCode));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("offset", String.valueOf((int) offset));
        disposables.add(ApiManager.getInstance().getApiService().getColumnBooks(params)
                .map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(info -> onLoaded(refresh, info), t -> view.showEmptyErrorView("", "1")));
    }

    private void onLoaded(boolean refresh, ColumnBookInfo info) {
        // The offset is taken before the size check, so even an empty page moves the cursor to the
        // server's value.
        offset = info.getOffset();
        // A null list counts as 0 items, which gives a has-more flag of false.
        int size = info.getBookInfoItems() == null ? 0 : info.getBookInfoItems().size();
        if (refresh) {
            view.onRefreshSuccess(info.getBookInfoItems(), size >= PAGE_SIZE);
        } else {
            view.onLoadMoreSuccess(info.getBookInfoItems(), size >= PAGE_SIZE);
        }
    }
}
