/*
 * Colours the typed text inside each search suggestion. updateHints stores the keyword and hands
 * the new list to ListAdapter's replace. Each row is bound through highlight, which the search
 * result list also uses.
 */
package app.main.core.page.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchHintBean;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Suggestions under the search box, with the typed text coloured in each.
 */
public class SearchHintAdapter extends ListAdapter<SearchHintBean> {

    /**
     * Starts as an empty string, so rows bound before updateHints show no colour.
     */
    public String keyword = "";

    public SearchHintAdapter() {
        super(R.layout.dranonex_item_simple_text);
    }

    /**
     * A null keyword becomes an empty string, which turns highlighting off.
     */
    public void updateHints(String keyword, List<SearchHintBean> list) {
        this.keyword = keyword == null ? "" : keyword;
        replace(list);
    }

    @Override
    public void bind(View itemView, SearchHintBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(highlight(itemView.getContext(), item.getKeyWord(), keyword));
    }

    /**
     * text with every occurrence of keyword, ignoring case, in the theme colour.
     */
    public static CharSequence highlight(Context context, String text, String keyword) {
        // Null text shows as an empty row.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // An empty or null keyword returns the text with no colour.
        if (TextUtils.isEmpty(keyword)) return span;
        int color = ContextCompat.getColor(context, R.color.dranonex_theme_color);
        // Matching is done on lower-cased copies, so case is ignored. The spans are set on the
        // text as shown.
        String lower = span.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // Each search restarts after the end of the last match, so matches never overlap. Example:
        // text "Dragon dragon", keyword "DRAG" colours 0–4 and 7–11. Text "aaa" with keyword "aa"
        // colours only 0–2.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
