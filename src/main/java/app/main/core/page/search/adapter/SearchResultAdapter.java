package app.main.core.page.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchBookBean;
import com.zalratec.app.base.util.ImageLoader;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;

/**
 * Books found by a search. For a title search (type 0) the keyword is coloured in the names; tag
 * searches (a "#" keyword) leave them as they are.
 */
public class SearchResultAdapter extends ListAdapter<SearchBookBean> {

    public String keyword = "";
    public int searchType;

    public SearchResultAdapter() {
        super(R.layout.dranonex_item_book_row);
    }

    /**
     * A search's first page replaces the list. hasMore (what the page calls isRefresh) is handled
     * by the page's refresh layout.
     */
    public void setData(String keyword, int searchType, List<SearchBookBean> books, boolean hasMore) {
        this.keyword = keyword == null ? "" : keyword;
        this.searchType = searchType;
        replace(books);
    }

    /**
     * canLoadMore is handled by the page's refresh layout; the list only grows.
     */
    public void appendData(List<SearchBookBean> books, boolean canLoadMore) {
        append(books);
    }

    @Override
    public void bind(View itemView, SearchBookBean item) {
        ImageLoader.loadCover(itemView.getContext(), (ImageView) itemView.findViewById(R.id.iv_cover), item.getCover());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(SearchHintAdapter.highlight(itemView.getContext(),
                item.getBookName(), searchType == 0 ? keyword : null));
        ((TextView) itemView.findViewById(R.id.tv_intro)).setText(item.getIntro());
    }
}
