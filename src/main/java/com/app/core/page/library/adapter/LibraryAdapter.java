/*
 * Drives the library screen's outer list of two or three fixed rows and, through the inner
 * BookAdapter, the shelf inside the books row. Both adapters read the same books list, editMode
 * flag and ItemListener. setData, setEditMode, setAllSelected and clearSelection change that list
 * in place and notify the inner adapter, and they notify the outer one too when the row layout can
 * change. Selection counts and book taps go out through ItemListener.
 */
package com.app.core.page.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.library.ui.BannerViewHolder;
import app.library.ui.EmptyViewHolder;
import com.blankj.utilcode.util.ConvertUtils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.library_dranonex.PreferenceBookFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryItem;
import com.dalberen.fiction.page_dranonex.library_dranonex.widget.ShelfItemFirstView;
import com.dalberen.fiction.page_dranonex.library_dranonex.widget.ShelfItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The library page: an optional banner row, then one row holding the nested list of shelf books, or
 * the empty shelf's row when there are none, and last the row hosting the "guess you like" list,
 * whose inner list is the nested child that {@link #getRecyclerView()} hands out. In edit mode a
 * tap toggles a book's selection instead of opening it; the selection is kept in each
 * LibraryItem's isSelect.
 */
public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Outer row types; the banner type is used only at position 0, and only while banner is set.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_BOOKS = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_GUESS = 3;
    /**
     * Inner shelf types, read only by BookAdapter, so reusing 0 and 1 does not clash with the
     * outer types.
     */
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_FIRST_BOOK = 1;

    public final Fragment fragment;
    /**
     * Null means no banner row, which moves every other row up by one; see getItemCount.
     */
    public LibraryData.BannerBean banner;
    /**
     * Final and only changed in place, because BookAdapter reads this same list for its count and
     * its rows.
     */
    public final List<LibraryItem> books = new ArrayList<>();
    public final BookAdapter bookAdapter = new BookAdapter();
    /**
     * Created once with the adapter, so every guess row that gets built replaces the same fragment
     * into fl_guess.
     */
    public final PreferenceBookFragment guessFragment = PreferenceBookFragment.newInstance(1);
    /**
     * The shelf's listeners read this at click time, and it is copied into each item's isEditMode
     * whenever the data or the mode changes.
     */
    public boolean editMode;
    public ItemListener itemListener;

    public LibraryAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null data clears both the banner and the shelf; data whose items are null keeps its banner
     * and empties the shelf.
     */
    public void setData(LibraryData data) {
        banner = data == null ? null : data.getBanner();
        books.clear();
        if (data != null && data.getItems() != null) books.addAll(data.getItems());
        // New items take the current edit mode, so the rows keep the mode already on screen.
        for (LibraryItem item : books) item.isEditMode = editMode;
        // The outer notify is needed because the row count can change between 2 and 3 and the
        // books row can switch to the empty row; the inner notify redraws the shelf.
        notifyDataSetChanged();
        bookAdapter.notifyDataSetChanged();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public RecyclerView getRecyclerView() {
        return guessFragment.getRecyclerView();
    }

    public int getCount() {
        return books.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only the inner list is redrawn because the outer rows do not depend on edit mode; existing
     * isSelect flags are kept.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (LibraryItem item : books) item.isEditMode = editMode;
        bookAdapter.notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        for (LibraryItem item : books) item.isSelect = selected;
        bookAdapter.notifyDataSetChanged();
        // Reports the new count: with 5 books, selecting all gives 5 and clearing gives 0.
        if (itemListener != null) itemListener.onSelectionChanged(getSelectedCount());
    }

    public int getSelectedCount() {
        return getSelectedBooks().size();
    }

    public boolean isAllSelected() {
        // An empty shelf returns false rather than matching 0 == 0. Books that share a libraryId
        // count once in the set, so such a shelf never reads as all selected.
        return !books.isEmpty() && getSelectedCount() == books.size();
    }

    /**
     * The library ids of the selected books, as the remove request wants them.
     */
    public HashSet<Integer> getSelectedBooks() {
        HashSet<Integer> ids = new HashSet<>();
        for (LibraryItem item : books) {
            if (item.isSelect) ids.add(item.libraryId);
        }
        return ids;
    }

    /**
     * Called once the selected books are removed on the server: drops them from the shelf.
     */
    public void clearSelection() {
        // Rebuilds the shelf from the unselected books. The outer notify lets the books row turn
        // into the empty row when no book is left, and the count reported after that is 0.
        List<LibraryItem> kept = new ArrayList<>();
        for (LibraryItem item : books) {
            if (!item.isSelect) kept.add(item);
        }
        books.clear();
        books.addAll(kept);
        notifyDataSetChanged();
        bookAdapter.notifyDataSetChanged();
        if (itemListener != null) itemListener.onSelectionChanged(0);
    }

    @Override
    public int getItemCount() {
        // The guess row and the books-or-empty row are always present, and a banner adds one. With
        // a banner the rows are banner 0, books 1 and guess 2.
        return banner == null ? 2 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (banner != null && position == 0) return TYPE_BANNER;
        if (position == getItemCount() - 1) return TYPE_GUESS;
        return books.isEmpty() ? TYPE_EMPTY : TYPE_BOOKS;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView parent) {
        // Keeps a layout manager that the caller set and adds a vertical one only when none
        // exists.
        if (parent.getLayoutManager() == null) {
            parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(inflater.inflate(R.layout.dranonex_item_library_banner, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.dranonex_item_library_empty, parent, false));
        } else if (viewType == TYPE_GUESS) {
            // The row must carry the id fl_guess because the fragment transaction below finds its
            // container by that id.
            FrameLayout guessRow = new FrameLayout(parent.getContext());
            guessRow.setId(R.id.fl_guess);
            guessRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The child FragmentManager finds the row only once it is in the Library fragment's view.
            guessRow.post(() -> fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_guess, guessFragment).commitAllowingStateLoss());
            return new RecyclerView.ViewHolder(guessRow) {
            };
        }
        // Every other type, which here means TYPE_BOOKS, gets a wrap-content RecyclerView with its
        // own vertical layout manager showing bookAdapter.
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        recyclerView.setAdapter(bookAdapter);
        return new RecyclerView.ViewHolder(recyclerView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the banner needs binding; the shelf's content comes from bookAdapter and the guess
        // row's from its fragment.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind(banner);
        }
    }

    /**
     * The shelf inside the books row: the first book as the large card with its progress bar,
     * the others as rows.
     */
    public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return books.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_FIRST_BOOK : TYPE_BOOK;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_FIRST_BOOK ? R.layout.dranonex_item_shelf_first : R.layout.dranonex_item_shelf_book;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // Both shelf layouts need one of these two views as their root, since any other root
            // fails the cast in the else branch. Both get a 16 dp margin.
            if (view instanceof ShelfItemView) {
                ((ShelfItemView) view).setMargin(ConvertUtils.dp2px(16.0F));
            } else {
                ((ShelfItemFirstView) view).margin = ConvertUtils.dp2px(16.0F);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item is captured at bind time, but the position is read from the holder at click
            // time, so it can be NO_POSITION (-1) once the row is being removed.
            LibraryItem item = books.get(position);
            View itemView = holder.itemView;
            if (itemView instanceof ShelfItemView) {
                ((ShelfItemView) itemView).bindData(item);
            } else {
                ((ShelfItemFirstView) itemView).bindData(item);
            }
            itemView.setOnClickListener(v -> {
                // In edit mode a tap flips the selection, redraws only that row and reports the
                // new count: with 2 selected, tapping an unselected book gives 3.
                if (editMode) {
                    item.isSelect = !item.isSelect;
                    notifyItemChanged(holder.getAdapterPosition());
                    if (itemListener != null) itemListener.onSelectionChanged(getSelectedCount());
                } else if (itemListener != null) {
                    itemListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            });
            itemView.setOnLongClickListener(v -> {
                // Returning false leaves the press unconsumed, so in edit mode the click listener
                // can still toggle the book on release.
                if (editMode || itemListener == null) return false;
                itemListener.onItemLongClick(holder.getAdapterPosition(), item);
                return true;
            });
        }
    }

    /**
     * Receives selection counts and shelf taps; the positions are inner adapter positions read at
     * click time.
     */
    public interface ItemListener {
        /**
         * count is the number of selected books.
         */
        void onSelectionChanged(int count);

        void onItemLongClick(int position, LibraryItem item);

        void onItemClick(View view, int position, LibraryItem item);
    }
}
