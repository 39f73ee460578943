/*
 * Holds the shared list of reader page styles: built-in solid colours first, then background
 * images from the server. loadPageStyles clears the list, adds seven colour styles through
 * addDefaultStyles and requests the images. On a code-0 reply, handleBackgroundImages inserts the
 * images and calls the listener with the list. A failed request or a non-zero code leaves only the
 * built-in styles and makes no callback. createDefaultPageStyle and createNightPageStyle build a
 * fresh object on each call, and ReaderSettings uses them as well.
 */
package f.h.a.e.reader.session;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import com.bumptech.glide.Glide;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class PageStyleManager {
    public interface PageStyleListener {
        void onPageStylesLoaded(List<BookBackgroundBean> list);
    }

    public static final PageStyleManager INSTANCE = new PageStyleManager();
    /**
     * The list is filled in place and never replaced. The listener receives this same object, so a
     * later loadPageStyles clears the list an earlier listener still holds.
     */
    public final List<BookBackgroundBean> pageStyles;
    /**
     * Only one listener is kept at a time: setListener overwrites it and detach clears it.
     */
    public PageStyleListener listener;

    public PageStyleManager() {
        pageStyles = new ArrayList<>();
    }

    public static PageStyleManager getInstance() {
        return INSTANCE;
    }

    /**
     * ReaderSettings falls back to this style when none is saved, and stores it when leaving a
     * style that counts as dark.
     */
    public BookBackgroundBean createDefaultPageStyle() {
        return new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(
                        2, 0, "#F5F5F5",
                        R.color.dranonex_book_page_bg, R.color.dranonex_book_page_font, 1,
                        BookBackgroundBean.PageStyleType.BG_0), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
    }

    /**
     * ReaderSettings stores this style when the current saved style does not count as dark.
     */
    public BookBackgroundBean createNightPageStyle() {
        return new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(
                        1, R.drawable.dranonex_ic_page_style_night,
                        "", R.color.dranonex_book_page_bg_night, R.color.dranonex_book_page_font_night,
                        0, BookBackgroundBean.PageStyleType.BG_NIGHT),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR
        );
    }

    private void handleBackgroundImages(HttpResponse response) throws Exception {
        if (response.getCode() == 0) {
            // The list must be non-null here, since size() is called on it before the loop.
            List<BookBackgroundBean.BackgroundImage> images = (List<BookBackgroundBean.BackgroundImage>) response.getData();
            String logEntry = "init: \u83b7\u53d6\u80cc\u666f\u56fe\u7247" + images.size();
            for (BookBackgroundBean.BackgroundImage image : images) {
                // Index 2 places each image after the night and default styles and before the
                // colour styles. Because every image goes to index 2, images A then B end up
                // ordered B, A. This relies on addDefaultStyles having added at least two entries.
                pageStyles.add(2, new BookBackgroundBean(image, null, BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE));
                // The preload fetches the image into Glide's cache using the application context,
                // not a screen's context.
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
            }
            if (listener != null) {
                listener.onPageStylesLoaded(pageStyles);
            }
        }
    }

    public void detach() {
        this.listener = null;
    }

    public void loadPageStyles() {
        // Without the clear, each call would add the seven built-in styles again on top of the old
        // list.
        pageStyles.clear();
        addDefaultStyles();
        // The error handler is empty, so a failed request leaves no trace and the listener is not
        // called.
        ApiManager.getInstance().getApiService().getBackgroundImages()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> handleBackgroundImages(response), throwable -> {
                });

    }

    /**
     * The order fixes the indices: night at 0, default at 1, and the five colour styles at 2 to 6
     * until images are inserted at 2.
     */
    public final void addDefaultStyles() {
        pageStyles.add(createNightPageStyle());
        pageStyles.add(createDefaultPageStyle());
        pageStyles.add(
                new BookBackgroundBean(
                        null,
                        new BookBackgroundBean.BackgroundColor(
                                3, 0, "#D7BB9B",
                                R.color.dranonex_book_page_bg_5, R.color.dranonex_book_page_font, 1,
                                BookBackgroundBean.PageStyleType.BG_1), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        pageStyles.add(
                new BookBackgroundBean(
                        null,
                        new BookBackgroundBean.BackgroundColor(
                                4, 0, "#E8DABE",
                                R.color.dranonex_book_page_bg_1, R.color.dranonex_book_page_font, 1,
                                BookBackgroundBean.PageStyleType.BG_1), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        pageStyles.add(
                new BookBackgroundBean(
                        null,
                        new BookBackgroundBean.BackgroundColor(
                                5, 0, "#E8CFCC",
                                R.color.dranonex_book_page_bg_2, R.color.dranonex_book_page_font, 1,
                                BookBackgroundBean.PageStyleType.BG_2), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        pageStyles.add(
                new BookBackgroundBean(
                        null,
                        new BookBackgroundBean.BackgroundColor(
                                6, 0, "#D6DECE",
                                R.color.dranonex_book_page_bg_3, R.color.dranonex_book_page_font, 1,
                                BookBackgroundBean.PageStyleType.BG_3), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        pageStyles.add(
                new BookBackgroundBean(
                        null,
                        new BookBackgroundBean.BackgroundColor(
                                7, 0, "#CADDE0",
                                R.color.dranonex_book_page_bg_4, R.color.dranonex_book_page_font, 1,
                                BookBackgroundBean.PageStyleType.BG_4), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
    }

    public void setListener(PageStyleListener listener) {
        this.listener = listener;
    }
}
