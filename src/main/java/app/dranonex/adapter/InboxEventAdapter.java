/*
 * Binds a list of inbox events to data-binding rows and forwards row taps to an optional
 * InboxEventListener. setEvents swaps in a whole new list, addEvents appends a page and reports
 * only the inserted range, and each holder sets its event on the binding and applies it at once.
 */
package app.dranonex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.InboxEvent;

import app.reader.core.databinding.InboxEventItemBinding;

import java.util.ArrayList;

public class InboxEventAdapter extends RecyclerView.Adapter<InboxEventAdapter.InboxEventViewHolder> {

    public ArrayList<InboxEvent> events = new ArrayList<>();
    public InboxEventListener listener;

    public void setListener(InboxEventListener listener) {
        this.listener = listener;
    }

    @Override
    public InboxEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InboxEventItemBinding inboxEventItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.dranonex_layout_inbox_event_item, parent, false);
        return new InboxEventViewHolder(inboxEventItemBinding);
    }

    public void setEvents(ArrayList<InboxEvent> events) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes show up
        // here and addEvents appends into that same list.
        this.events = events;
        notifyDataSetChanged();
    }

    public void addEvents(ArrayList<InboxEvent> events) {
        this.events.addAll(events);
        // The range starts at the old size: with 10 rows and 5 added, the size becomes 15 and rows
        // 10 to 14 are reported as inserted.
        notifyItemRangeInserted(this.events.size() - events.size(), events.size());
    }

    @Override
    public void onBindViewHolder(InboxEventViewHolder holder, int position) {
        InboxEvent item = events.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class InboxEventViewHolder extends RecyclerView.ViewHolder {

        public final InboxEventItemBinding binding;

        public InboxEventViewHolder(InboxEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(InboxEvent event, View view) {
            if (listener != null) listener.onEventClick(event);
        }

        public void bind(InboxEvent event) {
            binding.setEvent(event);
            binding.getRoot().setOnClickListener(view -> onItemClick(event, view));
            // Applies the binding now rather than on the next frame, so the row has its content
            // before RecyclerView measures it.
            binding.executePendingBindings();
        }
    }

    public interface InboxEventListener {

        void onEventClick(InboxEvent event);
    }
}
