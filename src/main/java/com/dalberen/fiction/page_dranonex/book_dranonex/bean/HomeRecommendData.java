/*
 * Wraps a list of items. Each item is a read-only record of one recommended book: id, name, cover,
 * chapter, progress, types and a recommend flag.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

/**
 * Books recommended on the home popup; chapter/progress are where the user stands.
 */
public class HomeRecommendData {
    /**
     * There is no initializer or setter here, so getItems returns null until the field is filled
     * from outside the class.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;
        private String bookName;
        private String cover;
        private int chapter;
        private int progress;
        private List<String> types;
        private boolean isRecommend;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getChapter() {
            return chapter;
        }

        public int getProgress() {
            return progress;
        }

        public List<String> getTypes() {
            return types;
        }

        /**
         * The doubled prefix comes from the field name isRecommend; callers must use isIsRecommend
         * exactly.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }
    }
}
