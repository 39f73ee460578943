/*
 * Builds the search page's rows before anything is typed. The two book lists and the empty flag
 * feed buildRows. buildRows rebuilds two parallel lists, one of row types and one of row items,
 * and every RecyclerView callback reads by position from those lists. Row clicks go to the one
 * RecommendListener. The listener may be null, and then taps do nothing.
 */
package app.main.core.page.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.zalratec.app.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's list while nothing is typed: an optional "nothing found" row with the report
 * link, then the trend words and the "you may like" books, each under its own title.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types, in the order buildRows adds their sections. Any view type other than these first
     * three is laid out as a book row.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TREND = 2;
    public static final int TYPE_BOOK = 3;

    /**
     * These lists are stored as given, not copied, and setData turns null into an empty list.
     * Changes made later to the same list object show only after the next buildRows.
     */
    public List<DiscoverModel.Items.InnerItems> trendWords = new ArrayList<>();
    public List<DiscoverModel.Items.InnerItems> youLikes = new ArrayList<>();
    /**
     * Read only by buildRows, so changing it directly has no effect until the rows are rebuilt.
     */
    public boolean emptyState;
    public RecommendListener listener;
    /**
     * One entry per row: its type, and its item (a title string id, or an InnerItems).
     */
    public final List<Integer> rowTypes = new ArrayList<>();
    /**
     * Stays the same length as rowTypes because addRow is the only thing that adds to either list.
     * Index i of each describes row i.
     */
    public final List<Object> rows = new ArrayList<>();

    /**
     * Both lists are replaced and the rows are rebuilt at once. The empty-state flag is kept.
     */
    public void setData(List<DiscoverModel.Items.InnerItems> trendWords, List<DiscoverModel.Items.InnerItems> youLikes) {
        this.trendWords = trendWords == null ? new ArrayList<>() : trendWords;
        this.youLikes = youLikes == null ? new ArrayList<>() : youLikes;
        buildRows();
    }

    /**
     * True after a search found nothing: the "nothing found" row then leads the list.
     */
    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        buildRows();
    }

    public void setOnItemClickListener(RecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Order: the empty row if flagged, then the trend section, then the you-may-like section.
     * Example: emptyState true, 2 trend words, 1 book gives empty, title, trend, trend, title,
     * book, which is 6 rows.
     */
    public final void buildRows() {
        rowTypes.clear();
        rows.clear();
        if (emptyState) {
            addRow(TYPE_EMPTY, null);
        }
        // A section with no items gets no title row either.
        if (!trendWords.isEmpty()) {
            addRow(TYPE_TITLE, R.string.dranonex_search_trending);
            for (DiscoverModel.Items.InnerItems item : trendWords) addRow(TYPE_TREND, item);
        }
        if (!youLikes.isEmpty()) {
            addRow(TYPE_TITLE, R.string.dranonex_search_you_may_like);
            for (DiscoverModel.Items.InnerItems item : youLikes) addRow(TYPE_BOOK, item);
        }
        // Every row index may have shifted, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    private void addRow(int type, Object item) {
        rowTypes.add(type);
        rows.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout. The book layout is the fallback for any other
        // type.
        int layout;
        if (viewType == TYPE_EMPTY) {
            layout = R.layout.dranonex_item_search_empty;
        } else if (viewType == TYPE_TITLE) {
            layout = R.layout.dranonex_item_section_title;
        } else if (viewType == TYPE_TREND) {
            layout = R.layout.dranonex_item_simple_text;
        } else {
            layout = R.layout.dranonex_item_book_row;
        }
        // An empty anonymous holder is enough because onBindViewHolder looks up each child by id
        // on itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        int type = rowTypes.get(position);
        if (type == TYPE_EMPTY) {
            // Only the action view reacts to taps. The row's own item is null.
            itemView.findViewById(R.id.tv_action).setOnClickListener(v -> {
                if (listener != null) listener.onReportClick();
            });
        } else if (type == TYPE_TITLE) {
            ((TextView) itemView.findViewById(R.id.tv_title)).setText((Integer) rows.get(position));
        } else if (type == TYPE_TREND) {
            DiscoverModel.Items.InnerItems item = (DiscoverModel.Items.InnerItems) rows.get(position);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getBookName());
            itemView.setOnClickListener(v -> {
                // Passes the item's own type, not the row's view type.
                if (listener != null) listener.onItemClick(item.getType(), item);
            });
        } else {
            // The book branch covers every type that is not empty, title or trend.
            DiscoverModel.Items.InnerItems item = (DiscoverModel.Items.InnerItems) rows.get(position);
            ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), item.getCover());
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getBookName());
            ((TextView) itemView.findViewById(R.id.tv_intro)).setText(item.getIntro());
            ((TextView) itemView.findViewById(R.id.tv_info)).setText(item.getStateName());
            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onBookClick(item);
            });
        }
    }

    public interface RecommendListener {
        /**
         * A trend word was tapped; type is the item's own type.
         */
        void onItemClick(int type, DiscoverModel.Items.InnerItems item);

        void onBookClick(DiscoverModel.Items.InnerItems item);

        void onReportClick();
    }
}
