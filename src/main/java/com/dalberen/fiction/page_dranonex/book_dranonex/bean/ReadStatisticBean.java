/*
 * Holds a single counter with a getter and setter, so today's total can be read or overwritten on
 * the object.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * Today's reading time in seconds.
 */
public class ReadStatisticBean {
    private int todayReadTime;

    public int getTodayReadTime() {
        return todayReadTime;
    }

    public void setTodayReadTime(int todayReadTime) {
        this.todayReadTime = todayReadTime;
    }
}
