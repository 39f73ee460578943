package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * Reply to adding a book to the shelf; awardAmount is the bonus granted for it (0 for none).
 */
public class AddBookshelf {
    private int awardAmount;

    public int getAwardAmount() {
        return awardAmount;
    }
}
