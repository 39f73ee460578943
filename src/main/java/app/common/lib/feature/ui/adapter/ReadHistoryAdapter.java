/*
 * Lists reading-history entries in one row layout. setData replaces the list and appendData adds a
 * further page, each through ListAdapter.
 */
package app.common.lib.feature.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.TimeDiffUtils;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;

/**
 * Reading history in the order loaded: cover, name, the chapter reached and when.
 */
public class ReadHistoryAdapter extends ListAdapter<ReadHistoryBean> {

    public ReadHistoryAdapter() {
        super(R.layout.dranonex_item_book_row);
    }

    public void setData(List<ReadHistoryBean> list) {
        replace(list);
    }

    public void appendData(List<ReadHistoryBean> list) {
        append(list);
    }

    /**
     * Null for a position outside the list.
     */
    public ReadHistoryBean getItem(int position) {
        // The position is checked against the list bounds first, so -1 or a stale position gives
        // null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Removes the entry and notifies only that row, so the rows after it shift without a full
     * rebind.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Fills a row with the cover through ImageLoader, the book name, the chapter reached and the
     * time since the read. A chapter below 1 is shown as 1, so 0 reads as chapter 1.
     */
    @Override
    public void bind(View itemView, ReadHistoryBean bean) {
        ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), bean.getCover());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.getBookName());
        ((TextView) itemView.findViewById(R.id.tv_intro)).setText(itemView.getContext().getString(R.string.dranonex_chapter_n, Math.max(bean.getChapter(), 1)));
        ((TextView) itemView.findViewById(R.id.tv_info)).setText(TimeDiffUtils.formatTimeDiff(bean.getTime()));
    }
}
