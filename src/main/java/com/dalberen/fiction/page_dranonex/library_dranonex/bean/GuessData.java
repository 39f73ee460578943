/*
 * Holds the suggested books list from the server reply; each ItemsBean carries one book's id, name
 * and cover.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.bean;

import java.util.List;

/**
 * Books suggested from the user's reading preferences.
 */
public class GuessData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;
        private String bookName;
        private String cover;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }
    }
}
