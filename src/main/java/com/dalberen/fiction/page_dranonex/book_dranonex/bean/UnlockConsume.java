/*
 * Holds the counts and coin cost of a chapter unlock option as a ViewBean, and builds its display
 * label.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class UnlockConsume implements ViewBean {
    public int unlockType;
    public int chapterNum;
    public int unlockChapterNum;
    public int coinConsume;
    public int discount;

    public String getUnlockTypeDes() {
        // A value of -1 stands for the whole remainder of the book; any other value, such as 5,
        // gives "5 chapters".
        if (unlockChapterNum == -1) {
            return "All remaining chapters";
        }
        return unlockChapterNum + " chapters";
    }
}
