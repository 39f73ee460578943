package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * A book for which auto-unlock of chapters is switched on.
 */
public class AutoUnlockConfigBean implements ViewBean {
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
