/*
 * Abstract binding for a special section item that shows a ScaleInRecyclerView beside title,
 * description, tag, price, count and more texts. It stores eight of its eleven views as fields.
 * The three-argument inflate passes DataBindingUtil's default component to the four-argument form,
 * which inflates the fixed special section layout via ViewDataBinding.inflateInternal and
 * downcasts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class DiscoverSectionSpecialBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.dalberen.fiction.page_dranonex.discover_dranonex.widget.ScaleInRecyclerView recyclerView;
    public final android.widget.TextView countView;
    public final android.widget.TextView descView;
    public final android.widget.TextView moreView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView tagView;
    public final android.widget.TextView titleView;

    public DiscoverSectionSpecialBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.ImageView coverView
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.dalberen.fiction.page_dranonex.discover_dranonex.widget.ScaleInRecyclerView recyclerView
        , android.widget.TextView titleView
        , android.widget.TextView bannerMoreView
        , android.widget.TextView subtitleView
        , android.widget.TextView descView
        , android.widget.TextView tagView
        , android.widget.TextView priceView
        , android.widget.TextView countView
        ) {
        // Fields are assigned after base setup; note that moreView is filled from the
        // bannerMoreView parameter, not a parameter named moreView.
        super(boundComponent, root, localFieldCount);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        // Callers must pass the more text view in the bannerMoreView position for moreView to
        // refer to it.
        this.moreView = bannerMoreView;
        this.descView = descView;
        this.tagView = tagView;
        this.priceView = priceView;
        this.countView = countView;
    }

    public static DiscoverSectionSpecialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers that do not customise binding adapters need only
        // three arguments.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DiscoverSectionSpecialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id chooses the binding class that inflateInternal creates, so the cast to
        // this type holds.
        return (DiscoverSectionSpecialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_item_discover_section_special, root, attachToRoot, bindingComponent);
    }


}
