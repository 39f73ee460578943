/*
 * Adapts the activity to the BikiniBottomView interface. The bottom-section data is handed to the
 * activity's handler. Every error, loading and message callback is forwarded to a static
 * ErrorViewHelper method, with this adapter as the first argument. The adapter keeps no state
 * besides the activity reference.
 */
package app.pay.ui;

import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;

import app.mvp.view.ErrorViewHelper;
import f.h.a.e.i.membership.BikiniBottomView;

/**
 * Forwards BikiniBottomView callbacks to TpDeerPayUIActivity.
 */
public final class TpDeerPayViewAdapter implements BikiniBottomView {

    /**
     * This is the only state the adapter holds, and showBikiniBottom uses it directly.
     */
    public final TpDeerPayUIActivity activity;

    public TpDeerPayViewAdapter(TpDeerPayUIActivity act) {
        this.activity = act;
    }

    @Override
    public final void showBikiniBottom(BikiniBottomBean bean) {
        activity.handleBikiniBottom(bean);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        ErrorViewHelper.showErrorView(this, message, type);
    }

    /**
     * Both loading-dialog overloads are routed to error-view helpers, not to a separate progress
     * dialog.
     */
    @Override
    public void showLoadingDialog(int i) {
        ErrorViewHelper.showErrorViewWithCode(this, i);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    @Override
    public void showMessage(String msg, int code) {
        // This overload passes the code through unchanged and leaves the decision about showing
        // msg to the helper.
        ErrorViewHelper.showMessageUnlessCode(this, msg, code);
    }
}
