package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * Unlock settings of a book for the user.
 */
public class BookUnlockBean {
    private boolean autoUnlock;

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }
}
