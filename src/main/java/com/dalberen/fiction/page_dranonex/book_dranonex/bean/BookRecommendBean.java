/*
 * Holds four fields of a recommended book: id, name, cover and intro. They are read only through
 * getters, and nothing in the class sets them.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * A book recommended when leaving the reader.
 */
public class BookRecommendBean {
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
