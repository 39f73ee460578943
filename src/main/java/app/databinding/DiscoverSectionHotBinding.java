/*
 * Abstract binding for the hot section item, which puts a title bar and a horizontal HRecyclerView
 * above a recommend row with a rounded cover image and a dividing line. It keeps seven of the nine
 * views it is given as public fields. The three-argument inflate supplies DataBindingUtil's
 * default component, and the four-argument form inflates the fixed section layout through
 * ViewDataBinding.inflateInternal and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class DiscoverSectionHotBinding extends ViewDataBinding {
    public final com.makeramen.roundedimageview.RoundedImageView coverImage;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final android.widget.LinearLayout recommendContainer;
    public final com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView recyclerView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView moreView;
    public final android.view.View lineView;

    public DiscoverSectionHotBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView moreIcon
        , com.makeramen.roundedimageview.RoundedImageView coverImage
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.LinearLayout recommendContainer
        , com.dalberen.fiction.page_dranonex.discover_dranonex.widget.HRecyclerView recyclerView
        , android.widget.TextView moreTitle
        , android.widget.TextView titleView
        , android.widget.TextView moreView
        , android.view.View lineView
        ) {
        // The base constructor runs before any field is set; the seven stored views are then
        // assigned one by one from the parameters of the same name.
        super(boundComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.layout = layout;
        this.recommendContainer = recommendContainer;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.moreView = moreView;
        this.lineView = lineView;
    }

    public static DiscoverSectionHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates so both entry points share one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DiscoverSectionHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot and root pass straight through to inflateInternal, which controls whether
        // the new item is added to the parent.
        return (DiscoverSectionHotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_item_discover_section_hot, root, attachToRoot, bindingComponent);
    }


}
