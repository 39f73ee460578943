/*
 * One day's sign-in entry with display strings: day 3 gives "Day 3" and bonusAmount 50 gives
 * "+50". The plus sign is prepended even to a negative amount, so -5 gives "+-5".
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.bean;

public class DailySignItem {
    public int day;
    public int bonusAmount;
    public int ticketAmount;
    public int state;

    public String dayStr() {
        return "Day " + day;
    }
    public String bonusStr() {
        return "+" + bonusAmount;
    }
    public String ticketStr() {
        return "+" + ticketAmount;
    }
}
