/*
 * A single-layout quick adapter for book rows, each with a cover, name, intro and a read now
 * button. The button is registered as a child click view, so its taps go to the child listener
 * while taps on the rest of the row go to the item listener. The other public methods are named
 * wrappers over the base adapter's list and listener calls.
 */
package f.h.a.e.b.z0.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookRecommendBean;
import com.zalratec.app.base.util.ImageLoader;

import java.util.List;

/**
 * Books offered when leaving the reader. A tap on the row and a tap on its "read" button are
 * reported to separate listeners.
 */
public class RecommendBookAdapter extends BaseQuickAdapter<BookRecommendBean, BaseViewHolder> {

    public RecommendBookAdapter() {
        super(R.layout.dranonex_item_book_row);
        // Without this registration, taps on tv_action would not reach
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.tv_action);
    }

    @Override
    public void convert(BaseViewHolder holder, BookRecommendBean item) {
        ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), item.getCover());
        holder.setText(R.id.tv_name, item.getBookName());
        holder.setText(R.id.tv_intro, item.getIntro());
        holder.setText(R.id.tv_action, R.string.dranonex_read_now);
        // Set on every bind because the same row layout is used elsewhere with the action view
        // hidden.
        holder.setVisible(R.id.tv_action, true);
    }

    public void setBooks(List<BookRecommendBean> books) {
        // Replaces the whole list and refreshes the rows.
        setList(books);
    }

    public BookRecommendBean getBook(int position) {
        return getItem(position);
    }

    public void setOnBookClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnRecommendClickListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }
}
