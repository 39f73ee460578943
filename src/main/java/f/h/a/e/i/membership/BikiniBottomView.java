/*
 * View contract that receives one BikiniBottomBean to show; its type parameter is Object.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;

import app.mvp.view.ErrorLoadingView;

public interface BikiniBottomView extends ErrorLoadingView<Object> {

    void showBikiniBottom(BikiniBottomBean bikiniBottomBean);
}
