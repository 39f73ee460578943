/*
 * A RecyclerView adapter over one row layout that keeps its own item list. Items are replaced or
 * appended through the final methods, and each bind hands the row view and its item to the
 * subclass's bind. Every bind also installs a click listener that looks up the row's current
 * position when tapped, so it reports the item held at that moment.
 */
package common.client.app.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with one item layout. Subclasses fill an item's views in bind; a tap on a row is
 * reported with the row's position and item.
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int layoutRes;
    public final List<T> items = new ArrayList<>();
    public OnItemClickListener<T> listener;

    public ListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void bind(View itemView, T item);

    /**
     * Copies the given entries, then redraws every row.
     */
    public final void replace(List<? extends T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced: with 10 items, appending 5 inserts at position 10 with a
     * count of 5, so existing rows are not rebound.
     */
    public final void append(List<? extends T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context and does not attach, as RecyclerView adds the row
        // itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Taps that arrive while the row has no adapter position, for example during its
            // removal, are ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, items.get(pos));
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
