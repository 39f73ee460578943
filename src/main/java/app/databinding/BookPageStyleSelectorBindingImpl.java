/*
 * Binds the page-style selector layout: the root FrameLayout and one id'd RecyclerView, with no
 * variables. The RecyclerView goes to BookPageStyleSelectorBinding's constructor. Since nothing
 * else is bound, the dirty flag set by invalidateAll is only cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the page-style selector layout; no bound variables.
 */
public class BookPageStyleSelectorBindingImpl extends app.reader.core.databinding.BookPageStyleSelectorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The value is the view's slot in the bindings array: the RecyclerView lands in
        // bindings[1], which the constructor passes on.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public BookPageStyleSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 plus the one id'd view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BookPageStyleSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit. mDirtyFlags starts at -1, so hasPendingBindings
                // is true even before this runs.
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

    /**
     * There is nothing to bind, so this only marks the binding clean.
     */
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
