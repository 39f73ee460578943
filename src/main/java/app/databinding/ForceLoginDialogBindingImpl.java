/*
 * Concrete binding for the forced login dialog. It maps six inner views into slots 1 to 6 and
 * passes slot 0, the root, to the parent as the container FrameLayout, so it needs no separate
 * root field. The binding has no variables or observed fields, so its rebind cycle only sets and
 * clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public class ForceLoginDialogBindingImpl extends ForceLoginDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids take slots 1 to 6; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_dismiss, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_email_login, 3);
        sViewsWithIds.put(R.id.iv_facebook, 4);
        sViewsWithIds.put(R.id.iv_google, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ForceLoginDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: one for the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ForceLoginDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container argument is slot 0, the root itself, which is why no mboundView0 field is
        // declared.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // container is the root view, so this clears the root's tag before setRootTag links the
        // binding to it.
        this.container.setTag(null);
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
        // No observable fields are registered, so a change can never call for a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
