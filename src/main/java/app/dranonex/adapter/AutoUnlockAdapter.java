/*
 * Shows a list of per-book auto-unlock settings in a RecyclerView, each row with the book name, a
 * cover loaded by Glide and a switch. Callers fill the list with setItems for a fresh page or
 * addItems for the next one, and the loadFinished flag they pass decides whether the footer view
 * under the last row shows. Row taps and switch taps go to the one AutoUnlockListener set by
 * setListener; with none set, taps are dropped.
 */
package app.dranonex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AutoUnlockConfigBean;

import java.util.ArrayList;
import java.util.List;

public class AutoUnlockAdapter extends RecyclerView.Adapter<AutoUnlockAdapter.AutoUnlockViewHolder> {

    /**
     * Rows in display order; setItems and addItems copy entries into this list rather than keeping
     * the caller's list.
     */
    public List<AutoUnlockConfigBean> items = new ArrayList<>();
    public AutoUnlockListener listener;
    public RequestOptions requestOptions;
    /**
     * Read when the last row binds; both setters update it before notifying, so the rebind sees
     * the new value.
     */
    public boolean loadFinished;

    public void setListener(AutoUnlockListener listener) {
        this.listener = listener;
    }

    /**
     * Built once and reused by every row's Glide request.
     */
    public AutoUnlockAdapter() {
        // default cover image for the book covers
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.dranonex_cover_default_img)
                .error(R.drawable.dranonex_cover_default_img);
    }

    private void onItemClick(int position, AutoUnlockConfigBean item, View view) {
        if (listener != null) {
            listener.onItemSelected(position, item);
        }
    }

    @Override
    public AutoUnlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dranonex_item_auto_unlock_config, parent, false);
        return new AutoUnlockViewHolder(view);
    }

    public void addItems(List<AutoUnlockConfigBean> items, boolean loadFinished) {
        this.loadFinished = loadFinished;
        // Appends after the existing rows; even an empty list triggers a full rebind, which
        // refreshes the footer for a new loadFinished value.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<AutoUnlockConfigBean> items, boolean loadFinished) {
        this.loadFinished = loadFinished;
        // Cleared before copying so a refresh replaces the rows instead of extending them.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AutoUnlockViewHolder holder, int position) {
        AutoUnlockConfigBean item = items.get(position);
        // The last flag is true only for the final index; with 5 items only position 4 gets it.
        holder.bind(item, position, position == items.size() - 1);
        // Set again on every bind because holders are reused for other rows.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class AutoUnlockViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView coverView;
        public ImageView switcherView;
        public View endView;

        public AutoUnlockViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            coverView = itemView.findViewById(R.id.iv_cover);
            switcherView = itemView.findViewById(R.id.iv_switcher);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        /**
         * Acts only while the switch is selected: it deselects it and reports false to the
         * listener. Since bind always selects the switch, a row can only be switched off here, and
         * a second tap on the same row does nothing until the row is bound again.
         */
        private void onSwitchClick(int position, AutoUnlockConfigBean item, View v) {
            if (!v.isSelected()) return;
            v.setSelected(!v.isSelected());
            if (listener != null) listener.onItemSwitch(position, item, false);
        }

        public void bind(AutoUnlockConfigBean item, int position, boolean last) {
            nameView.setText(item.getBookName());
            // Every bound row starts with its switch on, whatever the item holds.
            switcherView.setSelected(true);
            // Glide ties the load to the row's context and replaces any earlier request into the
            // same ImageView when the holder is reused.
            Glide.with(itemView.getContext())
                    .load(item.getCover())
                    .apply(requestOptions)
                    .into(coverView);
            switcherView.setOnClickListener(v -> onSwitchClick(position, item, v));

            if (last) {
                // The footer shows under the last row only while more pages may load; it is hidden
                // once loadFinished is true and on every other row, since a recycled holder may
                // still have it visible.
                endView.setVisibility(loadFinished ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the screen; in onItemSwitch the boolean carries the new switch state, which
     * this adapter always sends as false.
     */
    public interface AutoUnlockListener {
        void onItemSelected(int position, AutoUnlockConfigBean item);

        void onItemSwitch(int position, AutoUnlockConfigBean item, boolean switcher);
    }
}
