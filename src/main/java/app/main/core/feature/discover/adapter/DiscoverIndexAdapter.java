/*
 * Shows one row per discover column and picks the row's layout from the column's layout type.
 * getDefItemViewType reads the type, onCreateDefViewHolder inflates the matching binding, and
 * convert gets that binding back from the row's root and fills it. Each convert builds a new inner
 * adapter from the column's current books or genres, so re-binding a row after its details arrive
 * replaces what the row showed. Taps go through static helpers that put the column's or book's
 * values in a Bundle and start the target activity.
 */
package app.main.core.feature.discover.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.CfyTagDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DcListDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnMultiItem;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;

import app.databinding.DiscoverClassifyTagBinding;
import app.databinding.DiscoverIndexBinding;
import app.databinding.DiscoverSectionHotBinding;
import app.databinding.DiscoverSectionSpecialBinding;
import app.shared.core.page.discover.adapter.GenreAdapter;
import common.client.app.feature.main.event.MainTabEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of a discover tab, each drawn by the binding of its layout type (DiscoverColumnMultiItem's
 * types): a hot section (a row of books under its first book), a special section (a scaling row
 * over the first book's details), the genre section (a grid of genres) and an index grid of books
 * for any other type. A column's books and genres arrive later in its ColumnDetails, and the page
 * then re-binds that row. The header's "more" opens the column's list, or for the genre section
 * the genre grid; a genre opens the Genres tab at that genre.
 */
public class DiscoverIndexAdapter extends BaseQuickAdapter<DiscoverColumnBean.Column, BaseViewHolder> {

    public DiscoverIndexAdapter() {
        // The layout id given here is only a default; holders come from onCreateDefViewHolder,
        // which chooses a layout per view type.
        super(R.layout.dranonex_item_discover_index);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every column must carry non-null details, since the view type is read from them. A
        // column of type TYPE_SECTION_HOT, for example, gets the hot-section layout.
        return getItem(position).getColumnDetails().getLayoutType();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding;
        if (viewType == DiscoverColumnMultiItem.TYPE_SECTION_HOT) {
            // Inflating through the binding classes tags each root with its binding, which is how
            // convert finds it with DataBindingUtil.getBinding.
            binding = DiscoverSectionHotBinding.inflate(inflater, parent, false);
        } else if (viewType == DiscoverColumnMultiItem.TYPE_SECTION_SPECIAL) {
            binding = DiscoverSectionSpecialBinding.inflate(inflater, parent, false);
        } else if (viewType == DiscoverColumnMultiItem.TYPE_CLASSIFY_TAG) {
            binding = DiscoverClassifyTagBinding.inflate(inflater, parent, false);
        } else {
            // Any other layout type, including ones not known here, falls back to the index grid.
            binding = DiscoverIndexBinding.inflate(inflater, parent, false);
        }
        return new BaseViewHolder(binding.getRoot());
    }

    @Override
    public void convert(BaseViewHolder holder, DiscoverColumnBean.Column column) {
        DiscoverColumnBean.ColumnDetails details = column.getColumnDetails();
        // All four layouts must have tv_title, tv_more and iv_more, as these are set before the
        // branch on the binding's class.
        holder.setText(R.id.tv_title, details.getName());
        holder.getView(R.id.tv_more).setOnClickListener(v -> openMore(v.getContext(), details));
        holder.getView(R.id.iv_more).setOnClickListener(v -> openMore(v.getContext(), details));
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding instanceof DiscoverClassifyTagBinding) {
            // A new genre adapter on each bind replaces the previous one, so a recycled row never
            // keeps another column's genres.
            GenreAdapter genres = new GenreAdapter(false, R.layout.dranonex_item_classify_tag);
            if (details.getGenresList() != null) genres.setItems(details.getGenresList());
            // The event carries index 3 and, as arg, the tapped genre's position in this column's
            // genre list, not a genre id.
            genres.setOnItemClickListener((position, genre) -> {
                MainTabEvent event = new MainTabEvent();
                event.index = 3;
                event.arg = position;
                EventBus.getDefault().post(event);
            });
            DiscoverClassifyTagBinding classify = (DiscoverClassifyTagBinding) binding;
            classify.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            classify.recyclerView.setAdapter(genres);
            // The genre section ends here; the book handling below applies only to the other three
            // layouts.
            return;
        }
        // A null book list becomes an empty one, so the branches can test isEmpty instead of null.
        List<DiscoverModel.Items.InnerItems> books = details.getBookInfoItems() == null ? new ArrayList<>() : details.getBookInfoItems();
        BookAdapter adapter = new BookAdapter();
        if (binding instanceof DiscoverSectionHotBinding) {
            // The binding's titleView is tv_recommend_title, the first book's name.
            DiscoverSectionHotBinding hot = (DiscoverSectionHotBinding) binding;
            hot.recommendContainer.setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
            if (!books.isEmpty()) {
                ImageLoader.loadCover(getContext(), hot.coverImage, books.get(0).getCover());
                hot.titleView.setText(books.get(0).getBookName());
                hot.recommendContainer.setOnClickListener(v -> openBook(v.getContext(), books.get(0).getBookId()));
                // The first book fills the header and the rest fill the row. With 5 books the
                // header shows book 0 and the row books 1 to 4; with 1 book the row is empty.
                // subList is a view over books, not a copy.
                adapter.setList(books.subList(1, books.size()));
            }
            // Set even when there are no books, so a recycled row drops the previous column's
            // list.
            hot.recyclerView.setAdapter(adapter);
        } else if (binding instanceof DiscoverSectionSpecialBinding) {
            DiscoverSectionSpecialBinding special = (DiscoverSectionSpecialBinding) binding;
            // Unlike the hot section, the row here includes the first book as well as the header
            // details.
            adapter.setList(books);
            special.recyclerView.setAdapter(adapter);
            if (!books.isEmpty()) {
                ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), books.get(0).getCover());
                holder.setText(R.id.tv_subtitle, books.get(0).getBookName());
                special.descView.setText(books.get(0).getIntro());
                special.tagView.setText(books.get(0).getStateName());
                special.countView.setText(books.get(0).getScore());
            } else {
                // Clearing every detail view keeps a recycled row from showing another column's
                // first book.
                holder.setImageDrawable(R.id.iv_cover, null);
                holder.setText(R.id.tv_subtitle, "");
                special.descView.setText("");
                special.tagView.setText("");
                special.countView.setText("");
            }
        } else {
            // The cast holds because onCreateDefViewHolder inflates DiscoverIndexBinding for every
            // type not matched above.
            DiscoverIndexBinding index = (DiscoverIndexBinding) binding;
            adapter.setList(books);
            index.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            index.recyclerView.setAdapter(adapter);
        }
    }

    /** The genre section's "more" opens the genre grid; any other column's its book list. */
    private static void openMore(Context context, DiscoverColumnBean.ColumnDetails details) {
        Bundle bundle = new Bundle();
        if (details.getLayoutType() == DiscoverColumnMultiItem.TYPE_CLASSIFY_TAG) {
            // putParcelableArrayList takes an ArrayList, so the genres are copied into one; null
            // genres send an empty list.
            bundle.putParcelableArrayList("discover_classify_index",
                    details.getGenresList() == null ? new ArrayList<>() : new ArrayList<>(details.getGenresList()));
            NavigationUtils.startActivityWithBundle(context, CfyTagDeerUIActivity.class, bundle);
            return;
        }
        bundle.putString("title", details.getName());
        // True only for the hot section.
        bundle.putBoolean("is_show_scan", details.getLayoutType() == DiscoverColumnMultiItem.TYPE_SECTION_HOT);
        bundle.putInt("home_page_code", details.getHomepageCode());
        bundle.putInt("column_place_code", details.getPlaceCode());
        NavigationUtils.startActivityWithBundle(context, DcListDeerUIActivity.class, bundle);
    }

    /**
     * Used by the hot header and by BookAdapter's taps; passes the id under the key book_id.
     */
    private static void openBook(Context context, int bookId) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        NavigationUtils.startActivityWithBundle(context, BkDetailUIDeerActivity.class, bundle);
    }

    /**
     * The books of one column; a tap opens the book's detail page.
     */
    public static class BookAdapter extends BaseQuickAdapter<DiscoverModel.Items.InnerItems, BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.dranonex_item_book_cover, new ArrayList<>());
            // getItem runs at tap time, so the book comes from whatever list the adapter holds
            // then.
            setOnItemClickListener((adapter, view, position) -> openBook(getContext(), getItem(position).getBookId()));
        }

        @Override
        public void convert(BaseViewHolder holder, DiscoverModel.Items.InnerItems item) {
            // The cell layout must contain iv_cover and tv_name.
            ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), item.getCover());
            holder.setText(R.id.tv_name, item.getBookName());
        }
    }
}
