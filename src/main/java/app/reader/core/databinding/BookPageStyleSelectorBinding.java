/*
 * Data-binding class for the page-style selector layout, which holds just one list view; inflate
 * builds the view tree from the layout id through the default binding component.
 */
package app.reader.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the reader page-style selector (layout dranonex_layout_book_page_style_selector).
 */
public abstract class BookPageStyleSelectorBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The view is handed in by whoever creates the binding and is kept in a final field.
     */
    public BookPageStyleSelectorBinding(Object boundComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(boundComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
     * the layout params.
     */
    public static BookPageStyleSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_layout_book_page_style_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
