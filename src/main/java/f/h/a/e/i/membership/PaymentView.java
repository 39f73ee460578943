/*
 * View contract for payment: receives product data, an order id or an order failure, and the
 * Google Pay outcome as either success with order id and pay mode or cancellation.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

import app.mvp.view.ErrorLoadingView;

public interface PaymentView extends ErrorLoadingView<PaymentPresenter> {

    void setProductData(ProductData productData);

    void onOrderId(String orderId);

    void onOrderIdFail();

    void onGooglePaySuccess(String orderId, String payMode);

    void onGooglePayCancel();
}
