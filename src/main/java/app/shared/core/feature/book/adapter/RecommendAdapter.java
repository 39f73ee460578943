package app.shared.core.feature.book.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;
import com.zalratec.app.base.util.ImageLoader;

/**
 * Horizontal row of recommended covers with their names. The page shows the details of the
 * selected one itself.
 */
public class RecommendAdapter extends BaseQuickAdapter<LastReadRecommend.LastReadRecommendItem, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.dranonex_item_book_cover);
    }

    @Override
    public void convert(BaseViewHolder holder, LastReadRecommend.LastReadRecommendItem item) {
        ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), item.getCover());
        holder.setText(R.id.tv_name, item.getBookName());
    }
}
