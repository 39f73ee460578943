/*
 * Keeps the reader's pages in a list that setData fills by copying and renders each one with a
 * PageViewHolder. onBindViewHolder first lets the holder lay out the page itself, then adds the
 * book's name and author on a title page and, on a locked page, sets up the unlock panel with the
 * listener, the bonus flag, the counts of unlocked and total chapters, and the pass card.
 * setPassCard and setUseBonusUnlock rebind every row, so a panel already on screen shows the new
 * value. When bookDetails is null, title pages get no book info and the counts are 0 and 0.
 */
package app.novel.core.feature.reader.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ChapterUnlockView;

import app.novel.core.feature.reader.ui.adapters.PageViewHolder;
import reader.page.TxtPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's pages (previous, current and next chapter joined). A locked chapter is one page
 * of type PAGE_CONTENT_NEED_COIN that shows the unlock panel; a title page (PAGE_CONTENT_TITLE)
 * shows the book's name and author.
 */
public class ChapterAdapter extends RecyclerView.Adapter<PageViewHolder> {

    public BookDetailsBean bookDetails;
    /**
     * setData clears this list and copies into it, so later changes to the caller's list do not
     * reach the adapter; getPages hands out this live list, so a caller who edits it must notify
     * the adapter itself.
     */
    public final List<TxtPage> pages = new ArrayList<>();
    public ChapterUnlockView.ChapterUnlockListener unlockListener;
    public PassCard passCard;
    public Boolean useBonusUnlock = true;

    public void setData(BookDetailsBean bookDetails, List<TxtPage> pages) {
        this.bookDetails = bookDetails;
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public List<TxtPage> getPages() {
        return pages;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1; isLocked has the same
     * range.
     */
    public TxtPage getItem(int position) {
        return pages.get(position);
    }

    public boolean isLocked(int position) {
        return getItem(position).getType() == TxtPage.PAGE_CONTENT_NEED_COIN;
    }

    public void setUnlockListener(ChapterUnlockView.ChapterUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public void setPassCard(PassCard passCard) {
        this.passCard = passCard;
        notifyDataSetChanged();
    }

    public void setUseBonusUnlock(Boolean useBonusUnlock) {
        this.useBonusUnlock = useBonusUnlock;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dranonex_item_book_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        TxtPage page = pages.get(position);
        holder.bind(page);
        if (page.getType() == TxtPage.PAGE_CONTENT_TITLE && bookDetails != null) {
            holder.copyrightView.bindData(bookDetails.getBookName(), bookDetails.getAuthorName(), null);
        }
        // Every page type except a locked one stops here, so the catalogue count below runs only
        // for locked pages.
        if (page.getType() != TxtPage.PAGE_CONTENT_NEED_COIN) return;
        // Unlocked counts chapters that are free or already bought, e.g. "(3/120)".
        int all = 0;
        int unlocked = 0;
        // The count is made again on each bind by walking the whole catalogue; a null catalogue
        // leaves both counts at 0, so the panel is given 0 of 0.
        if (bookDetails != null && bookDetails.getCatalogues() != null) {
            List<CataloguesBean> catalogues = bookDetails.getCatalogues();
            all = catalogues.size();
            for (CataloguesBean bean : catalogues) {
                if (bean.isFree() || bean.isFreeChapter()) unlocked++;
            }
        }
        ChapterUnlockView unlockView = holder.unlockView;
        // unlockListener stays null until setUnlockListener is called, and the panel is then
        // handed null.
        unlockView.setChapterUnLockAction(unlockListener);
        unlockView.setUseBonusUnlock(useBonusUnlock);
        unlockView.bindChapter(page, false, unlocked, all);
        // The pass card is applied after bindChapter, on every bind, so a null passCard is passed
        // on as it is.
        unlockView.updatePassCard(passCard);
    }
}
