/*
 * View contract for profile editing: receives the account to show, notice of a finished update,
 * and a new image URL.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import app.mvp.view.ErrorLoadingView;

public interface ProfileEditView extends ErrorLoadingView<ProfileEditPresenter> {

    void setProfile(AccountBean account);

    void setUpdate();

    void setModifyImage(String imageUrl);
}
