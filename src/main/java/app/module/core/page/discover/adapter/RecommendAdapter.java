/*
 * Lists the recommended books as rows, followed by one "discover more" row. setData replaces the
 * books and clears every added mark. setAddedToLibrary marks or unmarks one position and redraws
 * only that row. Each bind reads the mark to set the add button's label and enabled state. All
 * taps go to the one OnItemClickListener. The listener may be null, and then taps do nothing.
 */
package app.module.core.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.zalratec.app.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Books recommended after sign-up, each with "read" and "add to library" actions, followed by a
 * "discover more" row. Book positions are list indices; the extra row comes last.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_BOOK = 0;
    public static final int TYPE_MORE = 1;

    /**
     * Index in this list equals adapter position for every book row.
     */
    public final List<DiscoverItemBean> books = new ArrayList<>();
    /**
     * Positions of the books already in the library; their add action reads "Added".
     */
    public final Set<Integer> addedPositions = new HashSet<>();
    public OnItemClickListener listener;

    /**
     * A null list leaves no books, so the adapter shows no rows at all.
     */
    public void setData(List<DiscoverItemBean> list) {
        books.clear();
        addedPositions.clear();
        if (list != null) books.addAll(list);
        notifyDataSetChanged();
    }

    public void setAddedToLibrary(int position, boolean added) {
        if (added) {
            addedPositions.add(position);
        } else {
            addedPositions.remove(position);
        }
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The "discover more" row appears only after at least one book. Example: 3 books give 4
        // rows, and position 3 is the extra row.
        return books.isEmpty() ? 0 : books.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the last book is the "discover more" row.
        return position < books.size() ? TYPE_BOOK : TYPE_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The "discover more" row uses the section-title layout and fills only its title view.
        int layout = viewType == TYPE_BOOK ? R.layout.dranonex_item_book_row : R.layout.dranonex_item_section_title;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_MORE) {
            TextView more = itemView.findViewById(R.id.tv_title);
            more.setText(R.string.dranonex_discover_more);
            more.setOnClickListener(v -> {
                if (listener != null) listener.onDiscoverMoreClick();
            });
            // The extra row has no book, so none of the book binding below runs for it.
            return;
        }
        DiscoverItemBean bean = books.get(position);
        ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), bean.getCover());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.getBookName());
        ((TextView) itemView.findViewById(R.id.tv_intro)).setText(bean.getIntro());
        TextView read = itemView.findViewById(R.id.tv_action);
        // Both action views are made visible on every bind, rather than relying on the layout's
        // default.
        read.setVisibility(View.VISIBLE);
        read.setText(R.string.dranonex_read_now);
        TextView add = itemView.findViewById(R.id.tv_action2);
        add.setVisibility(View.VISIBLE);
        boolean added = addedPositions.contains(position);
        add.setText(added ? R.string.dranonex_added : R.string.dranonex_add_to_library);
        // Once a book is marked as added, its button is disabled and no longer sends add taps.
        add.setEnabled(!added);

        // Each listener gets the position that was current when this row was bound.
        itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBookClick(bean, position);
        });
        read.setOnClickListener(v -> {
            if (listener != null) listener.onReadClick(bean, position);
        });
        add.setOnClickListener(v -> {
            if (listener != null) listener.onAddToLibraryClick(bean, position);
        });
    }

    public interface OnItemClickListener {
        void onDiscoverMoreClick();

        void onBookClick(DiscoverItemBean bean, int position);

        void onReadClick(DiscoverItemBean bean, int position);

        void onAddToLibraryClick(DiscoverItemBean bean, int position);
    }
}
