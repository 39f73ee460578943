/*
 * Connects `TpDeerPayUIActivity` to its layout. The constructor finds each required view in the
 * given root, stores it in the activity's field and attaches debounced click listeners that
 * forward six views to the activity's click methods. Those six views are kept so `unbind` can
 * remove their listeners and clear every field. `unbind` may run only once per binding; a second
 * call throws.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView;

public class TpDeerPayUIActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, which uses that null as the sign that the bindings were already
     * cleared.
     */
    public TpDeerPayUIActivity target;

    /**
     * These six views are held only so `unbind` can detach their listeners.
     */
    public View viewMembershipEnter;
    public View viewTopUpEnter;
    public View viewBack;
    public View viewRecords;
    public View viewCustomerService;
    public View viewFaq;

    /**
     * Each `findRequired*` call throws if the id is absent or of the wrong type, using the given
     * description in the message. A missing view stops the binding here.
     */
    public TpDeerPayUIActivity_ViewBinding(final TpDeerPayUIActivity target, View source) {
        this.target = target;

        View view;
        target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
        target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
        target.linearPayment = Utils.findRequiredViewAsType(source, R.id.linear_payment, "field 'linearPayment'", LinearLayout.class);
        target.btnPurchaseNow = Utils.findRequiredViewAsType(source, R.id.btn_purchase_now, "field 'btnPurchaseNow'", Button.class);
        target.tvRetryBuy = Utils.findRequiredViewAsType(source, R.id.tv_retry_buy, "field 'tvRetryBuy'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_membership_enter, "field 'ivMembershipEnter' and method 'onMembershipEnterClick'");
        target.ivMembershipEnter = Utils.castView(view, R.id.iv_membership_enter, "field 'ivMembershipEnter'", ImageView.class);
        viewMembershipEnter = view;
        // `DebouncingOnClickListener` collapses rapid repeated clicks into one before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMembershipEnterClick(v);
            }
        });
        target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
        target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", AppCompatTextView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_up_enter, "field 'ivTopUpEnter' and method 'onTopUpEnterClick'");
        target.ivTopUpEnter = Utils.castView(view, R.id.iv_top_up_enter, "field 'ivTopUpEnter'", ImageView.class);
        viewTopUpEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopUpEnterClick(v);
            }
        });
        // `iv_back` has a click method but no field, so it is only kept in `viewBack`.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_records, "method 'ivRecordsClick'");
        viewRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivRecordsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'ivCustomerService'");
        viewCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCustomerService(v);
            }
        });
        // `tv_bottom2` is the view that opens the FAQ page.
        view = Utils.findRequiredView(source, R.id.tv_bottom2, "method 'onFAQClick'");
        viewFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFAQClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        final TpDeerPayUIActivity target = this.target;
        // Guards against a double `unbind`, because the view fields and listeners below would
        // already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a repeated call fails at the check above.
        this.target = null;

        target.mRvRecyclerView = null;
        target.recyclerPayment = null;
        target.linearPayment = null;
        target.btnPurchaseNow = null;
        target.tvRetryBuy = null;
        target.ivMembershipEnter = null;
        target.baseLoadingDialogView = null;
        target.tvBottom1 = null;
        target.emptyErrorView = null;
        target.ivTopUpEnter = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer reference it.
        viewMembershipEnter.setOnClickListener(null);
        viewMembershipEnter = null;
        viewTopUpEnter.setOnClickListener(null);
        viewTopUpEnter = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRecords.setOnClickListener(null);
        viewRecords = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
        viewFaq.setOnClickListener(null);
        viewFaq = null;
    }
}
