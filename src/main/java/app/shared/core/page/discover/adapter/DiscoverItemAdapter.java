/*
 * Binds category or genre books into the book-row layout with cover, name and intro, and takes
 * whole pages through setItems or appendItems.
 */
package app.shared.core.page.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.zalratec.app.base.util.ImageLoader;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;

/**
 * The books of one category or genre: cover, name and intro.
 */
public class DiscoverItemAdapter extends ListAdapter<DiscoverItemBean> {

    public DiscoverItemAdapter() {
        super(R.layout.dranonex_item_book_row);
    }

    /**
     * hasMore is handled by the page's refresh layout.
     */
    public void setItems(List<? extends DiscoverItemBean> items, boolean hasMore) {
        // The wildcard lets callers pass a list of any DiscoverItemBean subtype.
        replace(items);
    }

    public void appendItems(List<? extends DiscoverItemBean> items, boolean hasMore) {
        append(items);
    }

    @Override
    public void bind(View itemView, DiscoverItemBean item) {
        // The row layout is shared with ColumnBookAdapter, but only cover, name and intro are
        // filled here; no info line is set.
        ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), item.getCover());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getBookName());
        ((TextView) itemView.findViewById(R.id.tv_intro)).setText(item.getIntro());
    }
}
