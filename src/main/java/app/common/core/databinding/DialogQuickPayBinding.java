/*
 * Holds typed references to the views of the quick top-up dialog's layout, so dialog code can
 * reach them without looking up ids. An implementation subclass finds the views and passes them to
 * the constructor. inflate is the entry point: it inflates the layout and returns that binding.
 */
package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the quick top-up dialog (layout dranonex_dialog_quick_pay).
 */
public abstract class DialogQuickPayBinding extends ViewDataBinding {
    public final android.widget.ImageView backView;
    public final android.widget.TextView balanceText;
    public final android.widget.ImageView closeView;
    public final com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView loadingView;
    public final android.widget.LinearLayout payMethodLayout;
    public final androidx.recyclerview.widget.RecyclerView payMethodList;
    public final androidx.recyclerview.widget.RecyclerView productList;
    public final android.widget.TextView rechargeView;

    /**
     * The view arguments must come in this order. Each one is stored as-is in its final field, and
     * boundComponent and localFieldCount go unchanged to ViewDataBinding.
     */
    public DialogQuickPayBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView backView
        , android.widget.TextView balanceText
        , android.widget.ImageView closeView
        , com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView loadingView
        , android.widget.LinearLayout payMethodLayout
        , androidx.recyclerview.widget.RecyclerView payMethodList
        , androidx.recyclerview.widget.RecyclerView productList
        , android.widget.TextView rechargeView
        ) {
        super(boundComponent, root, localFieldCount);
        this.backView = backView;
        this.balanceText = balanceText;
        this.closeView = closeView;
        this.loadingView = loadingView;
        this.payMethodLayout = payMethodLayout;
        this.payMethodList = payMethodList;
        this.productList = productList;
        this.rechargeView = rechargeView;
    }

    /**
     * With attachToRoot false, the inflated view is not added to root. Root then only supplies
     * layout parameters, and it may be null.
     */
    public static DialogQuickPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_dialog_quick_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
