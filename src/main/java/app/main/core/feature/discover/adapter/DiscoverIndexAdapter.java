package app.main.core.feature.discover.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;

import java.util.ArrayList;

/**
 * Columns of a discover tab: the column's name over a horizontal row of its books. A column's
 * books arrive later in its ColumnDetails, and the page then re-binds that row.
 */
public class DiscoverIndexAdapter extends BaseQuickAdapter<DiscoverColumnBean.Column, BaseViewHolder> {

    public DiscoverIndexAdapter() {
        super(R.layout.dranonex_item_discover_column);
    }

    @Override
    public void convert(BaseViewHolder holder, DiscoverColumnBean.Column column) {
        holder.setText(R.id.tv_title, column.getName());
        RecyclerView books = holder.getView(R.id.rv_books);
        if (books.getLayoutManager() == null) {
            books.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        BookAdapter adapter = new BookAdapter();
        DiscoverColumnBean.ColumnDetails details = column.getColumnDetails();
        if (details != null && details.getBookInfoItems() != null) {
            adapter.setList(details.getBookInfoItems());
        }
        books.setAdapter(adapter);
    }

    /**
     * The books of one column; a tap opens the book's detail page.
     */
    public static class BookAdapter extends BaseQuickAdapter<DiscoverModel.Items.InnerItems, BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.dranonex_item_book_cover, new ArrayList<>());
            setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", getItem(position).getBookId());
                NavigationUtils.startActivityWithBundle(getContext(), BkDetailUIDeerActivity.class, bundle);
            });
        }

        @Override
        public void convert(BaseViewHolder holder, DiscoverModel.Items.InnerItems item) {
            ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), item.getCover());
            holder.setText(R.id.tv_name, item.getBookName());
        }
    }
}
