/*
 * Concrete binding for the hot section item. It maps nine inner views by id into slots 1 to 9,
 * passes them to the parent in its parameter order and keeps the root LinearLayout in mboundView0.
 * No variables or observed fields exist, so a rebind only clears mDirtyFlags, which invalidateAll
 * sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public class DiscoverSectionHotBindingImpl extends DiscoverSectionHotBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids fill slots 1 to 9, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.ll_recommend, 6);
        sViewsWithIds.put(R.id.tv_recommend_title, 7);
        sViewsWithIds.put(R.id.iv_recommend_cover, 8);
        sViewsWithIds.put(R.id.v_line, 9);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public DiscoverSectionHotBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the root plus the nine mapped ids, which is one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DiscoverSectionHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by parameter position: the more icon comes from 4, the cover image from
        // 8, the bar layout from 1, the recommend container from 6, the recycler from 5 and the
        // line from 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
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
        // With a localFieldCount of 0 no field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
