/*
 * Abstract binding for a discover index item: a title bar above a plain RecyclerView, with fields
 * for the bar layout, the list and the title text. The short inflate overload supplies
 * DataBindingUtil's default component to the longer one, which inflates the fixed index layout
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class DiscoverIndexBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleView;

    public DiscoverIndexBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView moreView
        , android.widget.TextView titleView
        ) {
        // Base setup runs first; then three of the passed views are assigned to the public fields.
        super(boundComponent, root, localFieldCount);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public static DiscoverIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, so the parent ViewGroup decides where the item
        // ends up only when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DiscoverIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id fixes which binding class inflateInternal returns, which is why the
        // downcast holds.
        return (DiscoverIndexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_item_discover_index, root, attachToRoot, bindingComponent);
    }


}
