package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

/**
 * Books recommended on the last-chapter page.
 */
public class RecommendData {
    private List<BookDetailsBean> items;

    public List<BookDetailsBean> getItems() {
        return items;
    }
}
