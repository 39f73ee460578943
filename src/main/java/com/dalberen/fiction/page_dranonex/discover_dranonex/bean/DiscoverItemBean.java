/*
 * A base book record (id, name, cover and intro) marked as a ViewBean.
 * DiscoverModel.Items.InnerItems extends it with types, score, state name and a type number.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * A book in a category or recommendation list.
 */
public class DiscoverItemBean implements ViewBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;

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
}
