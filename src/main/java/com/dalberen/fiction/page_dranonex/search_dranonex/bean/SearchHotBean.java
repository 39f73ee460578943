/*
 * Plain data holder for one hot-search entry, carrying a book id, a display name, a tag id and an
 * integer type; it has no logic beyond getters and setters and is marked as a ViewBean.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class SearchHotBean implements ViewBean {

    private int bookId;
    private String name;
    private int tagId;
    private int type;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
