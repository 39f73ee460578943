/*
 * Binds a MrpUIDeerActivity to its layout. The constructor assigns nine view fields and attaches
 * debouncing click listeners to six views that forward to the activity's click handlers; unbind
 * reverses both. Subscribe, agreement and privacy policy all call onViewClicked, which tells them
 * apart by id, while back, records and customer service each have their own method.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

public class MrpUIDeerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call throws.
     */
    public MrpUIDeerActivity target;

    /**
     * These fields exist so unbind can detach the listeners. Back, records, subscribe, agreement
     * and privacy policy have no field in the activity.
     */
    public View viewIvCustomerService;

    public View viewTvAgreement;

    public View viewTvSubscribe;

    public View viewTvPrivacyPolicy;

    public View viewIvBack;

    public View viewIvRecords;

    public MrpUIDeerActivity_ViewBinding(final MrpUIDeerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, stops the constructor with an exception naming
        // the field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvReadme3 = Utils.findRequiredViewAsType(source, R.id.tv_readme3, "field 'tvReadme3'", TextView.class);
        target.tvReadme7 = Utils.findRequiredViewAsType(source, R.id.tv_readme7, "field 'tvReadme7'", TextView.class);
        target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.membership_goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // The restore icon and text get only fields here; the activity sets their shared click
        // listener itself in initViews.
        target.ivRestore = Utils.findRequiredViewAsType(source, R.id.iv_restore, "field 'ivRestore'", ImageView.class);
        // Looked up as a View so the listener can attach to it, then checked to be an ImageView
        // before it is stored as the field.
        view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'ivCustomerService'");
        target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        viewIvCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCustomerService(v);
            }
        });
        target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tvRestore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_records, "method 'ivRecordsClick'");
        viewIvRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivRecordsClick(v);
            }
        });
        // These three clicks reach onViewClicked, whose own fast-click check runs in addition to
        // this listener's debouncing.
        view = Utils.findRequiredView(source, R.id.tv_subscribe, "method 'onViewClicked'");
        viewTvSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        viewTvPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable while its fields are cleared after
        // this.target is nulled.
        MrpUIDeerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDesc = null;
        target.tvReadme3 = null;
        target.tvReadme7 = null;
        target.mGoodsRecycler = null;
        target.emptyErrorView = null;
        target.ivRestore = null;
        target.ivCustomerService = null;
        target.tvRestore = null;

        // Removing the listeners ends the views' hold on the activity that the anonymous listeners
        // captured.
        viewIvCustomerService.setOnClickListener(null);
        viewIvCustomerService = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRecords.setOnClickListener(null);
        viewIvRecords = null;
        viewTvSubscribe.setOnClickListener(null);
        viewTvSubscribe = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewTvPrivacyPolicy.setOnClickListener(null);
        viewTvPrivacyPolicy = null;
    }
}
