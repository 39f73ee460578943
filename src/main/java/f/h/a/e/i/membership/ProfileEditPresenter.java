/*
 * Presenter contract for profile editing: fetching the profile, saving avatar, name, gender, birth
 * and signature, and uploading an avatar image file.
 */
package f.h.a.e.i.membership;

import android.content.Context;

import app.mvp.view.Presenter;

import java.io.File;

public interface ProfileEditPresenter extends Presenter {

    void getProfile();

    void updateProfile(Context context, String avatar, String name, int gender, String birth, String signature);

    void uploadAvatar(File imgFile);
}
