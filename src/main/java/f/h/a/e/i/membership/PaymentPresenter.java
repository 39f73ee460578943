/*
 * Presenter contract for payment: creating an order for a pay type and channel code, selecting
 * products by pay source, and starting a purchase for a product item and plan id.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

import app.mvp.view.Presenter;

public interface PaymentPresenter extends Presenter {

    void createOrder(int payType, String payChannelCode);

    void selectProduct(int paySource);

    void startPurchase(ProductData.ItemsBean product, int planId);
}
