/*
 * Fetches the bikini-bottom info from the API, unwraps it with HttpResponse::getData and hands it
 * to BikiniBottomView.showBikiniBottom. The subscription goes into the disposables inherited from
 * BasePresenterImp.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;

import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import f.h.a.e.i.membership.BikiniBottomView;

import io.reactivex.disposables.Disposable;

public class BikiniBottomPresenter extends BasePresenterImp<BikiniBottomView> implements Presenter {
    public BikiniBottomPresenter(BikiniBottomView view) {
        super(view);
    }

    /**
     * The error handler is empty, so a failed request makes no call to the view.
     */
    public void loadPaymentInfo() {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getBikiniBottomInfo().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::handlePaymentResult, throwable -> {
                });
        disposables.add(disposable);
    }

    private void handlePaymentResult(BikiniBottomBean paymentInfoBean) throws Exception {
        // The unwrapped data goes to the view unchanged; the response code is not checked here.
        view.showBikiniBottom(paymentInfoBean);
    }

}
