/*
 * Binds the main tab bar layout, whose seventeen id'd views carry no bound expressions. The
 * two-argument constructor maps the inflated tree into an eighteen-slot array. The three-argument
 * one casts slots 1 to 17 in order into MainTabBinding's fields and queues a first bind. That bind
 * writes nothing; it only clears the flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Binding for the main tab bar layout; no bound variables.
 */
public class MainTabBindingImpl extends MainTabBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 17.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the id names alphabetically, matching MainTabBinding's constructor
        // parameters. A new id needs a slot here, a larger size in mapBindings and a cast in the
        // same position.
        sViewsWithIds.put(R.id.discover_icon, 1);
        sViewsWithIds.put(R.id.discover_tab, 2);
        sViewsWithIds.put(R.id.discover_text, 3);
        sViewsWithIds.put(R.id.genres_icon, 4);
        sViewsWithIds.put(R.id.genres_tab, 5);
        sViewsWithIds.put(R.id.genres_text, 6);
        sViewsWithIds.put(R.id.library_icon, 7);
        sViewsWithIds.put(R.id.library_tab, 8);
        sViewsWithIds.put(R.id.library_text, 9);
        sViewsWithIds.put(R.id.me_icon, 10);
        sViewsWithIds.put(R.id.me_tab, 11);
        sViewsWithIds.put(R.id.me_text, 12);
        sViewsWithIds.put(R.id.rewards_tab, 13);
        sViewsWithIds.put(R.id.rewards_text, 14);
        sViewsWithIds.put(R.id.signed_in_red_dot, 15);
        sViewsWithIds.put(R.id.welfare_icon, 16);
        sViewsWithIds.put(R.id.welfare_svg, 17);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is slot 0 for the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout has no observable variables to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView) bindings[17]
            );
        // The root is cast to LinearLayout; if the layout's root changes type, construction throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes data binding's layout tag from the root before setRootTag records this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only bit this class uses.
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
        // Claims every variable id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views take values here, so clearing the flags completes the bind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
