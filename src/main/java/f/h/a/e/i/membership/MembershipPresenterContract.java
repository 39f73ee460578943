/*
 * Presenter contract for the membership screen: loading products, creating an order for a pay type
 * and channel, and starting Google Pay for a product from an Activity.
 */
package f.h.a.e.i.membership;

import android.app.Activity;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;

import app.mvp.view.Presenter;

public interface MembershipPresenterContract extends Presenter {

    void loadMembershipProducts();

    void createOrder(int payType, String payChannel);

    void startGooglePay(Activity activity, VIPInfoListModel product);
}
