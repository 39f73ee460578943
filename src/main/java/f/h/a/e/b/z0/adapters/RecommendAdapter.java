/*
 * A two-level node list for the home popup: a root provider draws a book cover, and a second
 * provider draws the book's details row under it. getItemType chooses the provider by checking
 * whether the node is a RootRecommendBean, so the type constants must match what each provider
 * returns. Tapping a root expands or folds its children through the node adapter; tapping a
 * details row opens the reader with the book id and a chapter of at least 1.
 */
package f.h.a.e.b.z0.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RootRecommendBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SecondRecommendBean;
import com.zalratec.app.base.util.ImageLoader;

import java.util.List;

/**
 * The home popup's list: each book is a cover (RootRecommendBean) that expands into its name,
 * types and a "continue reading" row (SecondRecommendBean). Tapping a cover expands or folds it;
 * tapping the expanded row opens the reader at the book's chapter.
 */
public class RecommendAdapter extends BaseNodeAdapter {

    /**
     * Shared by getItemType and the providers' getItemViewType; a mismatch would leave a type
     * without a provider.
     */
    public static final int TYPE_ROOT = 0;
    public static final int TYPE_SECOND = 1;

    public RecommendAdapter() {
        // Starts with no data; the caller sets the nodes later.
        super(null);
        addNodeProvider(new RootProvider());
        addNodeProvider(new SecondProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Any node that is not a RootRecommendBean, not only a SecondRecommendBean, is drawn by
        // SecondProvider, which then casts it.
        return data.get(position) instanceof RootRecommendBean ? TYPE_ROOT : TYPE_SECOND;
    }

    public static class RootProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return TYPE_ROOT;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dranonex_item_book_cover;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), ((RootRecommendBean) node).getCover());
            // The cover layout's name field is hidden, so a root shows the cover alone.
            holder.setGone(R.id.tv_name, true);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode node, int position) {
            // Uses the tapped position to open or close that root's child rows in the flattened
            // list.
            getAdapter().expandOrCollapse(position);
        }
    }

    public static class SecondProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return TYPE_SECOND;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dranonex_item_book_row;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            SecondRecommendBean item = (SecondRecommendBean) node;
            // The row layout also has a cover slot, which is hidden because the root above already
            // shows the cover.
            holder.setGone(R.id.iv_cover, true);
            holder.setText(R.id.tv_name, item.getBookName());
            // Types are joined with " · ", so a list of two types gives one line with both; a null
            // list gives empty text.
            holder.setText(R.id.tv_intro, item.getTypes() == null ? "" : TextUtils.join(" · ", item.getTypes()));
            holder.setText(R.id.tv_info, getContext().getString(R.string.dranonex_chapter_n, item.getChapter()));
            // Chapter 1 or lower shows start reading; chapter 2 and above show continue reading.
            holder.setText(R.id.tv_action, item.getChapter() > 1 ? R.string.dranonex_continue_reading : R.string.dranonex_start_reading);
            holder.setGone(R.id.tv_action, false);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode node, int position) {
            SecondRecommendBean item = (SecondRecommendBean) node;
            // A chapter of 0 or less still opens the reader at chapter 1.
            ReadBooksDeerUIActivity.start(getContext(), item.getBookId(), Math.max(item.getChapter(), 1));
        }
    }
}
