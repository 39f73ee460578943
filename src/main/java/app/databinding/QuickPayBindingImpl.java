/*
 * Binds the quick-pay dialog layout, which has no bound expressions. Its id'd views are back and
 * close images, a balance text, a loading view, a pay-method container with its list, a product
 * list and a recharge text. The short constructor maps nine slots from the inflated tree. The long
 * one casts slots 1 to 8 into DialogQuickPayBinding's constructor, then queues a first bind that
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the quick-pay dialog layout; no bound variables.
 */
public class QuickPayBindingImpl extends app.common.core.databinding.DialogQuickPayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the id names in alphabetical order, the same order as the casts
        // below.
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.balance_text, 2);
        sViewsWithIds.put(R.id.close_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.pay_method_layout, 5);
        sViewsWithIds.put(R.id.pay_method_list, 6);
        sViewsWithIds.put(R.id.product_list, 7);
        sViewsWithIds.put(R.id.recharge_view, 8);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public QuickPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public QuickPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 are both RecyclerViews. Swapping them would still compile and cast, but
        // pay_method_list and product_list would land in each other's fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind once every field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
