/*
 * Concrete binding for the order verify failure dialog. It maps five inner views by id and passes
 * the root, slot 0, to the parent as contentLayout instead of keeping a separate root field.
 * Nothing is data-bound, so invalidateAll, hasPendingBindings and executeBindings share only the
 * dirty flag, guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public class OrderVerifyFailBindingImpl extends OrderVerifyFailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 1 to 5; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cons_content, 1);
        sViewsWithIds.put(R.id.iv_hint, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.btn_sync_now, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public OrderVerifyFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OrderVerifyFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is given as contentLayout, so that field is the dialog's root view; the other
        // casts pick slots 4, 1, 2, 5 and 3 in parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Because contentLayout is the root, this resets the root's tag ahead of setRootTag.
        this.contentLayout.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is cleared; there are no view updates to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
