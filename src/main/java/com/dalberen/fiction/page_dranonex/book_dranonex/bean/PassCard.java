package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * The user's pass cards for a book: general ones work on any book, special ones on this book.
 */
public class PassCard {
    private int general;
    private int special;

    public int getGeneral() {
        return general;
    }

    public int getSpecial() {
        return special;
    }
}
