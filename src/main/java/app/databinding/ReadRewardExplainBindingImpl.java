/*
 * Maps the reward-explain dialog's root and seven id'd views into ReadRewardExplainBinding's
 * fields: a close image, confirm and welfare buttons, the title and explain texts, and the content
 * and progress containers. The dialog has no bound variables. Binding only flags itself dirty at
 * construction, and executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the read-reward explain dialog layout; no bound variables.
 */
public class ReadRewardExplainBindingImpl extends shared.novel.app.databinding.ReadRewardExplainBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.explain_text, 4);
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.welfare_button, 7);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ReadRewardExplainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, one for the root and one per id in sViewsWithIds; the count must exceed the
        // highest slot number, here 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ReadRewardExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the close_button view, is cast to ImageView and the rest to TextView or
        // LinearLayout, in the order the superclass constructor takes them. A view of another
        // class under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reports a change here; false means no
        // rebind.
        return false;
    }
}
