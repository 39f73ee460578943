package app.novel.core.feature.reader.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookCopyrightView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageFooter;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageHeader;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookTextView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ChapterUnlockView;

import f.h.a.e.reader.settings.ReaderSettings;
import reader.page.TxtPage;

/**
 * One page of the reader: chapter name on top, the page's text lines, the page number below, the
 * unlock panel laid over the text of a locked chapter, and the book's copyright view on a title page.
 */
public class PageViewHolder extends RecyclerView.ViewHolder {

    public BookPageHeader header;
    public BookTextView textView;
    public BookPageFooter footer;
    public ChapterUnlockView unlockView;
    public BookCopyrightView copyrightView;

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.page_header);
        textView = itemView.findViewById(R.id.page_text);
        footer = itemView.findViewById(R.id.page_footer);
        unlockView = itemView.findViewById(R.id.page_unlock);
        copyrightView = itemView.findViewById(R.id.page_copyright);
    }

    /**
     * Colours are read again on every bind, so a page style change shows after notifyDataSetChanged.
     * Only the page-curl mode (1) draws the chapter name and page number on the page itself; the
     * other modes show them in the reader's fixed header and footer and keep the page's slots
     * empty, so the text stays clear of those.
     */
    public void bind(TxtPage page) {
        int mode = ReaderSettings.getInstance().getSavedPageMode();
        header.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        footer.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        header.updateTextColor();
        footer.updateTextColor();
        header.setTitle(page.getName());
        footer.setProgress(page.getPageNumberText());
        boolean locked = page.getType() == TxtPage.PAGE_CONTENT_NEED_COIN;
        textView.setTextContent(locked ? null : page);
        unlockView.setVisibility(locked ? View.VISIBLE : View.GONE);
        copyrightView.setVisibility(page.getType() == TxtPage.PAGE_CONTENT_TITLE ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the tap lands on a control of the unlock panel, which handles it itself, so the
     * page must not turn.
     */
    public boolean consumeTap(MotionEvent e) {
        return unlockView.getVisibility() == View.VISIBLE && unlockView.isTouchInside(e);
    }
}
