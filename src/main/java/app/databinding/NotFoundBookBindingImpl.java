/*
 * Binds the not-found-book layout, which has no bound expressions. Its seven id'd views are a
 * SmartRefreshLayout, a RecyclerCoverFlow, a RecyclerView, a SimpleTitleView, two TextViews and an
 * ExpandableTextView. The short constructor maps the tree into an eight-slot array, and the long
 * one casts slots 1 to 7 into ActivityNotFoundBookBinding's constructor. The only state kept at
 * runtime is the dirty flag, which is set at construction and cleared by the empty
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the not-found-book layout; no bound variables.
 */
public class NotFoundBookBindingImpl extends app.shared.core.databinding.ActivityNotFoundBookBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_recommend, 2);
        sViewsWithIds.put(R.id.rv_tags, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.tv_book_name, 5);
        sViewsWithIds.put(R.id.tv_discover_more, 6);
        sViewsWithIds.put(R.id.tv_intro, 7);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public NotFoundBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids from refresh_layout to tv_intro.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public NotFoundBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout gives that id; otherwise construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and calls requestRebind, so the first executeBindings runs when the
        // scheduled rebind fires or when executePendingBindings is called.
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
            // Starts true because of the -1 initializer and stays true until executeBindings
            // resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though the layout declares no variables.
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
