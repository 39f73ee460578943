/*
 * Backs a profile-edit screen with three independent server calls: upload an avatar image, save
 * the edited profile fields, and fetch the account info. Each call is an RxJava chain kept in
 * compositeDisposable, and results reach the view through its callbacks. For the save, a response
 * code of 0 counts as success and any other code shows the server's message. onCreate starts
 * loading through loadData.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogTopUpView;
import com.dalberen.fiction.page_dranonex.html_dranonex.bean.FilePathBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import androidx.lifecycle.LifecycleOwner;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.blankj.utilcode.util.LogUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.membership.ProfileEditPresenter;
import f.h.a.e.i.membership.ProfileEditView;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenterImp<ProfileEditView> implements ProfileEditPresenter {

    public ProfilePresenter(ProfileEditView view) {
        super(view);
    }

    @Override
    public void uploadAvatar(final File file) { // 上传图片
        // The file is sent as a multipart form-data part named "image", with the file's own name
        // as its filename.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);

        // On success, the full path from the returned FilePathBean goes to view.setModifyImage. On
        // failure, the shared loading dialog is hidden, the message is logged and a fixed
        // upload-error toast is shown.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .uploadImage(part).map(HttpResponse::getData)
            .compose(SchedulerProvider.getInstance().io())
            .compose(MainScheduler.get())
            .subscribe(filePathBean -> onAvatarUploaded(filePathBean),
                throwable -> {
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    LogUtils.d("throwable::" + throwable.getMessage());
                    ToastUtils.show(R.string.dranonex_txt_upload_pic_error);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void updateProfile(final Context context, final String avatar, final String name, final int gender,
        final String birthday, final String email) {

        // All five fields are always sent. Gson's addProperty stores a null string as JSON null,
        // so a missing value is sent as null rather than left out.
        JsonObject params = new JsonObject();
        params.addProperty("avatar", avatar);
        params.addProperty("nickname", name);
        params.addProperty("gender", gender);
        params.addProperty("birthday", birthday);
        params.addProperty("email", email);

        // No mapping to data here: the whole HttpResponse reaches the handler so that its code and
        // msg can be checked, and the context is captured for the success string.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .updateProfile(params)
            .compose(SchedulerProvider.getInstance().io())
            .subscribe(httpResponse -> onSaveProfileResponse(context, httpResponse),
                throwable -> onSaveProfileError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onAvatarUploaded(FilePathBean bean) throws Exception {
        view.setModifyImage(bean.getFullPath());
    }

    private void onSaveProfileResponse(Context context, HttpResponse httpResponse) throws Exception {
        // Code 0 marks the view as updated and shows a localized success text. Any other code
        // shows the server's msg as it is.
        if (httpResponse.getCode() == 0) {
            view.setUpdate();
            view.showMessage(context.getString(R.string.dranonex_save_successfully));
        } else {
            view.showMessage(httpResponse.getMsg());
        }
    }

    private void onSaveProfileError(Throwable throwable) throws Exception {
        com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
        // The raw exception message, which can be null, is shown to the user.
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void getProfile() { // 获取个人信息
        // The account data is unwrapped from the response before reaching onProfileLoaded.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .getAccountInfo().map(HttpResponse::getData)
            .compose(SchedulerProvider.getInstance().io())
            .compose(MainScheduler.get())
            .subscribe(AccountBean -> onProfileLoaded(AccountBean),
                throwable -> {onProfileError(throwable);});
        compositeDisposable.add(disposable);
    }

    private void onProfileLoaded(AccountBean accountBean) throws Exception {
        view.setProfile(accountBean);
    }

    /**
     * Any failure shows the empty/error view with the app's network-error text, whatever the
     * actual cause.
     */
    private void onProfileError(Throwable throwable) throws Exception {
        // 设置加载失败
        view.showEmptyErrorView(
            Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Loading starts when the owner reaches the created state.
        loadData();
    }
}
