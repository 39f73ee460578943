/*
 * Holds a copied list of unlock options and the index of the chosen one, and binds each row with
 * its name, coin cost and an optional discount tag. Colours depend on both the selected row and
 * nightMode, so each bind sets every colour again. A tap moves the index, rebinds just the old and
 * new rows, then calls the onSelectionChanged hook, where getSelected already returns the new
 * option.
 */
package com.zalratec.app.feature.reading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.UnlockConsume;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch unlock options ("10 chapters", "All remaining chapters" …) with their coin cost. Exactly
 * one option is selected; the first one after setData. The screen overrides onSelectionChanged to
 * recompute its totals.
 */
public class BatchUnlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<UnlockConsume> items = new ArrayList<>();
    /**
     * An index into items, reset to 0 by setData; with an empty list it stays 0, which getSelected
     * treats as no option.
     */
    public int selectedPosition;
    public boolean nightMode;

    public BatchUnlockAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the caller's entries into items instead of keeping its list, so later changes to that
     * list are not shown until setData runs again.
     */
    public void setData(List<UnlockConsume> list) {
        items.clear();
        items.addAll(list);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Null while there are no options.
     */
    public UnlockConsume getSelected() {
        // With 3 options and selectedPosition 2 this returns the third; after setData with an
        // empty list, 0 < 0 fails and it returns null.
        return selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    /**
     * Text and background colours both depend on this flag, so every row is rebound.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    /**
     * Called after the user picks another option.
     */
    public void onSelectionChanged() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
        // child views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dranonex_item_batch_unlock, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnlockConsume item = items.get(position);
        View itemView = holder.itemView;
        TextView name = itemView.findViewById(R.id.tv_name);
        TextView coins = itemView.findViewById(R.id.tv_info);
        TextView discount = itemView.findViewById(R.id.tv_tag);
        name.setText(item.getUnlockTypeDes());
        coins.setText(String.valueOf(item.coinConsume));
        // A discount of 20 is formatted through dranonex_n_off; 0 or less sets empty text,
        // clearing any tag left on a recycled row.
        discount.setText(item.discount > 0 ? context.getString(R.string.dranonex_n_off, item.discount) : "");

        boolean selected = position == selectedPosition;
        int textColor = ContextCompat.getColor(context, nightMode ? R.color.dranonex_tv_catalog_total : R.color.dranonex_book_page_font);
        name.setTextColor(selected ? ContextCompat.getColor(context, R.color.dranonex_theme_color) : textColor);
        coins.setTextColor(textColor);
        // The selected row always gets the theme tint, whatever nightMode is; only unselected rows
        // switch between the night and white line colours.
        itemView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.dranonex_theme_color_1a
                : nightMode ? R.color.dranonex_book_catalog_line_night : R.color.dranonex_book_catalog_line_white));
        itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            // The position is read when the row is tapped, not the one captured at bind time,
            // because rows may have moved since.
            selectedPosition = holder.getAdapterPosition();
            // Both rows are rebound: moving from row 0 to row 2 clears the highlight on 0 and sets
            // it on 2, leaving other rows alone.
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            // Runs after the index and the notifications are updated, so an override that reads
            // getSelected sees the option just tapped.
            onSelectionChanged();
        });
    }
}
