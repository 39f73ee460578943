/*
 * Concrete binding for the classify tag item. It maps the root LinearLayout and five inner views
 * by id, passes those five to the parent and keeps the root in mboundView0. There are no variables
 * or observed fields, so the dirty flag is the whole state: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public class DiscoverClassifyTagBindingImpl extends DiscoverClassifyTagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five ids occupy slots 1 to 5; slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public DiscoverClassifyTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DiscoverClassifyTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match the parent's parameter order: the icon comes from slot 4, the
        // title bar from slot 1, the recycler from slot 5, the more text from slot 3 and the title
        // from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag here makes the binding report pending work until its first
        // executeBindings.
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
        // Returning false tells the base that no change needs a rebind; with a localFieldCount of
        // 0, no field is ever tracked anyway.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
