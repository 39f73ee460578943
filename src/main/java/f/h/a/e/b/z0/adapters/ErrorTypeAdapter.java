/*
 * Single-choice list of five localized error-report categories. Their insertion order fixes the
 * positions 0 to 4 reported to the listener. A tap stores the position in selectedPosition,
 * redraws every row so the old highlight clears, and then calls the optional listener with the
 * position and label. getSelectedPosition lets callers read the choice later, with -1 meaning
 * nothing has been picked.
 */
package f.h.a.e.b.z0.adapters;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;

import java.util.ArrayList;
import java.util.List;

public class ErrorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final boolean nightMode;
    public final List<String> types;
    public int selectedPosition = -1;
    public OnTypeSelectedListener listener;
    public ErrorTypeAdapter(boolean nightMode) {
        this.nightMode = nightMode;
        types = new ArrayList<>();
        types.add(Utils.getApp().getString(R.string.dranonex_wrong_spelling));
        types.add(Utils.getApp().getString(R.string.dranonex_missing_content));
        types.add(Utils.getApp().getString(R.string.dranonex_disordered_chapters));
        types.add(Utils.getApp().getString(R.string.dranonex_bad_typesetting));
        types.add(Utils.getApp().getString(R.string.dranonex_others));
    }
    /**
     * The full data-set refresh is what unhighlights the previously selected row, since only the
     * new position is tracked.
     */
    private void onTypeClicked(int position, String type, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        // The listener is optional, so selection still updates when none is set.
        if (listener != null) {
            listener.onTypeSelected(position, type);
        }
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return types.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String output = types.get(position);
        // The cast holds because onCreateViewHolder always creates an ErrorTypeViewHolder.
        ErrorTypeViewHolder errorHolder = (ErrorTypeViewHolder) holder;
        errorHolder.bind(nightMode, output, selectedPosition == position);
        // The click handler is reattached on every bind and captures this bind's position and
        // label.
        holder.itemView.setOnClickListener(v -> onTypeClicked(position, output, v));
    }
    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.dranonex_item_book_error_type, parent, false);
        return new ErrorTypeViewHolder(v);
    }
    public static class ErrorTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public ErrorTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_type);
        }
        /**
         * The background selector is chosen by night mode. The selected flag both switches the
         * selector's selected state and picks the text color: the themed main tab color when
         * selected, a fixed gray otherwise.
         */
        public void bind(boolean nightMode, String output, boolean isSelected) {
            if (nightMode) {
                label.setBackgroundResource(R.drawable.dranonex_bg_book_error_type_selector_night);
            } else {
                label.setBackgroundResource(R.drawable.dranonex_bg_book_error_type_selector);
            }
            if (isSelected) {
                if (itemView.getContext() != null) {
                    label.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.dranonex_tab_text_main));
                }
                label.setSelected(true);
            } else {
                label.setTextColor(Color.parseColor("#818181"));
                label.setSelected(false);
            }
            label.setText(output);
        }
    }
    public interface OnTypeSelectedListener {
        void onTypeSelected(int position, String type);
    }
}
