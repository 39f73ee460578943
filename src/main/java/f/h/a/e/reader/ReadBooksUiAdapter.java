/*
 * Lets ReadBooksDeerUIActivity serve as a BikiniBottomView. showBikiniBottom passes the bean to
 * activity.updatePayment, and each loading, error and message method passes this adapter to a
 * matching ErrorViewHelper static method. The adapter keeps no state beyond the activity
 * reference.
 */
package f.h.a.e.reader;

import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;

import app.mvp.view.ErrorViewHelper;
import f.h.a.e.i.membership.BikiniBottomView;

public final class ReadBooksUiAdapter implements BikiniBottomView {
    /**
     * This is the activity given at construction, and updatePayment is called on it each time
     * showBikiniBottom runs.
     */
    public final ReadBooksDeerUIActivity activity;

    public ReadBooksUiAdapter(ReadBooksDeerUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showBikiniBottom(BikiniBottomBean bean) {
        activity.updatePayment(bean);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int i) {
        // The int overload passes its code to showErrorViewWithCode instead of showing the default
        // view.
        ErrorViewHelper.showErrorViewWithCode(this, i);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String str, String str2) {
        ErrorViewHelper.showErrorView(this, str, str2);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showMessage(String str) {
        ErrorViewHelper.showMessageText(this, str);
    }

    @Override
    public void showMessage(int i) {
        ErrorViewHelper.showMessageRes(this, i);
    }

    @Override
    public void showMessage(String str, int i) {
        ErrorViewHelper.showMessageUnlessCode(this, str, i);
    }
}
