/*
 * Builds a CodeInputBinding for a layout whose root is a ConstraintLayout, finding eight inner
 * views by id and passing them to the parent constructor. Because the layout has no variables or
 * observed fields, the only state is mDirtyFlags. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. Every read and write of that flag
 * happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public class CodeInputBindingImpl extends CodeInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8, leaving slot 0 for the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.v_code_input, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_code_error, 5);
        sViewsWithIds.put(R.id.tv_redeem, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.tv_fb_enter, 8);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CodeInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus the eight mapped ids; the array must be longer than the highest slot
        // number, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the casts jump between
        // slots: the first argument comes from slot 4, the second from slot 2 and the third from
        // slot 1. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (www.linwg.org.lib.LCardView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty with flag value 1, so hasPendingBindings returns true until the
        // first executeBindings runs.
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
        // Returns true for any id without storing the value; no binding code reads it afterward.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock means a concurrent invalidateAll either happens before
        // the clear or leaves the flag set afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
