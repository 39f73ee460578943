package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;

import f.d.a.a.s;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.app.core.base.network.result.MainScheduler;
import com.app.core.base.network.scheduler.SchedulerProvider;
import f.h.a.e.i.membership.BikiniBottomView;

import g.b.t.b;

public class BikiniBottomPresenter extends BasePresenterImp<BikiniBottomView> implements Presenter {
    public BikiniBottomPresenter(BikiniBottomView view) {
        super(view);
    }

    /**
     * Failures are dropped, so the view only changes when the payment query succeeds.
     */
    public void loadPaymentInfo() {
        b disposable = ApiManager.getInstance()
                .getApiService()
                .queryPayment()
                .f(SchedulerProvider.getInstance().transformer())
                .f(MainScheduler.transformer())
                .z(this::handlePaymentResult, throwable -> {
                });
        disposables.b(disposable);
    }

    private void handlePaymentResult(BikiniBottomBean paymentInfoBean) throws Exception {
        String str = String.format("queryPayment: %s", s.e(paymentInfoBean));
        // The view always gets the bean as delivered, with no code or null check here.
        view.showBikiniBottom(paymentInfoBean);
    }

}
