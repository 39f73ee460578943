/*
 * Wraps a list of books. Each book has an id, name, cover, intro and tags, and the tags reuse
 * BookDetailsBean.TagsBean, so one tag type serves both the detail page and these recommendations.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

/**
 * Books recommended after the last chapter of a book, or when a book is not found.
 */
public class LastReadRecommend {
    /**
     * This field has no initializer, so getItems returns null until a value is placed in it.
     */
    private List<LastReadRecommendItem> items;

    public List<LastReadRecommendItem> getItems() {
        return items;
    }

    public static class LastReadRecommendItem {
        private int bookId;
        private String bookName;
        private String cover;
        private String intro;
        private List<BookDetailsBean.TagsBean> tags;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public List<BookDetailsBean.TagsBean> getTags() {
            return tags;
        }
    }
}
