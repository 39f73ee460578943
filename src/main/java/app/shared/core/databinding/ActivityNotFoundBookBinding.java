/*
 * Data-binding class for the unavailable-book screen, holding its seven views in final fields: the
 * refresh layout, the recommendation cover flow, the tag list, the title bar, the name and
 * discover-more texts and the expandable intro. The constructor stores each view as given. inflate
 * builds the tree from the layout id through the default binding component, with no parent.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the screen for a book that is no longer available (layout dranonex_activity_not_found_book).
 */
public abstract class ActivityNotFoundBookBinding extends ViewDataBinding {
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow rvRecommend;
    public final androidx.recyclerview.widget.RecyclerView rvTags;
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar;
    public final android.widget.TextView tvBookName;
    public final android.widget.TextView tvDiscoverMore;
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView tvIntro;

    /**
     * The view arguments follow the field order one for one, and each is assigned without checks,
     * so a field can be null only if a null view was passed in.
     */
    public ActivityNotFoundBookBinding(Object boundComponent, View root, int localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow rvRecommend
        , androidx.recyclerview.widget.RecyclerView rvTags
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar
        , android.widget.TextView tvBookName
        , android.widget.TextView tvDiscoverMore
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView tvIntro
        ) {
        super(boundComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.rvTags = rvTags;
        this.titleBar = titleBar;
        this.tvBookName = tvBookName;
        this.tvDiscoverMore = tvDiscoverMore;
        this.tvIntro = tvIntro;
    }

    /**
     * With a null parent and attachToRoot false, the tree is not attached anywhere; the caller
     * places the binding's root view itself.
     */
    public static ActivityNotFoundBookBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_activity_not_found_book, null, false, DataBindingUtil.getDefaultComponent());
    }
}
