/*
 * Draws reading-preference tags as toggles whose state lives in selectedList, the id list the page
 * saves. performClickWithState flips a tag's id in that list, copies the result onto the item,
 * redraws the row and hands the listener the whole list. convert then colours each row by whether
 * its id is in the list.
 */
package app.common.lib.ui.module.preference;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.core_dranonex.preferences.PreferenceTagsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading-preference tags. selectedList holds the ids of the chosen tags and is what the page
 * saves; a chosen tag is drawn in the theme colour.
 */
public class PreferenceTagAdapter extends BaseQuickAdapter<PreferenceTagsModel, BaseViewHolder> {

    public final List<Integer> selectedList = new ArrayList<>();

    public PreferenceTagAdapter() {
        super(R.layout.dranonex_item_preference_tag);
    }

    @Override
    public void convert(BaseViewHolder holder, PreferenceTagsModel item) {
        // The row's look comes from selectedList, not from the item's own selected flag.
        boolean selected = selectedList.contains(item.getId());
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getTagName());
        name.setSelected(selected);
        name.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.dranonex_white : R.color.dranonex_text_primary));
        name.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.dranonex_theme_color : R.color.dranonex_black_05));
    }

    /**
     * Toggles the tag at position and reports the selection that results.
     */
    public void performClickWithState(int position, OnSelectionChangedListener listener) {
        PreferenceTagsModel item = getItem(position);
        Integer id = item.getId();
        if (selectedList.contains(id)) {
            // id is an Integer, so this removes that value, not the element at that index.
            selectedList.remove(id);
        } else {
            selectedList.add(id);
        }
        item.setSelected(selectedList.contains(id));
        // The data position is shifted by the header count because the RecyclerView's positions
        // include the headers.
        notifyItemChanged(position + getHeaderLayoutCount());
        listener.onSelectionChanged(selectedList);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Integer> selectedIds);
    }
}
