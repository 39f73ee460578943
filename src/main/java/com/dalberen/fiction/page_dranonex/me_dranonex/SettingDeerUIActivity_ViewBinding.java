/*
 * Fills the three TextView fields of SettingDeerUIActivity and sends clicks from six views to
 * onViewClicked, which picks its action by view id. Each click target is kept in a field of its
 * own so that unbind can remove its listener. unbind also sets the activity's fields to null and
 * throws IllegalStateException on a second call.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalberen.fiction.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingDeerUIActivity_ViewBinding implements Unbinder {
    public SettingDeerUIActivity target;

    /**
     * These view fields are kept only so that unbind can remove their listeners.
     */
    public View deleteAccountView;
    public View autoUnlockView;
    public View termsOfServiceView;
    public View privacyPolicyView;
    public View clearView;
    public View versionUpgradeView;

    public SettingDeerUIActivity_ViewBinding(final SettingDeerUIActivity target, View source) {
        this.target = target;

        View view;
        target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // tv_delete_account is both a field and a click target, so it is first found without a
        // type and then cast with castView.
        view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
        target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
        deleteAccountView = view;
        // DebouncingOnClickListener uses one enable flag shared by all such listeners and restores
        // it on the next main-thread post, so a fast double tap on any of these views runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views have no field in the activity, so the message names only the method.
        view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
        autoUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_terms_of_service, "method 'onViewClicked'");
        termsOfServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This click reaches the tv_clear branch, which uses the cache dirs set in initView.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "method 'onViewClicked'");
        versionUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingDeerUIActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNowVersion = null;
        target.tvCache = null;
        target.tvDeleteAccount = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        autoUnlockView.setOnClickListener(null);
        autoUnlockView = null;
        termsOfServiceView.setOnClickListener(null);
        termsOfServiceView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        versionUpgradeView.setOnClickListener(null);
        versionUpgradeView = null;
    }
}
