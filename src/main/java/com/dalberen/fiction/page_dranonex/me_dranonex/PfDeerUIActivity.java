/*
 * Lets the user view and edit their profile: avatar, nickname, gender, birthday and email.
 * initViews sets up the hint watchers, the avatar and gender dialogs and the birthday picker, then
 * asks the presenter for the profile. The profile comes back through setProfile, which fills the
 * fields and the gender, headPath and emailRegistered state. A new avatar goes from camera or
 * album through compression to the presenter's upload, and setModifyImage stores the returned
 * address. Save checks the nickname and, for accounts without a registered email, the email format
 * before calling updateProfile; setUpdate then closes the screen.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogGenderView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogHeadView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogTopUpView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.ProfilePresenter;

import app.reader.core.base.picker.builder.TimePickerBuilder;
import com.zalratec.app.base.util.TimeDiffUtils;
import app.reader.core.base.picker.view.TimePickerView;
import com.zalratec.app.base.util.ImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalratec.app.base.util.ToastUtils;
import com.zalratec.app.base.util.picture.PictureHelper;
import f.h.a.e.i.membership.ProfileEditPresenter;
import f.h.a.e.i.membership.ProfileEditView;

import kotlin.Unit;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.blankj.utilcode.util.RegexUtils;

@SuppressLint("NonConstantResourceId")
public class PfDeerUIActivity extends BaseMvpActivity<ProfileEditPresenter> implements ProfileEditView {

    @BindView(R.id.scScrollView)
    ScrollView scScrollView;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvId)
    AppCompatTextView tvId;
    @BindView(R.id.tvHintNickName)
    AppCompatTextView tvHintNickName;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.tvGender)
    AppCompatTextView tvGender;
    @BindView(R.id.tvBirthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.tvEmailAddress)
    AppCompatTextView tvEmailAddress;
    @BindView(R.id.tvHintEmail)
    AppCompatTextView tvHintEmail;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;

    private DialogHeadView headDialog;
    private DialogGenderView genderDialog;
    private TimePickerView birthdayPicker;

    /**
     * Avatar address sent on save. It starts empty, is set from the loaded profile, and is
     * replaced after each successful upload.
     */
    private String headPath = "";
    /**
     * 1 for male and 2 for female, as written by the gender dialog and read by setProfile; it
     * stays 0 until a profile or a choice sets it.
     */
    private int gender;
    /**
     * Picker result in yyyy-MM-dd form, for example 1995-03-07.
     */
    private String birthdayDate;
    /**
     * Display form built from the picker as day, month name, year.
     */
    private String birthdayText;
    /**
     * Set from the loaded profile; when true, save skips the email format check.
     */
    private boolean emailRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_profile);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Each watcher shows its hint label only while its field is empty.
        etNickName.addTextChangedListener(nickNameWatcher);
        etEmail.addTextChangedListener(emailWatcher);
        headDialog = new DialogHeadView(this);
        genderDialog = new DialogGenderView(this);
        initBirthdayPicker();
        // The profile is requested last, so the watchers, dialogs and picker already exist when
        // setProfile fills the fields.
        mPresenter.getProfile();
    }

    private void initBirthdayPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 makes the range start on 1 January 1900.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Setting today's year, month and day again keeps the current time of day, so the end of
        // the range is now and no future date can be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        Calendar selectedDate = Calendar.getInstance();
        // The wheels open on 1 January 1995 until the user moves them.
        selectedDate.set(1995, 0, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> handleBirthdaySelected(date, v));
        // Only the date columns are shown; the three time columns are turned off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("Cancel");
        builder.setSubmitText("Done");
        builder.setSubmitTextSize(18);
        builder.setCancelTextSize(18);
        builder.setDividerColor(ContextCompat.getColor(this, R.color.dranonex_dialog_birthday_divider));
        builder.setTextColorCenter(ContextCompat.getColor(this, R.color.dranonex_dialog_birthday_select_text_color));
        builder.setCancelColor(ContextCompat.getColor(this, R.color.dranonex_dialog_birthday_select_cancel_color));
        builder.setSubmitColor(ContextCompat.getColor(this, R.color.dranonex_dialog_birthday_select_submit_color));
        builder.setBgColor(ContextCompat.getColor(this, R.color.dranonex_white));
        builder.setLineSpacing(2.3f);
        builder.setRangeDate(startDate, endDate);
        builder.setDate(selectedDate);
        builder.setOutSideCancelable(true);
        builder.setLabel("", "", "", "", "", "");
        birthdayPicker = builder.build();
        // The container and window are restyled only when the picker has a dialog; otherwise the
        // built picker is used as it is.
        Dialog mDialog = birthdayPicker.getDialog();
        if (mDialog != null) {
            // Show the picker as a full-width sheet at the bottom of the screen
            FrameLayout.LayoutParams mDialogWindowAttr = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            mDialogWindowAttr.leftMargin = 0;
            mDialogWindowAttr.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(mDialogWindowAttr);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void handleBirthdaySelected(Date date, View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthdayDate = sdf.format(date);
        LogUtils.d("onTimeSelect::" + birthdayDate);
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTime(date);
        int year = selectDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and the +1 passes 3 to monthName. For 7
        // March 1995 the label reads "7, <month name>, 1995".
        int month = selectDate.get(Calendar.MONTH) + 1;
        int day = selectDate.get(Calendar.DAY_OF_MONTH);
        birthdayText = day + ", " + TimeDiffUtils.monthName(month) + ", " + year;
        tvBirthday.setText(birthdayText);
        LogUtils.d("onTimeSelect year::" + year + ", month::" + month + ", day::" + day);
        LogUtils.d("onTimeSelect birthday::" + birthdayText);
    }

    private final TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintNickName.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintEmail.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public ProfileEditPresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    /**
     * One handler serves four views. Each dialog gets a fresh callback every time it is opened.
     */
    @OnClick({R.id.clHead, R.id.tvGender, R.id.tvBirthday, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clHead:
                // setCallBack returns the dialog, which lets show be chained. The album and camera
                // choices lead to openAlbum and openCamera.
                headDialog.setCallBack(new DialogHeadView.HeadInterface() {
                    @Override
                    public void clickPhotoAlbum() {
                        PfDeerUIActivity.this.openAlbum();
                    }

                    @Override
                    public void clickPhotograph() {
                        PfDeerUIActivity.this.openCamera();
                    }

                    @Override
                    public void clickCancel() {

                    }
                }).show();
                break;
            case R.id.tvGender:
                genderDialog.setCallBack(new DialogGenderView.GenderInterface() {
                    @Override
                    public void clickFemale() {
                        // These codes match the checks in setProfile: 2 shows Female and 1 shows
                        // Male.
                        PfDeerUIActivity.this.gender = 2;
                        tvGender.setText("Female");
                    }

                    @Override
                    public void clickMale() {
                        PfDeerUIActivity.this.gender = 1;
                        tvGender.setText("Male");
                    }

                    @Override
                    public void clickCancel() {

                    }
                }).show();
                break;
            case R.id.tvBirthday:
                // Built in initViews; the chosen date comes back through handleBirthdaySelected.
                birthdayPicker.show();
                break;
            case R.id.tvSave:
                saveProfile();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // The image path is delivered to uploadCameraImage, which shows the loading dialog and
        // starts compression.
        PictureHelper.INSTANCE.takePhoto(true, this::uploadCameraImage);
    }

    private Unit uploadCameraImage(String filePath) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        compressAndUpload(filePath);
        // Returning null is how this Java method meets the Kotlin Unit return type expected by the
        // callback.
        return null;
    }

    private void openAlbum() {
        PictureHelper.INSTANCE.pickImage(true, this::uploadAlbumImage);
    }

    private Unit uploadAlbumImage(String filePath) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        compressAndUpload(filePath);
        return null;
    }

    // Compresses the chosen image (GIFs are left as they are) and uploads the result as the avatar
    private void compressAndUpload(String path) {
        // A one-element array lets the anonymous listener store the result, because captured
        // locals must be effectively final.
        File[] files = new File[1];
        Luban.Builder compressBuilder = Luban.with(this);
        compressBuilder.load(path);
        // Luban skips compressing files smaller than 100 KB.
        compressBuilder.ignoreBy(100);
        // The extension check is case-insensitive, so ".GIF" is excluded as well. An empty path
        // also fails the filter.
        compressBuilder.filter(filterPath -> !TextUtils.isEmpty(filterPath) && !filterPath.toLowerCase().endsWith(".gif"));
        compressBuilder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is handed to the presenter's upload. The loading dialog
                // stays open until setModifyImage or getErrorView hides it.
                files[0] = file;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(files[0].getAbsolutePath(), options);
                String path1 = "path1::" + String.valueOf(files[0]);
                mPresenter.uploadAvatar(files[0]);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure ends the flow here: the dialog is closed, the upload-error
                // toast is shown and nothing is uploaded.
                DialogTopUpView.getInstance().hideLoadingDialog();
                ToastUtils.show(R.string.dranonex_txt_upload_pic_error);
            }
        });
        compressBuilder.launch();
    }

    @Override
    public void setModifyImage(String avatar) {
        LogUtils.d("setModifyImage headPath ::" + avatar);
        DialogTopUpView.getInstance().hideLoadingDialog();
        // Later saves send this uploaded address instead of the one loaded with the profile.
        headPath = avatar;
        ImageLoader.loadAvatar(this, ivHead, avatar);
    }

    private void saveProfile() {
        // requireNonNull throws if the editor returns no text. Trimming makes a whitespace-only
        // nickname count as empty.
        String nickName = Objects.requireNonNull(etNickName.getText()).toString().trim();
        String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
        // Birthday is read from the label, so it is whatever setProfile or the picker last wrote
        // there, such as "7, <month name>, 1995" after picking.
        String birDate = tvBirthday.getText().toString().trim();
        // Checks run in order. The first failure shows a toast and returns without reaching the
        // presenter.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(getString(R.string.dranonex_write_your_email_name));
            return;
        }
        // The format is enforced only when the profile reported no registered email. With
        // emailRegistered true, even an empty field passes.
        if (!emailRegistered && !RegexUtils.isEmail(email)) {
            ToastUtils.show(getString(R.string.dranonex_app_email_is_incorrect));
            return;
        }
        mPresenter.updateProfile(this, headPath, nickName, gender, birDate, email);
    }

    @Override
    public void setUpdate() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setProfile(AccountBean accountMember) {
        // A null profile leaves every field and state value unchanged.
        if (accountMember != null) {
            headPath = accountMember.getAvatar();
            ImageLoader.loadAvatar(this, ivHead, accountMember.getAvatar());
            tvId.setText(String.valueOf(accountMember.getUserId()));
            etNickName.setText(TextUtils.isEmpty(accountMember.getNickname()) ? "" : accountMember.getNickname());
            // A gender other than 1 or 2 leaves the label as it was, but the value is still copied
            // into gender below.
            if (accountMember.getGender() == 1) {
                tvGender.setText("Male");
            } else if (accountMember.getGender() == 2) {
                tvGender.setText("Female");
            }
            gender = accountMember.getGender();
            tvBirthday.setText(TextUtils.isEmpty(accountMember.getBirthday()) ? "" : accountMember.getBirthday());
            etEmail.setText(TextUtils.isEmpty(accountMember.getEmail()) ? "" : accountMember.getEmail());
            emailRegistered = accountMember.isEmailRegister();
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Any request for the error view also closes the loading dialog. This screen returns null
        // because it has no EmptyErrorView.
        DialogTopUpView.getInstance().hideLoadingDialog();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed, and its reference cleared, only if it is showing at this
        // point.
        if (headDialog != null && headDialog.isShowing()) {
            headDialog.dismiss();
            headDialog = null;
        }
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
            genderDialog = null;
        }
    }
}
