/*
 * Abstract binding for a discover list item made of a title bar and a horizontal HRecyclerView,
 * with typed fields for the bar layout, the list and the title text. The three-argument inflate
 * passes the library's default binding component to the four-argument form. That form hands the
 * fixed layout id to ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class DiscoverClassifyTagBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView recyclerView;
    public final android.widget.TextView titleView;

    public DiscoverClassifyTagBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView recyclerView
        , android.widget.TextView moreView
        , android.widget.TextView titleView
        ) {
        // Of the views handed in by the subclass, the bar layout, the recycler and the title are
        // assigned to fields after the base constructor returns.
        super(boundComponent, root, localFieldCount);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public static DiscoverClassifyTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DiscoverClassifyTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class that the data binding
        // mapper registers for this layout id.
        return (DiscoverClassifyTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_item_discover_classify_tag, root, attachToRoot, bindingComponent);
    }


}
