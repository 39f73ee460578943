package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex;

/**
 * One pass-card history entry: count cards received, used or expired at time (epoch
 * milliseconds) for the book bookId titled title; bookIsOnline tells whether the book can still
 * be opened.
 */
public class PassCardHistoryModel {
    private long bookId;
    private String title;
    private boolean bookIsOnline;
    private int count;
    private long time;

    public long getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public boolean getBookIsOnline() {
        return bookIsOnline;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }
}
