/*
 * Binds column books into the book-row layout and builds an info line from the author and, when
 * isShowScan is set, the reader count. setItems replaces the rows and appendItems adds a page
 * after them.
 */
package app.shared.core.page.discover.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.ColumnBookInfo;
import com.zalratec.app.base.util.ImageLoader;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;

/**
 * The books of one discover column, as a vertical list. With isShowScan the row also shows how
 * many readers the book has.
 */
public class ColumnBookAdapter extends ListAdapter<ColumnBookInfo.ColumnBookItem> {

    /**
     * Fixed at construction, so every row of one adapter either shows the count or hides it.
     */
    public final boolean isShowScan;

    public ColumnBookAdapter(boolean isShowScan) {
        super(R.layout.dranonex_item_book_row);
        this.isShowScan = isShowScan;
    }

    /**
     * hasMore is handled by the page's refresh layout.
     */
    public void setItems(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore) {
        replace(items);
    }

    public void appendItems(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore) {
        append(items);
    }

    @Override
    public void bind(View itemView, ColumnBookInfo.ColumnBookItem item) {
        ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), item.getCover());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getBookName());
        ((TextView) itemView.findViewById(R.id.tv_intro)).setText(item.getIntro());
        // A null or empty author becomes "", so the join below never prints "null".
        String info = TextUtils.isEmpty(item.getAuthorName()) ? "" : item.getAuthorName();
        // The separator is added only when both parts are present: author "A" with count "1.2k"
        // gives "A · 1.2k", an empty author gives "1.2k", and a missing count leaves just "A".
        if (isShowScan && !TextUtils.isEmpty(item.getNowReadCount())) {
            info = info + (info.isEmpty() ? "" : " · ") + item.getNowReadCount();
        }
        ((TextView) itemView.findViewById(R.id.tv_info)).setText(info);
    }
}
