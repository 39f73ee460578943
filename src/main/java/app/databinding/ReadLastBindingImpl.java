/*
 * Maps the read-last screen's root and nine id'd views into ActivityReadLastBinding's fields.
 * These include a refresh layout, a cover-flow list of recommendations, a tag list, a title bar
 * and an expandable intro. No variables are bound, so the binding's own work ends at construction.
 * The dirty flag only tracks whether the empty executeBindings has run since the last
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the read-last layout; no bound variables.
 */
public class ReadLastBindingImpl extends app.shared.core.databinding.ActivityReadLastBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_recommend, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_recommend, 3);
        sViewsWithIds.put(R.id.rv_tags, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.tv_book_name, 6);
        sViewsWithIds.put(R.id.tv_intro, 7);
        sViewsWithIds.put(R.id.tv_read_state, 8);
        sViewsWithIds.put(R.id.tv_to_library, 9);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ReadLastBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at index 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ReadLastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes a slot to the superclass parameter in the same position. If the view
        // under an id in the layout has a different class, the cast throws ClassCastException when
        // the binding is made.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind; until executeBindings runs, hasPendingBindings reports true.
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
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that hasPendingBindings reads it with, so
            // hasPendingBindings reports false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
