/*
 * View contract for the membership screen: receives the product list and the outcome of a Google
 * Pay purchase, either success with order id and pay mode or cancellation.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface MembershipView extends ErrorLoadingView<MembershipPresenterContract>{

    void setMembershipProduct(List<VIPInfoListModel> products);

    void onGooglePaySuccess(String orderId, String payMode);

    void onGooglePayCancel();
}
