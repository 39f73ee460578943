package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * The coins a daily check-in grants.
 */
public class DayCoinsModel {
    private int coinsValue;

    public int getCoinsValue() {
        return coinsValue;
    }
}
