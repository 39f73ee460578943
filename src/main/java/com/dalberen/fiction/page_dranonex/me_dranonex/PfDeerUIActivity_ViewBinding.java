/*
 * Binds PfDeerUIActivity's view fields to views found under a given root, and routes clicks on the
 * gender label, the birthday label, the avatar row and the save button to the activity's onClick.
 * The four clickable views are kept here so unbind can detach their listeners. Every lookup is
 * required, so a layout missing any id fails in the constructor, with the field or method name in
 * the message.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

public class PfDeerUIActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which uses the null value to reject a second call.
     */
    private PfDeerUIActivity target;

    private View genderView;

    private View birthdayView;

    private View headView;

    private View saveView;

    public PfDeerUIActivity_ViewBinding(PfDeerUIActivity target, View source) {
        this.target = target;

        target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", AppCompatTextView.class);
        target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
        // tvGender is both a field and a click source, so it is found as a plain View and then
        // cast, with a message naming both uses.
        View viewTvGender = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClick'");
        target.tvGender = Utils.castView(viewTvGender, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
        genderView = viewTvGender;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap triggers onClick once.
        viewTvGender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Hands the clicked view to the activity, whose switch on the view id picks the
                // action.
                target.onClick(view);
            }
        });
        View viewTvBirthday = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(viewTvBirthday, R.id.tvBirthday, "field 'tvBirthday'", AppCompatTextView.class);
        birthdayView = viewTvBirthday;
        viewTvBirthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", AppCompatTextView.class);
        target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);

        // clHead and tvSave have no fields in the activity, so this binding holds the only
        // references to them.
        headView = Utils.findRequiredView(source, R.id.clHead, "method 'onClick'");
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        saveView = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PfDeerUIActivity target = this.target;
        // The target is cleared right after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes any later use in the activity fail at once instead of touching
        // stale views.
        target.scScrollView = null;
        target.ivHead = null;
        target.tvId = null;
        target.tvHintNickName = null;
        target.etNickName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvEmailAddress = null;
        target.tvHintEmail = null;
        target.etEmail = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, so the
        // views no longer reference it.
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;

        headView.setOnClickListener(null);
        headView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
